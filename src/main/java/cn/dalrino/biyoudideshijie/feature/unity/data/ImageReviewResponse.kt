/*
 * Holds an integer status with label, remoteUrl and localUrl strings, all defaulted.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class ImageReviewResponse(
        var status: Int = 0,
        var label: String = "",
        var remoteUrl: String = "",
        var localUrl: String = ""
)
