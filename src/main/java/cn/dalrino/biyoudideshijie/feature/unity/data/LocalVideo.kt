/*
 * Holds a path string, a nullable Android Uri and a Long duration, all with defaults.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

import android.net.Uri

data class LocalVideo(
        var path: String = "",
        var videoUrl: Uri? = null,
        var duration: Long = 0
)
