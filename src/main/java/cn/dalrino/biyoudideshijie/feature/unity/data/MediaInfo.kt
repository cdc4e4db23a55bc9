/*
 * Describes one media item by its size, dimensions, paths, name, MIME type, id, timestamp and
 * sequence number. Every property has Gson's @Expose, so Gson keeps them even when it drops fields
 * that lack the annotation.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

import com.google.gson.annotations.Expose

open class MediaInfo(
    @Expose
    var size: Long = 0,
    @Expose
    var width: Float = 0f,
    @Expose
    var height: Float = 0f,
    @Expose
    var localPath: String = "",
    @Expose
    var localPathUri: String = "",
    @Expose
    var fileName: String = "",
    @Expose
    var mimeType: String = "",
    @Expose
    var mediaId: String = "",
    @Expose
    var lastModified: Long = 0L,
    @Expose
    var seq: Int = 0,
) {

    companion object {
        const val PHOTO_MIMETYPE_DEFAULT = "image/jpeg"
        const val VIDEO_MIMETYPE_DEFAULT = "video/mp4"
        /**
         * These are the top-level parts of the defaults above, for example "image" in
         * "image/jpeg".
         */
        const val PHOTO_MIMETYPE_DEFAULT_CONTAIN = "image"
        const val VIDEO_MIMETYPE_DEFAULT_CONTAIN = "video"
    }

    enum class MediaType(val type: Int) {

        NOT_DEFINE(0),
        PHOTO(1),
        VIDEO(2);
    }


}
