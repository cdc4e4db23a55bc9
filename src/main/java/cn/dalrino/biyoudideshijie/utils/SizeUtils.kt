/*
 * Converts between dp and pixels via ConvertUtils; at density 3.0, toBudPx(10) gives 30.
 */
package cn.dalrino.biyoudideshijie.utils

import com.blankj.utilcode.util.ConvertUtils

object SizeUtils {
    /**
     * 设计稿尺寸（dp）转为屏幕像素
     */
    @JvmStatic
    fun toBudPx(value: Int): Int = ConvertUtils.dp2px(value.toFloat())

    @JvmStatic
    fun px2dp(value: Float): Int = ConvertUtils.px2dp(value)
}
