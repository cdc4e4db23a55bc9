// Stand-in for the TapTap SDK's play-time store (com.taptap.sdk.db.event.playgame), which no
// registry serves: the device's and each user's play time not yet reported, kept in memory and
// written to the app's SharedPreferences when synced.
package com.taptap.sdk.db.event.playgame

import android.content.Context
import com.taptap.sdk.db.event.utils.TapEventLogger
import org.json.JSONObject

class TapPlayGameDurationBean(var deviceDuration: Long = 0L, val userDuration: MutableMap<String, Long> = mutableMapOf())

internal class TapPlayGameDurationStore {
    private val preferences = TapEventLogger.getApplicationContext()
        ?.getSharedPreferences("tap_play_game_duration", Context.MODE_PRIVATE)
    private val bean = TapPlayGameDurationBean()

    init {
        bean.deviceDuration = preferences?.getLong("device", 0L) ?: 0L
        val users = JSONObject(preferences?.getString("users", null) ?: "{}")
        users.keys().forEach { bean.userDuration[it] = users.getLong(it) }
    }

    @Synchronized
    fun appendDeviceDuration(duration: Long) {
        bean.deviceDuration += duration
    }

    @Synchronized
    fun appendUserDuration(userId: String, duration: Long) {
        bean.userDuration[userId] = (bean.userDuration[userId] ?: 0L) + duration
    }

    @Synchronized
    fun getPlayGameDurationBean(): TapPlayGameDurationBean =
        TapPlayGameDurationBean(bean.deviceDuration, bean.userDuration.toMutableMap())

    @Synchronized
    fun resetDeviceStore() {
        bean.deviceDuration = 0L
        syncStore()
    }

    @Synchronized
    fun resetUserStore() {
        bean.userDuration.clear()
        syncStore()
    }

    /** Writes the totals out; commit when they must outlive the process now. */
    @Synchronized
    fun syncStore(immediately: Boolean = false) {
        val editor = preferences?.edit() ?: return
        editor.putLong("device", bean.deviceDuration).putString("users", JSONObject(bean.userDuration as Map<*, *>).toString())
        if (immediately) editor.commit() else editor.apply()
    }
}
