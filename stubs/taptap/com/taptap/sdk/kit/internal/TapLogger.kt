// Stand-in for the TapTap SDK's logger (com.taptap.sdk.kit.internal), which no registry serves.
package com.taptap.sdk.kit.internal

import android.util.Log

object TapLogger {
    @JvmStatic
    fun logd(tag: String, message: String) {
        Log.d(tag, message)
    }
}
