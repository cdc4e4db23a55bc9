package cn.dalrino.biyoudideshijie.feature.unity.data

/**
 * 请求文本审核入参(调起Unity)
 */
data class TextCheckReq(
    var content: String = "",
    var source: Int = 0,
)
