/*
 * Wraps one url string, which callers must supply because it has no default.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class ImageReviewReq(
    var url: String
)
