/*
 * Extension that shows the receiver string as a centred toast, using the color_000000 resource for
 * the background and color_FFFFFF for the text.
 */
package cn.dalrino.biyoudideshijie.utils

import android.view.Gravity
import cn.dalrino.biyoudideshijie.R
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils

fun String.toBudGameToast() {
    ToastUtils.make()
        .setGravity(Gravity.CENTER, 0, 0)
        .setBgColor(ColorUtils.getColor(R.color.color_000000))
        .setTextColor(ColorUtils.getColor(R.color.color_FFFFFF))
        .show(this)
}
