/*
 * Configures a text-input keyboard as mutable fields with defaults; every field starts at zero or
 * empty except returnKeyType, which starts at 1.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class UgcShowKeyBoardBean(
    var type: Int = 0,
    var placeHolder: String = "",
    var styleTextColor: String = "",
    var defaultText: String = "",
    var textSecurity: Int = 0,
    var inputMode: Int = 0,
    var maxLength: Int = 0,
    var inputFlag: Int = 0,
    var lengthTips: String = "",
    var returnKeyType: Int = 1,
    var source: Int = 0,
    // 0为不屏蔽 1为屏蔽
    var isFilterEmoji: Int = 0
 )
