/*
 * Puts an activity's window into sticky immersive mode through the deprecated systemUiVisibility
 * flags.
 */
package cn.dalrino.biyoudideshijie.utils

import android.app.Activity
import android.view.View

object UIUtils {
    /**
     * 全屏：隐藏状态栏和导航栏，滑动边缘时暂时显示
     */
    @JvmStatic
    fun hideSystemUI(activity: Activity) {
        // The LAYOUT_ flags lay content out as if the bars were hidden, so it does not shift when
        // a swipe brings them back.
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}
