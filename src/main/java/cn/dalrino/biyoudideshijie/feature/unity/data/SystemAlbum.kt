/*
 * Holds album groups both as an ordered list and as an insertion-ordered string-keyed map.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

import java.util.ArrayList
import java.util.LinkedHashMap

data class SystemAlbum(
    var groupInfoList: ArrayList<SystemAlbumGroupInfo> = arrayListOf(),
    var albumNameMap: LinkedHashMap<String, SystemAlbumGroupInfo> = linkedMapOf()
) {
    /**
     * The list comparison is order-sensitive, but LinkedHashMap equality ignores insertion order,
     * so the same entries added in different orders still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemAlbum) return false

        if (groupInfoList != other.groupInfoList) return false
        if (albumNameMap != other.albumNameMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = groupInfoList.hashCode()
        result = 31 * result + albumNameMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "SystemAlbum(groupInfoList=$groupInfoList, albumNameMap=$albumNameMap)"
    }

}
