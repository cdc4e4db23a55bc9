/*
 * Holds one photo's full-size and thumbnail URLs, integer type and album codes, and local and
 * favorite flags.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

import com.google.gson.annotations.SerializedName

/**
 * 照片对象
 */
data class PhotoInfo(
    var photoId: String = "",
    @SerializedName("photoCoverFull") var photoCoverFull: String = "", // 大图url
    @SerializedName("photoCover") var photoCover: String = "", // 缩略图url
    var addAlbum: Int = 1,
    var photoType: Int = Type.NOT_DEFINE.value,
    var isLocalPhoto: Int = 0,
    var isFavorite: Boolean = false
) : MediaInfo() {

    /**
     * photoType stores value, defaulting to NOT_DEFINE's 0.
     */
    enum class Type(val value: Int) {
        NOT_DEFINE(0), ALBUM(1), SYSTEM(2);
    }

    /**
     * Equality and hashCode use photoId only, so lists, sets and maps treat photos sharing an id
     * as one even when URLs or isFavorite differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PhotoInfo) {
            other.photoId == photoId
        } else false
    }

    override fun hashCode(): Int {
        return photoId.hashCode()
    }

    override fun toString(): String {
        return "PhotoInfo(photoId=$photoId, photoCoverFull=$photoCoverFull, photoCover=$photoCover, addAlbum=$addAlbum, photoType=$photoType, isLocalPhoto=$isLocalPhoto, isFavorite=$isFavorite)"
    }

}
