/*
 * Parses URLs and sorts content IDs into UgcType values by their endings. getDomainFromUrl and
 * getUrlParams catch every parsing exception, print it, and return null or an empty map. The is*
 * checks compare the final characters of an ID, and getUgcTypeByUgcId tries them in a fixed order,
 * so the first match decides the type.
 */
package cn.dalrino.biyoudideshijie.feature.webview.view

import java.net.URL

object WebviewManager {


    /**
     * A malformed or relative address makes URL throw, which yields null rather than an exception.
     */
    fun getDomainFromUrl(urlString: String): String? {
        return try {
            val url = URL(urlString)
            url.host
        } catch (e: Exception) {
            println("URL parsing error: ${e.message}")
            null
        }
    }

    fun getUrlParams(urlString: String): Map<String, String> {
        val paramsMap = mutableMapOf<String, String>()
        try {
            val url = URL(urlString)
            val query = url.query
            val paramsList = query.split("&")
            for (param in paramsList) {
                val keyValue = param.split("=", limit = 2)
                if (keyValue.size == 2) {
                    val key = java.net.URLDecoder.decode(keyValue[0], "UTF-8")
                    val value = java.net.URLDecoder.decode(keyValue[1], "UTF-8")
                    paramsMap[key] = value
                }
            }
        } catch (e: Exception) {
            println("URL parsing error: ${e.message}")
        }
        return paramsMap
    }

    /**
     * For example, "abc_4", "xdc5" and "ypgc4" all count as clothes.
     */
    fun isClothes(clothesId: String): Boolean {
        if (clothesId.isEmpty()) return false
        return clothesId.takeLast(2) == "_4" || clothesId.takeLast(2) == "_5"
                || clothesId.endsWith("dc4") || clothesId.endsWith("dc5") || clothesId.endsWith("pgc5") || clothesId.endsWith("pgc4")
    }

    fun isDowntown(mapId: String): Boolean {
        return mapId.startsWith("teambud_downtown")
    }

    fun isMap(mapId: String): Boolean {
        if (mapId.isEmpty()) return false
        return mapId.takeLast(2) == "_0" || mapId.takeLast(2) == "_1"
    }

    //素材
    fun isMaterial(mapId: String): Boolean {
        // Has no empty check, but an empty ID still returns false because takeLast(2) gives "".
        return mapId.takeLast(2) == "_8" || mapId.takeLast(2) == "_9"
    }

    fun isMixer(id: String): Boolean {
        if (id.isEmpty()) return false
        // takeLast(2) checks elsewhere never match these IDs, since "_12" ends in "12", not "_2".
        return id.endsWith("_12") || id.endsWith("_13")
    }
    //npc
    fun isNpc(id: String): Boolean {
        if (id.isEmpty()) return false
        return id.endsWith("_10") || id.endsWith("_11")
    }
    //道具
    fun isProps(propsId: String): Boolean {
        if (propsId.isEmpty()) return false
        return propsId.takeLast(2) == "_2" || propsId.takeLast(2) == "_3"
                || propsId.endsWith("dc2")
                || propsId.endsWith("dc3")
                || propsId.endsWith("pgc3")
                || propsId.endsWith("pgc2")
    }

    fun isSpace(spaceId: String): Boolean {
        if (spaceId.isEmpty()) return false
        return spaceId.takeLast(2) == "_6" || spaceId.takeLast(2) == "_7"
    }

    /**
     * type holds a numeric code for each category, with -1 for IDs that match none of them.
     */
    enum class UgcType(val type: Int) {
        Map(0),
        Prop(1),
        Clothes(2),
        Space(3),
        Material(4),
        Npc(5),
        Mixer(6),
        None(-1),
    }

    /**
     * Checks run in this order and the first match wins. For example, "m_pgc4" fails the map and
     * prop checks, then matches Clothes through its "pgc4" ending.
     */
    fun getUgcTypeByUgcId(ugcId: String): UgcType {
        return if (isMap(ugcId)) {
            UgcType.Map
        } else if (isProps(ugcId)) {
            UgcType.Prop
        } else if (isClothes(ugcId)) {
            UgcType.Clothes
        } else if (isSpace(ugcId)) {
            UgcType.Space
        } else if (isMaterial(ugcId)) {
            UgcType.Material
        } else if (isNpc(ugcId)) {
            UgcType.Npc
        } else if (isMixer(ugcId)) {
            UgcType.Mixer
        } else {
            UgcType.None
        }
    }

}
