/*
 * Describes one album group: id, cover image, name, count, two selection flags and its photos.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class SystemAlbumGroupInfo(
    var groupId: String = "",
    var headImage: String = "",
    var name: String = "",
    var count: Int = 0,
    var isSelected: Boolean = false,
    var isChosen: Boolean = false,
    var photoInfoList: ArrayList<PhotoInfo> = arrayListOf()
) {
    /**
     * All seven fields take part, so toggling isSelected or isChosen changes equality and hash,
     * and a group held in a hashed set must not be mutated there. The photo lists compare through
     * PhotoInfo.equals, so only photo ids and their order matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemAlbumGroupInfo) return false

        if (groupId != other.groupId) return false
        if (headImage != other.headImage) return false
        if (name != other.name) return false
        if (count != other.count) return false
        if (isSelected != other.isSelected) return false
        if (isChosen != other.isChosen) return false
        if (photoInfoList != other.photoInfoList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + headImage.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + count.hashCode()
        // Booleans contribute 1 or 0; for example, isSelected true adds 1 before the next multiply
        // by 31.
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (isChosen) 1 else 0)
        result = 31 * result + photoInfoList.hashCode()
        return result
    }

    override fun toString(): String {
        return "SystemAlbumGroupInfo(groupId=$groupId, headImage=$headImage, name=$name, count=$count, isSelected=$isSelected, isChosen=$isChosen, photoInfoList=$photoInfoList)"
    }

}
