/*
 * Hands out notification ids. One kind is time-based; the others are per-category counters stored
 * through MMKVUtils under the category name plus a start or end suffix. Each
 * getAndIncreNotificationEndId call bumps the stored end counter and returns the new value.
 * resetNotificationId sets both counters back to 0. Within this object, only reset writes the
 * start key.
 */
package cn.dalrino.biyoudideshijie.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 单例
 *
 * 关于通知id的工具类(单例)：
 * 分为好友邀请、群聊邀请、普通消息等
 *
 */
object BudNotificationUtils {

    const val CATEGORY_NOTIFICATION = "CATEGORY_NOTIFICATION"
    const val CATEGORY_FRIEND_INVITE = "CATEGORY_FRIEND_INVITE"
    const val CATEGORY_GROUP_INVITE = "CATEGORY_GROUP_INVITE"

    //扩展字段(notifications的起始)
    private const val start = "-start"

    //扩展字段(notifications的末尾)
    private const val end = "-end"

    /**
     * 创建唯一的通知id
     */
    fun createUniqueID(): Int {
        val now = System.currentTimeMillis()
        // HHmmssSSS packs the time of day into digits, so 13:45:07.123 becomes 134507123, which
        // fits in an Int. The same time on another day, or the same millisecond, gives the same
        // id.
        val format = SimpleDateFormat("HHmmssSSS", Locale.US)
        return format.format(now).toInt()
    }

    /**
     * 增加指定category的通知id
     */
    @Synchronized
    fun getAndIncreNotificationEndId(category: String): Int {
        val endKey = "$category$end"
        // Read, add one, write: for example, a stored 4 returns 5 and saves 5. @Synchronized stops
        // two callers from reading the same value.
        val notificationID = MMKVUtils.getNotificationId(endKey) + 1
        MMKVUtils.setNotificationId(endKey, notificationID)
        return notificationID
    }

    /**
     * 获取最后一次通知id
     */
    fun getNotificationEndId(category: String): Int = MMKVUtils.getNotificationId("$category$end")

    /**
     * 获取第一次通知id
     */
    fun getNotificationStartId(category: String): Int = MMKVUtils.getNotificationId("$category$start")

    /**
     * 重置指定category的通知id
     */
    @Synchronized
    fun resetNotificationId(category: String) {
        MMKVUtils.setNotificationId("$category$start", 0)
        MMKVUtils.setNotificationId("$category$end", 0)
    }
}
