/*
 * Reads JSON strings stored in an Intent or Bundle and parses them with GsonUtils into an object
 * or a list. Any exception from parsing becomes null, and a missing key is parsed as an empty
 * string. printIntent logs every extra's key and value at debug level.
 */
package cn.dalrino.biyoudideshijie.utils

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import java.lang.reflect.Type

object IntentUtils {
    fun <T> Intent.getExtraFromJson(key: String, type: Class<T>): T? {
        return try {
            GsonUtils.fromJson(getStringExtra(key) ?: "", type)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> Bundle.getExtraFromJson(key: String, type: Class<T>): T? {
        return try {
            GsonUtils.fromJson(getString(key) ?: "", type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Takes a Type rather than a Class so the element type survives generic erasure; the caller
     * must pass a list Type whose elements match T.
     */
    fun <T> Intent.getExtraListFromJson(key: String, type: Type): List<T>? {
        return try {
            GsonUtils.fromJson<List<T>>(getStringExtra(key) ?: "", type)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> Bundle.getExtraListFromJson(key: String, type: Type): List<T>? {
        return try {
            GsonUtils.fromJson<List<T>>(getString(key) ?: "", type)
        } catch (e: Exception) {
            null
        }
    }

    fun printIntent(intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            //取得所有key
            for (key in extras.keySet()) {
                Log.d("printIntent ->>> ", "key: $key, value: ${extras[key]}")
            }
        }
    }
}
