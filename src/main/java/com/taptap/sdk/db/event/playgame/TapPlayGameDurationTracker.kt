/*
 * Measures how long the app stays in the foreground, both as a device total and per signed-in
 * user, and passes those totals to the predefined play-game events. Public calls and lifecycle
 * callbacks only post messages to a handler on its own background thread, so the start times and
 * the store are read and written there, in queue order. Start messages set the checkpoint. Timer
 * ticks every 3000 ms and stop messages add the elapsed time to the store, and track messages send
 * the stored totals as events. Until initializeIfNotInitialized creates the store, it is null and
 * appends are skipped.
 */
package com.taptap.sdk.db.event.playgame

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.taptap.sdk.db.event.TapPredefinedEvents
import com.taptap.sdk.db.event.utils.TapCoreKit
import com.taptap.sdk.db.event.utils.TapEventLogger
import com.taptap.sdk.db.event.utils.TapOpenlogHelper
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.kit.internal.utils.TapActivityLifecycleCallbacks
import com.taptap.sdk.kit.internal.utils.TapActivityLifecycleTracker
import java.util.concurrent.atomic.AtomicBoolean

internal object TapPlayGameDurationTracker {
    private const val TAG = "TapEventPlayGameTracker"
    /**
     * Created only by initialization, and every use is null-safe, so messages handled before then
     * store nothing.
     */
    private var playGameDurationStore: TapPlayGameDurationStore? = null
    private val isInitialized = AtomicBoolean(false)
    private val autoEventEnable = AtomicBoolean(false)
    @Volatile
    internal var currentUserId: String? = null

    @Volatile
    internal var deviceStartTime = -1L

    @Volatile
    internal var userStartTime = -1L
    private const val MESSAGE_CODE_TIMER = 17
    private const val MESSAGE_CODE_START = 18
    private const val MESSAGE_CODE_STOP = 19
    private const val MESSAGE_CODE_TRACK = 20
    private const val MESSAGE_DATA_TIME = "time"
    private const val MESSAGE_DATA_USERID = "userId"
    private const val MESSAGE_DATA_ONLY_USER = "only_user"
    private const val MESSAGE_TIME_INTERVAL: Long = 3000
    /**
     * The thread is created on first use of the handler, so calling setAutoEventEnable before
     * initialization also starts it.
     */
    private val handler: PlayGameHandler by lazy {
        val handlerThread = HandlerThread("TapEventPlayGameTask")
        handlerThread.start()
        return@lazy PlayGameHandler(handlerThread.looper)
    }

    /**
     * Enabling sends the stored totals at once through a track message for the same user, then
     * starts the ticks. Disabling records time up to now and stops ticking.
     */
    fun setAutoEventEnable(enable: Boolean) {
        autoEventEnable.set(enable)
        if (enable) {
            handlerSendTrackMessage(currentUserId)
            handlerSendTimerMessage()
        } else {
            handlerSendStopMessage()
            handler.removeMessages(MESSAGE_CODE_TIMER)
        }
    }

    fun setUserId(userId: String?) {
        // The comparison reads currentUserId on the caller's thread. A change queues a user-only
        // track message, which sends no device event, before the post below switches users.
        if (currentUserId != userId) {
            handlerSendTrackMessage(userId, true)
        }
        // On the tracker's thread, after the track message has given the previous user its time.
        handler.post {
            currentUserId = userId
            if (!userId.isNullOrEmpty()) {
                userStartTime = System.currentTimeMillis()
            }
        }
    }

    fun initializeIfNotInitialized() {
        // compareAndSet lets only the first caller register the callbacks, even when it is called
        // from several threads.
        if (!isInitialized.compareAndSet(false, true)) {
            return
        }

        TapLogger.logd(TAG, "initialize start")

        playGameDurationStore = TapPlayGameDurationStore()
        TapActivityLifecycleTracker.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // When the app is already in front, this sets the start checkpoint. No timer message is
        // sent from here.
        if (TapActivityLifecycleTracker.isAppForeground()) {
            handlerSendStartMessage()
        }

        TapLogger.logd(TAG, "initialize end")
    }

    private val lifecycleCallbacks: TapActivityLifecycleCallbacks =
        object : TapActivityLifecycleCallbacks {
            override fun onForeground(context: Context) {
                super.onForeground(context)
                TapOpenlogHelper.reportTechnicalLog("event__foreground")
                handleAppOnForeground()
            }

            override fun onBackground(context: Context) {
                super.onBackground(context)
                TapOpenlogHelper.reportTechnicalLog("event__background")
                handleAppOnBackground()
            }
        }

    private fun handleAppOnBackground() {
        TapLogger.logd(TAG, "handleAppOnBackground")
        handlerSendStopMessage()
        // Pending ticks are removed after the stop is queued, so no tick adds time after the app
        // has gone to the back.
        handler.removeMessages(MESSAGE_CODE_TIMER)
    }

    private fun handleAppOnForeground() {
        TapLogger.logd(TAG, "handleAppOnForeground")
        handlerSendStartMessage()
        handlerSendTimerMessage()
    }


