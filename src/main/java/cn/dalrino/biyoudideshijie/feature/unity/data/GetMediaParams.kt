/*
 * Carries two mutable integers, mediaType and needReview, both defaulting to zero.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class GetMediaParams(
    var mediaType: Int = 0,
    var needReview: Int = 0
)
