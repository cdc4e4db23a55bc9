/*
 * Stores and reads token, uid, device token, notification ids and a video number in the default
 * MMKV instance, which every call opens in multi-process mode. Keys are MMKVTag names, so an
 * absent string reads as "" and an absent id reads as 0.
 */
package cn.dalrino.biyoudideshijie.utils

import com.tencent.mmkv.MMKV

object MMKVUtils {
    fun defaultMMKV(): MMKV {
        return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
    }

    fun saveToken(token: String) {
        defaultMMKV().putString(MMKVTag.TOKEN.name, token)
    }

    /**
     * 获取device token
     */
    fun getDeviceToken(): String {
        return defaultMMKV().getString(MMKVTag.DEVICE_TOKEN.name, "") ?: ""
    }

    fun saveDeviceToken(deviceToken: String) {
        defaultMMKV().putString(MMKVTag.DEVICE_TOKEN.name, deviceToken)
    }

    fun getUid(): String {
        return defaultMMKV().getString(MMKVTag.UID.name, "") ?: ""
    }

    fun saveUid(uid: String) {
        defaultMMKV().putString(MMKVTag.UID.name, uid)
    }

    fun getToken(): String {
        return defaultMMKV().getString(MMKVTag.TOKEN.name, "") ?: ""
    }

    /**
     * 保存推送id
     * @param key
     * @param id
     */
    fun setNotificationId(key: String, id: Int) {
        // The key is the tag name followed by key, so "NOTIFICATION_ID" plus "chat" gives
        // "NOTIFICATION_IDchat" and each key keeps its own id.
        defaultMMKV().putInt(MMKVTag.NOTIFICATION_ID.name + key, id)
    }

    fun getNotificationId(key: String): Int {
        return defaultMMKV().getInt(MMKVTag.NOTIFICATION_ID.name + key, 0)
    }

    /**
     *自定义视频编号
     */
    fun saveCustomVideoNumber(videoNumber: String) {
        // encode and decodeString work on the same instance as the putString and getString calls
        // above.
        defaultMMKV().encode(MMKVTag.VIDEONUMBER.name, videoNumber)
    }

    fun getCustomVideoNumber(): String {
        return defaultMMKV().decodeString(MMKVTag.VIDEONUMBER.name, "") ?: ""
    }
}
