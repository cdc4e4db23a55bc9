/*
 * Holds remote and local URL strings plus an integer mediaType, all with defaults.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class GetMediaResponse(
    var remoteUrl: String = "",
    var localUrl: String = "",
    var mediaType: Int = 0
)
