/*
 * Null-safe wrappers over ToastUtils long and short toasts. A null or empty message shows nothing;
 * any other text is passed on unchanged.
 */
package cn.dalrino.biyoudideshijie.utils

import com.blankj.utilcode.util.ToastUtils

/**
 * ToastUtils
 *
 */
object BudToastUtils {

    @JvmStatic
    fun showLong(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            ToastUtils.showLong(msg)
        }
    }

    @JvmStatic
    fun showShort(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            ToastUtils.showShort(msg)
        }
    }

}
