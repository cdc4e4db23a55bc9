package cn.dalrino.biyoudideshijie.utils

import com.tencent.mmkv.MMKV

object MMKVUtils {
    fun default_(): MMKV {
        // Multi-process mode lets every process of the app share the same store. The null second
        // argument means no crypt key.
        return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
    }

    fun saveToken(token: String) {
        default_().putString(MMKVTag.TOKEN.name, token)
    }

    /**
     * 获取device token
     */
    fun getDeviceToken(): String {
        return default_().getString(MMKVTag.DEVICE_TOKEN.name, "") ?: ""
    }

    fun saveDeviceToken(deviceToken: String) {
        default_().putString(MMKVTag.DEVICE_TOKEN.name, deviceToken)
    }

    fun getUid(): String {
        return default_().getString(MMKVTag.UID.name, "") ?: ""
    }

    fun saveUid(uid: String) {
        default_().putString(MMKVTag.UID.name, uid)
    }

    fun getToken(): String {
        return default_().getString(MMKVTag.TOKEN.name, "") ?: ""
    }

    /**
     * 保存推送id
     * @param key
     * @param id
     */
    fun setNotificationId(key: String, id: Int) {
        // The key is the tag name plus the caller's suffix, so each suffix stores its own id. An
        // unset id reads as 0.
        default_().putInt(MMKVTag.NOTIFICATION_ID.name + key, id)
    }

    fun getNotificationId(key: String): Int {
        return default_().getInt(MMKVTag.NOTIFICATION_ID.name + key, 0)
    }

    /**
     *自定义视频编号
     */
    fun saveCustomVideoNumber(videoNumber: String) {
        default_().encode(MMKVTag.VIDEONUMBER.name, videoNumber)
    }

    fun getCustomVideoNumber(): String {
        // A missing value reads as an empty string.
        return default_().decodeString(MMKVTag.VIDEONUMBER.name, "") ?: ""
    }
}
