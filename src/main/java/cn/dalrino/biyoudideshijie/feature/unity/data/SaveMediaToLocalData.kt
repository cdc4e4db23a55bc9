/*
 * Pairs an integer media type code with a media URL string.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class SaveMediaToLocalData(
    var mediaType: Int = 0,
    var mediaUrl: String = ""
)
