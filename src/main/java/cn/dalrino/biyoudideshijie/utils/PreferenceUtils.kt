/*
 * Wraps one private SharedPreferences file named by KEY_NAME, opened from the application on every
 * call, with typed getters and putters. Getters return the caller's default for an absent key,
 * except getFloat, which falls back to 0f. hasKey tells an absent key apart from a stored default.
 * Writes use apply, so later reads see them at once while the disk write happens in the
 * background.
 */
package cn.dalrino.biyoudideshijie.utils

import android.app.Activity
import android.content.SharedPreferences

object PreferenceUtils {

    private const val KEY_NAME = "bud_preference"

    fun hasKey(key: String): Boolean {
        return ApplicationUtils.getApplication().getSharedPreferences(
            KEY_NAME,
            Activity.MODE_PRIVATE
        ).contains(key)
    }

    /**
     * As with SharedPreferences itself, each getter throws ClassCastException if the key holds a
     * value of another type.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return ApplicationUtils.getApplication().getSharedPreferences(
            KEY_NAME,
            Activity.MODE_PRIVATE
        ).getBoolean(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String): String {
        // The elvis keeps the result non-null, because the platform getter is typed as nullable.
        return ApplicationUtils.getApplication()
            .getSharedPreferences(KEY_NAME, Activity.MODE_PRIVATE)
            .getString(key, defaultValue) ?: defaultValue
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return ApplicationUtils.getApplication().getSharedPreferences(
            KEY_NAME,
            Activity.MODE_PRIVATE
        ).getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return ApplicationUtils.getApplication().getSharedPreferences(
            KEY_NAME,
            Activity.MODE_PRIVATE
        ).getLong(key, defaultValue)
    }

    fun getFloat(key: String): Float {
        return ApplicationUtils.getApplication().getSharedPreferences(
            KEY_NAME,
            Activity.MODE_PRIVATE
        ).getFloat(key, 0f)
    }

    fun putBoolean(key: String, value: Boolean) {
        ApplicationUtils.getApplication().getSharedPreferences(KEY_NAME, Activity.MODE_PRIVATE)
            .edit().putBoolean(key, value).apply()
    }

    fun putString(key: String, value: String) {
        ApplicationUtils.getApplication().getSharedPreferences(KEY_NAME, Activity.MODE_PRIVATE)
            .edit().putString(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        ApplicationUtils.getApplication().getSharedPreferences(KEY_NAME, Activity.MODE_PRIVATE)
            .edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        ApplicationUtils.getApplication().getSharedPreferences(KEY_NAME, Activity.MODE_PRIVATE)
            .edit().putLong(key, value).apply()
    }

    fun putFloat(key: String, value: Float) {
        ApplicationUtils.getApplication().getSharedPreferences(KEY_NAME, Activity.MODE_PRIVATE)
            .edit().putFloat(key, value).apply()
    }

    fun remove(key: String) {
        ApplicationUtils.getApplication().getSharedPreferences(KEY_NAME, Activity.MODE_PRIVATE)
            .edit().remove(key).apply()
    }

    /**
     * Unlike the other methods, this clears whatever preferences object is passed in, not
     * necessarily bud_preference, and it also commits with apply.
     */
    fun clear(p: SharedPreferences) {
        val editor = p.edit()
        editor.clear()
        editor.apply()
    }
}
