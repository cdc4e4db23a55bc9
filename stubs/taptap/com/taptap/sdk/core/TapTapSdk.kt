// Stand-in for the TapTap SDK's core (com.taptap.sdk.core), which no registry serves: its start
// keeps the app, follows the activities and starts play-time tracking, as the SDK does.
package com.taptap.sdk.core

import android.app.Application
import android.content.Context
import com.taptap.sdk.db.event.playgame.TapPlayGameDurationTracker
import com.taptap.sdk.db.event.utils.TapEventLogger
import com.taptap.sdk.kit.internal.utils.TapActivityLifecycleTracker

enum class TapTapLanguage { ZH_HANS }

class TapTapSdkOptions(
    val clientId: String,
    val clientToken: String,
    val region: Int,
    val channel: String?,
    val gameVersion: String?,
    val autoEventEnabled: Boolean,
    val overrideBuiltInParameters: Boolean,
    val properties: String?,
    val oaidCert: String?,
    val enableLog: Boolean,
    val preferredLanguage: TapTapLanguage
)

object TapTapSdk {
    @JvmStatic
    fun init(context: Context, options: TapTapSdkOptions) {
        val application = context.applicationContext as Application
        TapEventLogger.application = application
        TapActivityLifecycleTracker.start(application)
        TapPlayGameDurationTracker.initializeIfNotInitialized()
        TapPlayGameDurationTracker.setAutoEventEnable(options.autoEventEnabled)
    }
}
