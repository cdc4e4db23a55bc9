/*
 * Drives app services under Robolectric against a UnityHost that is created before each test and
 * closed after it. The play-time test advances wall time, the main looper and the tracker's own
 * looper through play, then reads what TapPredefinedEvents recorded, grouped by event name through
 * events. The other tests build activities directly: the push landing screen, the test screen and
 * the notification route screen. They check which activity each one starts, what it logs or
 * toasts, and how notifications are counted and cancelled per category.
 */
package cn.dalrino.biyoudideshijie

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import cn.dalrino.biyoudideshijie.feature.notification.view.InAppNotificationRouteActivity
import cn.dalrino.biyoudideshijie.feature.test.view.TestActivity
import cn.dalrino.biyoudideshijie.feature.unity.view.UnityPlayerActivity
import cn.dalrino.biyoudideshijie.feature.unity.view.UnitySelectVideoActivity
import cn.dalrino.biyoudideshijie.feature.webview.view.WebViewLandActivity
import cn.dalrino.biyoudideshijie.utils.BudNotificationUtils
import cn.dalrino.biyoudideshijie.utils.LoginUtils
import cn.dalrino.biyoudideshijie.utils.cancelNotification
import cn.dalrino.biyoudideshijie.utils.notify
import com.taptap.sdk.db.event.TapPredefinedEvents
import com.taptap.sdk.db.event.playgame.TapPlayGameDurationTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import standin.unity.UnityHost
import java.time.Duration

/** J23, J24, J27, J28: play-time tracking, push landing, the test screen and notifications. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    /**
     * Tests that need the game running call launch on this first; the push and test-screen tests
     * use it without launching.
     */
    private lateinit var host: UnityHost

    @Before
    fun start() {
        host = UnityHost()
    }

    @After
    fun close() {
        // The play-time test turns auto events on, and this call keeps that switch from carrying
        // over into the next test.
        TapPlayGameDurationTracker.setAutoEventEnable(false)
        host.close()
    }

    /**
     * Filters the recorded pairs by their first part and keeps their payloads in order. For
     * example, after one switch away from player-1, events("user_play_game") holds a single map
     * keyed by "player-1".
     */
    private fun events(name: String) = TapPredefinedEvents.trackedEvents.filter { it.first == name }.map { it.second }

    /** Real time passes, then the tracker's timer ticks, on its own thread, before the test goes on. */
    private fun play() {
        // These 30 ms of wall time are what the tracker can measure, which lets the durations
        // asserted later be above 0.
        Thread.sleep(30)
        // Runs every main-looper task due within the next 4 seconds of fake time, including
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The tracker posts its tick to a looper on a thread with this name, so that looper is
        // drained too, or the tick would not run.
        ShadowLooper.getAllLoopers().filter { it.thread.name == "TapEventPlayGameTask" }.forEach { shadowOf(it).idle() }
    }

    @Test
    fun playTimeGrowsInFrontAndIsReportedWhenAutoEventsAreOnOrTheUserChanges() {
        host.launch()
        TapPlayGameDurationTracker.setUserId("player-1")
        play()
        // Clearing first means the await below can only be satisfied by the report that the switch
        // to player-2 produces.
        TapPredefinedEvents.trackedEvents.clear()
        TapPlayGameDurationTracker.setUserId("player-2")
        // Changing the user id reports the previous user's time as a map from that user id to a
        // duration.
        host.await("player-1's time") { events("user_play_game").isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        assertTrue((events("user_play_game").last() as Map<String, Long>).getValue("player-1") > 0)
        // With auto events on, a device-wide event carrying a plain Long duration is reported as
        // well.
        TapPlayGameDurationTracker.setAutoEventEnable(true)
        host.await("the device's time") { events("device_play_game").isNotEmpty() }
        assertTrue(events("device_play_game").last() as Long > 0)
        // A change between two ticks still gives the time played since the last one to its player.
        Thread.sleep(30)
        TapPredefinedEvents.trackedEvents.clear()
        TapPlayGameDurationTracker.setUserId("player-3")
        host.await("player-2's time") { events("user_play_game").isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        assertTrue((events("user_play_game").last() as Map<String, Long>).getValue("player-2") > 0)
        // Going behind stops the clock, coming back starts it again.
        host.putBehind()
        // The last two messages under this tag must be a foreground event followed by a background
        // one, so putBehind logged a background after the launch's foreground.
        assertTrue(ShadowLog.getLogsForTag("TapOpenlog").map { it.msg }.takeLast(2) == listOf("event__foreground", "event__background"))
    }

    @Test
    fun aTappedPushOpensTheGame() {
        // The landing activity's class name comes from LoginUtils at run time, so it is loaded by
        // reflection. Setup alone must forward to UnityPlayerActivity and finish the landing
        // screen.
        val landing = Robolectric.buildActivity(Class.forName(LoginUtils.getChannelActivity()) as Class<android.app.Activity>)
            .setup().get()
        assertEquals(UnityPlayerActivity::class.java.name, shadowOf(landing).nextStartedActivity.component!!.className)
        assertTrue(landing.isFinishing)
    }

    @Test
    fun theTestScreenRunsWhatItsButtonsCall() {
        val screen = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.btnGuest).performClick()
        // The guest button's call shows up in the log as JSON that names getSignInAuth as its
        // funcName.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("\"funcName\":\"getSignInAuth\"") })
        screen.findViewById<View>(R.id.btnPhotoSelect).performClick()
        assertEquals(UnitySelectVideoActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<View>(R.id.btnWebView).performClick()
        assertEquals(WebViewLandActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<View>(R.id.btnU8).performClick()
        // No WeChat app is installed on the Robolectric device, so the U8 login ends in this toast
        // instead of a sign-in.
        host.await("the U8 login to ask WeChat") { host.toast() == "你还没有安装微信客户端" }
    }

    @Test
    fun notificationsArePostedAndCancelledByCategory() {
        host.launch()
        val app: Context = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val category = BudNotificationUtils.CATEGORY_FRIEND_INVITE
        app.notify("你好", null, "skip", category, "标题", "n-1", "friend")
        app.notify("再见", null, "skip", category, "标题", "n-2", "friend")
        // Both posts stay, because they share a category but each takes its own id, and the
        // category's end id counts up to 2.
        assertEquals(2, manager.size())
        assertEquals(2, BudNotificationUtils.getNotificationEndId(category))
        // Notification id 1 is the first post, as its "n-1" extra shows, so ids in a category
        // start at 1.
        val route = shadowOf(manager.getNotification(1).contentIntent).savedIntents.single()
        assertEquals(InAppNotificationRouteActivity::class.java.name, route.component!!.className)
        assertEquals("n-1", route.getStringExtra("notificationId"))
        val screen = Robolectric.buildActivity(InAppNotificationRouteActivity::class.java, route).setup().get()
        // The route screen built from that saved intent stays open rather than finishing at once.
        assertTrue(!screen.isFinishing)
        // Cancelling by category removes both posts and resets the category's end id to 0.
        app.cancelNotification(category)
        assertEquals(0, manager.size())
        assertEquals(0, BudNotificationUtils.getNotificationEndId(category))
    }
}
