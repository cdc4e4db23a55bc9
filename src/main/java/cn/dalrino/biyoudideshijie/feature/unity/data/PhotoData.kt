/*
 * Groups album data types and enums in one object namespace. AlbumInfo stores its type as an
 * AlbumType's integer value, not as the enum itself.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

object PhotoData {

    /**
     * Only total is a var, so only it can change after construction. The type field defaults to
     * AllAlbum's value 0.
     */
    data class AlbumInfo(
        val cover: String = "",
        val title: String = "",
        var total: Int = 0,
        val type: Int = AlbumType.AllAlbum.value,
        val icon: String = "",
    )

    enum class AlbumType(val value: Int) {
        AllAlbum(0),
        FavoriteAlbum(1),
        Layout(2),
    }

    /**
     * Each value string equals the constant's own name.
     */
    enum class AlbumFrom(val value: String) {
        AlbumActivity("AlbumActivity"),
        MediaSelectActivity("MediaSelectActivity"),
    }

    enum class SelectType(val value: Int) {
        MULTI(0),// 多选
        SINGLE(1),// 单选
    }


    data class AlbumBackgrounds(
        val image: String = "",
        val color: String = "",
        val kingdomId: String = "",
        val kingdomName: String = "",
        val downtownName: String = "",
    )
}
