/*
 * Starts the app through UnityHost and checks the launch, the answers to the game's info calls,
 * the web page, store routing, conversion events and the way out. start builds a host for an
 * optional channel and forceUpdate value, keeps it in the host field so close can shut it after
 * the test, and launches it. Tests that need setup between building and launching build UnityHost
 * themselves and still store it in the field. data parses the data string of the one reply a
 * function sent to a game object. Tests that start several hosts in turn close each one and clear
 * the field before starting the next.
 */
package cn.dalrino.biyoudideshijie

import android.Manifest
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.dalrino.biyoudideshijie.base.customview.CustomActionBar
import cn.dalrino.biyoudideshijie.feature.webview.view.WebViewLandActivity
import cn.dalrino.biyoudideshijie.utils.MMKVUtils
import com.bytedance.ads.convert.event.ConvertReportHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.unity.UnityHost

/** J1–J5, J17–J22: the start, device and channel answers, web page, store, events, exit. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * Nullable because a test may close its host itself and set the field back to null, and close
     * then skips it.
     */
    private var host: UnityHost? = null

    /**
     * forceUpdate is set on host.game before launch, so the launched app already sees it.
     */
    private fun start(channel: Int? = null, forceUpdate: Int = 0): UnityHost =
        UnityHost(channel).also { host = it; it.game.forceUpdate = forceUpdate; it.launch() }

    @After
    fun close() {
        host?.close()
    }

    /**
     * single throws unless exactly one reply matches, so a missing or doubled answer fails the
     * test here; replies go to MobileInterface unless another game object is named.
     */
    private fun data(host: UnityHost, func: String, gameObject: String = "MobileInterface") =
        JsonParser.parseString(host.replies(func, gameObject).single().get("data").asString).asJsonObject

    @Test
    fun launchShowsTheGameAndStartsTheSdks() {
        val host = start(forceUpdate = 1)
        val activity = host.activity
        val gameView = activity.findViewById<FrameLayout>(R.id.fl_game_view).getChildAt(0)
        assertTrue(gameView is UnityPlayer)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.editLayout).visibility)
        // The server registration and the device token come after launch returns, so each is
        // awaited rather than checked at once.
        host.await("the device registered at the U8 server") { host.u8.devices.isNotEmpty() }
        host.await("Umeng's device token") { MMKVUtils.getDeviceToken().isNotEmpty() }
        // forceUpdate 1 opens TapTap's update page.
        host.await("the TapTap update") {
            generateSequence { shadowOf(activity).nextStartedActivity }.any { it.data?.host == "www.taptap.cn" }
        }
    }

    @Test
    fun theU8ServersNoticeShowsAtLaunch() {
        // Built without start so the server message can be queued before launch.
        val host = UnityHost().also { host = it }
        // The message has to be in host.u8.messages before launch; the notice dialog's title view
        // must then show its title.
        host.u8.messages.add(JsonObject().apply {
            addProperty("title", "维护公告"); addProperty("content", "<p>今晚维护</p>"); addProperty("popupPos", 1)
        })
        host.launch()
        host.await("the notice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val title = ShadowDialog.getLatestDialog().window!!.findViewById<TextView>(R.id.uframework_notice_title)
        assertEquals("维护公告", title.text.toString())
    }

    @Test
    fun getBaseInfoSendsDeviceAndLoginFlags() {
        val host = start()
        host.call("getBaseInfo \"\"")
        val info = data(host, "getBaseInfo")
        assertEquals("android", info.getAsJsonObject("deviceInfo").get("platform").asString)
        assertTrue(info.getAsJsonObject("deviceInfo").has("generation"))
        // On the default channel isShowTaptapLogin comes back as the int 1 while
        // isShowChannelLogin is a boolean, so each is read with its own getter.
        assertEquals(1, info.get("isShowTaptapLogin").asInt)
        assertFalse(info.get("isShowChannelLogin").asBoolean)
    }

    @Test
    fun loginFlagsFollowTheChannel() {
        // HaoYouKuaiBao counts as official but shows no TapTap login; Bilibili shows the channel login.
        val haoYou = start(channel = 15)
        haoYou.call("getBaseInfo \"\"")
        assertEquals(0, data(haoYou, "getBaseInfo").get("isShowTaptapLogin").asInt)
        assertFalse(data(haoYou, "getBaseInfo").get("isShowChannelLogin").asBoolean)
        // Closed by hand before the second start, since start replaces the host field and close
        // shuts only the host stored there.
        haoYou.close()
        val bilibili = start(channel = 8)
        bilibili.call("getBaseInfo \"\"")
        assertTrue(data(bilibili, "getBaseInfo").get("isShowChannelLogin").asBoolean)
    }

    @Test
    fun getDeviceAnswersMobileApiWithoutModel() {
        // On channel 8 getDevice answers under MobileAPI with an empty generation and
        // isShowChannelLogin false, though getBaseInfo on the same channel shows the channel
        // login.
        val host = start(channel = 8)
        host.call("getDevice \"\"")
        val info = data(host, "getDevice", "MobileAPI")
        assertEquals("", info.getAsJsonObject("deviceInfo").get("generation").asString)
        assertFalse(info.get("isShowChannelLogin").asBoolean)
        // The lookup without a game object finds no getDevice reply, so the answer went only to
        // MobileAPI.
        assertTrue(host.replies("getDevice").isEmpty())
    }

    @Test
    fun getChannelIdAndFreeSpace() {
        val host = start(channel = 14)
        host.call("getChannelId \"\"")
        // The channel passed to start comes back as channelId.
        assertEquals(14, data(host, "getChannelId").get("channelId").asInt)
        host.call("getAvailableFreeSpace \"\"")
        // Only the sign is checked; the free space must be a non-negative long.
        assertTrue(data(host, "getAvailableFreeSpace").get("size").asLong >= 0)
    }

    @Test
    fun openWebviewShowsThePageAndBackGoesBack() {
        val host = start()
        host.call("openWebview {\"url\":\"https://www.example.com/a\"}")
        // startNext yields the activity started from host.activity, here the landscape web view.
        val web = host.startNext(host.activity, WebViewLandActivity::class.java)
        val webView = web.findViewById<android.webkit.WebView>(R.id.mainWeb)
        // The URL is loaded into the web view and also shown as the header title.
        assertEquals("https://www.example.com/a", shadowOf(webView).lastLoadedUrl)
        assertEquals("https://www.example.com/a", web.findViewById<TextView>(R.id.header_title).text.toString())
        // The bar's button keeps its label's size when the layout gives none, and a layout may
        // give the bar a loading image.
        val rightButton = web.findViewById<View>(R.id.header_right_btn)
        assertTrue(rightButton.findViewById<TextView>(R.id.customBtnTextView).textSize > 0)
        // A second bar built with only the loading-image attribute must take that image as its
        // loading view's background.
        val bar = CustomActionBar(web, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.rightBtnLoadingImage, "@mipmap/ic_loadingwhite").build())
        val loading = bar.findViewById<View>(R.id.customBtnLoadingImage).background
        assertEquals(R.mipmap.ic_loadingwhite, shadowOf(loading).createdFromResId)
        // With history to go back to, back calls goBack once and the activity stays open.
        shadowOf(webView).setCanGoBack(true)
        web.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(web.isFinishing)
    }

    /**
     * Starts a host on the channel, clears the intents it started so far, calls openNativeStore
     * and returns the next started intent, or null if none. The host is closed and the field
     * cleared before returning, so the next call can start another.
     */
    private fun storeIntent(channel: Int): Intent? {
        val host = start(channel)
        shadowOf(host.activity).clearNextStartedActivities()
        host.call("openNativeStore \"\"")
        return shadowOf(host.activity).nextStartedActivity.also { host.close(); this.host = null }
    }

    @Test
    fun openNativeStoreRoutesByChannel() {
        assertEquals("www.taptap.cn", storeIntent(14)?.data?.host)
        assertEquals("www.gamestudio.example", storeIntent(2)?.data?.host)
        assertEquals("a.app.qq.com", storeIntent(7)?.data?.host)
        assertNull(storeIntent(11))
        assertNull(storeIntent(12))
        val market = storeIntent(10)!!
        assertEquals("market://details?id=cn.dalrino.biyoudideshijie", market.data.toString())
        assertTrue(market.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun conversionEventsReachTheAdSdkAndIncompleteOnesAreDropped() {
        val host = start()
        // Counted first, so only the events sent by this test are compared.
        val before = ConvertReportHelper.getEvents().size
        host.call("initBDConvert \"\"")
        host.call("onBDEventRegister {\"method\":\"guest\",\"isSuccess\":true}")
        host.call("onBDEventPurchase {\"contentType\":\"gift\",\"contentName\":\"flower\",\"contentId\":\"008\",\"contentNumber\":1," +
                "\"paymentChannel\":\"alipay\",\"currency\":\"¥\",\"currencyAmount\":6,\"isSuccess\":true}")
        // onBDEventV3 takes an event name and then a JSON object as its params.
        host.call("onBDEventV3 custom_event {\"level\":3}")
        // These three calls lack isSuccess, lack the purchase fields, or carry params that are not
        // JSON, and none adds an event; so exactly register, purchase and custom_event arrive, in
        // call order.
        host.call("onBDEventRegister {\"method\":\"guest\"}")
        host.call("onBDEventPurchase {\"contentType\":\"gift\"}")
        host.call("onBDEventV3 custom_event not-json")
        val events = ConvertReportHelper.getEvents().drop(before).map { it.getString("event") }
        assertEquals(listOf("register", "purchase", "custom_event"), events)
    }

    @Test
    fun killAppExits() {
        val host = start()
        // killApp ends in an AppExit thrown out of call, and its status must be 0.
        val exit = runCatching { host.call("killApp \"\"") }.exceptionOrNull()
        assertEquals(0, (exit as UnityHost.AppExit).status)
    }

    @Test
    fun backShowsTheExitDialog() {
        val host = start()
        // The first back opens the exit dialog, whose views are looked up from the activity's
        // decor view; playMoreBtn closes it and the activity keeps running.
        host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val root = host.activity.window.decorView as ViewGroup
        host.await("the exit dialog") { root.findViewById<View>(R.id.playMoreBtn)?.isShown == true }
        root.findViewById<View>(R.id.playMoreBtn).performClick()
        host.await("the dialog to close") { root.findViewById<View>(R.id.playMoreBtn) == null }
        assertFalse(host.activity.isFinishing)
        host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        host.await("the exit dialog again") { root.findViewById<View>(R.id.exitBtn)?.isShown == true }
        // A second back opens the dialog again, and its exit button throws AppExit from the click.
        val exit = runCatching { root.findViewById<View>(R.id.exitBtn).performClick() }.exceptionOrNull()
        // The throwable's text is the failure message, so a wrong exception shows what was thrown.
        assertTrue(exit.toString(), exit is UnityHost.AppExit)
    }

    @Test
    fun notificationPermissionIsAskedOnlyWhenNotHeld() {
        val asked = UnityHost().also { host = it }
        // Denied before launch, so launch must request the permission; the second host starts with
        // it held and requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        asked.launch()
        assertTrue(shadowOf(asked.activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        asked.close()
        host = null
        val granted = start()
        assertNull(shadowOf(granted.activity).lastRequestedPermission)
    }
}
