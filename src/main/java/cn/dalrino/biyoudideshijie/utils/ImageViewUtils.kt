/*
 * Starts the loading rotation on an ImageView or clears its animation; a null view is ignored.
 */
package cn.dalrino.biyoudideshijie.utils

import android.widget.ImageView

fun ImageView?.rotate(isRotate: Boolean) {
    this?.let {
        if (isRotate) {
            AnimationUtils.rotateLoading(it)
        } else {
            it.clearAnimation()
        }
    }
}
