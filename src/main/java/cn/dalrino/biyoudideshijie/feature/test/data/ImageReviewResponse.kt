/*
 * Image review result; status and label default to zero.
 */
package cn.dalrino.biyoudideshijie.feature.test.data

data class ImageReviewResponse(
    var status: Int = 0,

    var label: Int = 0
)
