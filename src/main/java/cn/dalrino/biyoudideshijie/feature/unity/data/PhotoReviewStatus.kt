/*
 * Review outcomes keyed by integer codes 0 through 2.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

/**
 * 图片审核结果（status）：SUGGEST 为疑似违规
 */
enum class PhotoReviewStatus(val status: Int) {
    PASS(0),
    FAIL(1),
    SUGGEST(2)
}
