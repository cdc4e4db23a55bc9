/*
 * Request body for the image review call, holding the image URL.
 */
package cn.dalrino.biyoudideshijie.feature.test.data

data class ImageReviewReq(var url: String)
