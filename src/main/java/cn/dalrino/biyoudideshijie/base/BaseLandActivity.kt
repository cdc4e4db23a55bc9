package cn.dalrino.biyoudideshijie.base

import android.content.pm.ActivityInfo

/**
 * Activity base that fixes orientation to landscape, the same value BaseActivity already defaults
 * to.
 */
open class BaseLandActivity : BaseActivity() {
    override var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}