    private fun handlerSendStartMessage() {
        val message = handler.obtainMessage()
        message.what = MESSAGE_CODE_START
        val bundle = Bundle()
        bundle.putLong(MESSAGE_DATA_TIME, System.currentTimeMillis())
        message.data = bundle
        handler.sendMessage(message)
    }

    private fun handlerSendStopMessage() {
        val message = handler.obtainMessage()
        message.what = MESSAGE_CODE_STOP
        val bundle = Bundle()
        bundle.putLong(MESSAGE_DATA_TIME, System.currentTimeMillis())
        message.data = bundle
        handler.sendMessage(message)
    }

    private fun handlerSendTimerMessage() {
        // Removing first keeps at most one tick pending, so repeated foreground events do not
        // speed up the ticks.
        handler.removeMessages(MESSAGE_CODE_TIMER)
        handler.sendEmptyMessageDelayed(MESSAGE_CODE_TIMER, MESSAGE_TIME_INTERVAL)
    }

    private fun handlerSendTrackMessage(userId: String?, onlyUser: Boolean = false) {
        val message = handler.obtainMessage()
        message.what = MESSAGE_CODE_TRACK
        val bundle = Bundle()
        bundle.putString(MESSAGE_DATA_USERID, userId)
        bundle.putBoolean(MESSAGE_DATA_ONLY_USER, onlyUser)
        message.data = bundle
        handler.sendMessage(message)
    }

    private class PlayGameHandler(looper: Looper = Looper.getMainLooper()) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_CODE_STOP -> {
                    appendDurationToStore(currentUserId)
                }

                MESSAGE_CODE_START -> {
                    // This is the time taken when the message was built, not when it is handled.
                    // It is -1 if the value is missing.
                    deviceStartTime = msg.data.getLong(MESSAGE_DATA_TIME, -1)
                    userStartTime = deviceStartTime
                }

                MESSAGE_CODE_TIMER -> {
                    appendDurationToStore(currentUserId)
                    // The next tick is queued, so play time keeps being saved while in front.
                    if (TapActivityLifecycleTracker.isAppForeground()) {
                        handlerSendTimerMessage()
                    }
                }

                MESSAGE_CODE_TRACK -> {
                    val bundle = msg.data
                    // The time played in front since the last tick goes to the user who played it.
                    if (TapActivityLifecycleTracker.isAppForeground()) {
                        appendDurationToStore(currentUserId)
                    }
                    // User-only messages from setUserId skip the device event. The user event
                    // below is sent whether or not auto events are enabled.
                    if (autoEventEnable.get() && !bundle.getBoolean(MESSAGE_DATA_ONLY_USER, false)) {
                        sendDeviceDuration()
                    }
                    sendUserDuration()
                    // For setUserId, the runnable it posted runs after this message, sets the same
                    // id again and also resets userStartTime.
                    currentUserId = bundle.getString(MESSAGE_DATA_USERID, null)
                }

                else -> {}
            }
        }
    }

    // Adds the time elapsed since the last checkpoint to the device and user totals.
    private fun appendDurationToStore(userId: String?) {
        TapCoreKit.assertIsNotMainThread()

        val currentTimeMillis = System.currentTimeMillis()
        // Example: a start at 10000 and a tick at 13000 give a duration of 3000, and the
        // checkpoint moves to 13000. A clock set backwards gives a duration of zero or less, which
        // is skipped and leaves the checkpoint where it was.
        val duration = currentTimeMillis - deviceStartTime
        if (deviceStartTime > 0 && duration > 0) {
            deviceStartTime = currentTimeMillis
            playGameDurationStore?.appendDeviceDuration(duration)
        }

        // Time is kept only for a non-empty user id. With a null or empty id, only the device
        // total grows.
        if (!userId.isNullOrEmpty() && userStartTime > 0) {
            val userDuration = currentTimeMillis - userStartTime
            if (userDuration > 0) {
                userStartTime = currentTimeMillis
                playGameDurationStore?.appendUserDuration(userId, userDuration)
            }
        }

        // Runs after every append, even when nothing was added.
        playGameDurationStore?.syncStore()
    }


    private fun sendDeviceDuration() {
        TapCoreKit.assertIsNotMainThread()

        // Without a network, the totals stay in the store and syncStore(true) runs, so a later
        // track message can send them.
        if (NetworkUtil.isNetworkAvailable(TapEventLogger.getApplicationContext())) {
            // A missing store or bean reports 0.
            val deviceDuration = playGameDurationStore?.getPlayGameDurationBean()?.deviceDuration
                ?: 0L
            TapPredefinedEvents.trackDevicePlayGame(deviceDuration)
            playGameDurationStore?.resetDeviceStore()
        } else {
            playGameDurationStore?.syncStore(true)
        }
    }

    private fun sendUserDuration() {
        TapCoreKit.assertIsNotMainThread()

        if (NetworkUtil.isNetworkAvailable(TapEventLogger.getApplicationContext())) {
            val userDuration = playGameDurationStore?.getPlayGameDurationBean()?.userDuration
            // userDuration can be null here and is passed on unchanged, and then the user store is
            // reset.
            TapPredefinedEvents.trackUserPlayGame(userDuration)
            playGameDurationStore?.resetUserStore()
        } else {
            playGameDurationStore?.syncStore(true)
        }
    }
}
