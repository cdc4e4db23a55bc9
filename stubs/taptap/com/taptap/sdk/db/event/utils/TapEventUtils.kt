// Stand-in for the TapTap SDK's event helpers (com.taptap.sdk.db.event.utils), which no registry
// serves.
package com.taptap.sdk.db.event.utils

import android.app.Application
import android.content.Context
import android.os.Looper
import android.util.Log

object TapEventLogger {
    internal var application: Application? = null

    @JvmStatic
    fun getApplicationContext(): Context? = application
}

object TapCoreKit {
    @JvmStatic
    fun assertIsNotMainThread() {
        check(Looper.myLooper() != Looper.getMainLooper()) { "must not run on the main thread" }
    }
}

object TapOpenlogHelper {
    @JvmStatic
    fun reportTechnicalLog(action: String) {
        Log.d("TapOpenlog", action)
    }
}
