/*
 * Int helpers for sizing and null defaults.
 */
package cn.dalrino.biyoudideshijie.utils

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils

/**
 * 计算评论的高度
 */
val Int.commentScroll
    get() = if (this >= ScreenUtils.getAppScreenHeight()) {
        // Heights of at least the screen height take three quarters, e.g. 2400 gives 1800; smaller
        // heights take half, e.g. 1000 gives 500.
        this.times(3) / 4
    } else {
        this / 2
    }

/**
 * dp to px
 */
val Int.dp
    get() = ConvertUtils.dp2px(this.toFloat())


fun Int?.orDefault(defaultValue: Int): Int {
    return if (this == null) {
        defaultValue
    } else {
        this
    }
}
