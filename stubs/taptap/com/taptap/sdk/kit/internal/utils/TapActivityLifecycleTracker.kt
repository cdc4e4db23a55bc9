// Stand-in for the TapTap SDK (com.taptap.sdk.kit.internal.utils), which no registry serves: it
// counts the started activities and tells its callbacks when the app comes to the front (the
// first one starts) and goes behind (the last one stops).
package com.taptap.sdk.kit.internal.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

interface TapActivityLifecycleCallbacks {
    fun onForeground(context: Context) {}
    fun onBackground(context: Context) {}
}

object TapActivityLifecycleTracker {
    private val callbacks = CopyOnWriteArrayList<TapActivityLifecycleCallbacks>()
    private var startedActivities = 0
    private var application: Application? = null

    internal fun start(application: Application) {
        if (this.application === application) return
        this.application = application
        startedActivities = 0
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (startedActivities++ == 0) callbacks.forEach { it.onForeground(activity) }
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0) callbacks.forEach { it.onBackground(activity) }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    @JvmStatic
    fun registerActivityLifecycleCallbacks(callback: TapActivityLifecycleCallbacks) {
        callbacks.add(callback)
    }

    @JvmStatic
    fun isAppForeground(): Boolean = startedActivities > 0
}
