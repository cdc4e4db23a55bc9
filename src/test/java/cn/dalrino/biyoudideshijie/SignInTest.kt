/*
 * Tests sign-in as Unity drives it, by sending "name json" calls to a UnityHost and reading back
 * each named reply. Each reply's isSuccess is 1 or 0, and its data holds a second JSON string that
 * must be parsed again. A host started with a channel (8 or 9) goes straight to Unity or through
 * the installed platform app. A host started without one goes through the U8 real-name screen and
 * the age-limit tips and countdown. Other tests feed WeChat and Douyin answers into their entry
 * activities, check open-id prefixes, logout and replyUserInfo, and fake installed apps on the
 * package manager. idCard builds ID numbers with a valid check character for a chosen birth date.
 */
package cn.dalrino.biyoudideshijie

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.dalrino.biyoudideshijie.douyinapi.DouYinEntryActivity
import cn.dalrino.biyoudideshijie.feature.unity.data.PlatformType
import cn.dalrino.biyoudideshijie.utils.LoginUtils
import cn.dalrino.biyoudideshijie.utils.MMKVUtils
import cn.dalrino.biyoudideshijie.wxapi.WXEntryActivity
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.u8.sdk.realname.rule.AgeLimitManager
import com.u8.sdk.realname.ui.U8RealNameActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
import java.time.LocalDate

/** J6–J10, J25, J26: sign-in, real name and age limit, logout, user info, WeChat and Douyin answers. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Stays null in tests that never start a host, such as the open-id one, so close must tolerate
     * null.
     */
    private var host: UnityHost? = null

    /**
     * Stores the host before launching it, so close still runs if launch throws. A null channel
     * builds the host without one, which leads to the real-name flow.
     */
    private fun start(channel: Int? = null): UnityHost = UnityHost(channel).also { host = it; it.launch() }

    @After
    fun close() {
        host?.close()
    }

    /**
     * Waits until Unity has at least one reply for func, then demands exactly one; single throws
     * if a second reply has already arrived.
     */
    private fun signIn(host: UnityHost, func: String): JsonObject {
        host.await("$func to Unity") { host.replies(func).isNotEmpty() }
        return host.replies(func).single()
    }

    private fun realNameScreen(host: UnityHost) = host.startNext(host.activity, U8RealNameActivity::class.java)

    /**
     * Fills both fields and taps OK; empty strings are allowed and are how the empty-input toast
     * is reached.
     */
    private fun submit(screen: U8RealNameActivity, name: String, idCard: String) {
        screen.findViewById<EditText>(R.id.u8_rn_realname).setText(name)
        screen.findViewById<EditText>(R.id.u8_rn_idcard).setText(idCard)
        screen.findViewById<Button>(R.id.u8_rn_btn_ok).performClick()
    }

    /**
     * Waits for the newest dialog to be showing, then returns its tip text and its only button,
     * whose label tells whether the player may go on or must exit.
     */
    private fun tipDialog(host: UnityHost): Pair<String, Button> {
        host.await("the age-limit tip") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val window = ShadowDialog.getLatestDialog().window!!
        return window.findViewById<TextView>(R.id.u8_rn_tip_content).text.toString() to window.findViewById(R.id.u8_rn_ok)
    }

    @Test
    fun guestSignInOnAChannelReachesUnityAtOnce() {
        val host = start(channel = 8)
        // Platform 0 is the guest, which needs no installed app.
        host.call("getSignInAuth {\"platform\":0}")
        val reply = signIn(host, "getSignInAuth")
        assertEquals(1, reply.get("isSuccess").asInt)
        // data is a JSON string inside the reply, so it is parsed a second time.
        val auth = JsonParser.parseString(reply.get("data").asString).asJsonObject
        assertEquals(0, auth.get("platform").asInt)
        val channelInfo = auth.getAsJsonObject("channelInfo")
        assertEquals("8", channelInfo.get("channelId").asString)
        assertEquals("1", channelInfo.get("appID").asString)
        // On a channel, the U8 user name is the union id itself.
        assertEquals(auth.get("unionid").asString, channelInfo.get("sdkUsername").asString)
        assertTrue(channelInfo.get("newAccount").asBoolean)
        // After the sign-in, a role upload to U8 follows on its own.
        host.await("the role uploaded") { host.u8.roles.isNotEmpty() }
    }

    @Test
    fun oldSignAuthHandsTheUnionIdUnprefixedAndARefusalAnswersFailure() {
        val host = start(channel = 8)
        // Platform 1 would give "wx_abc" through getOpenId, but oldSignAuth must pass the union id
        // on unchanged.
        host.call("oldSignAuth {\"platform\":1,\"unionid\":\"abc\"}")
        val auth = JsonParser.parseString(signIn(host, "oldSignAuth").get("data").asString).asJsonObject
        assertEquals("abc", auth.get("unionid").asString)
        host.u8.refusedLogins.add("refused")
        host.call("oldSignAuth {\"platform\":1,\"unionid\":\"refused\"}")
        // The second call still gets a reply, now with isSuccess 0, rather than no reply at all.
        host.await("the refusal") { host.replies("oldSignAuth").size == 2 }
        assertEquals(0, host.replies("oldSignAuth")[1].get("isSuccess").asInt)
    }

    @Test
    fun anUnparsableServerAnswerFailsTheSignIn() {
        val host = start(channel = 8)
        // Points U8 at a path of the game server that serves an image. The trailing "?" turns
        // anything appended to the URL into a query, so the answer is image bytes and cannot be
        // parsed.
        System.setProperty("u8.serverUrl", host.game.url() + "/images/x.png?")
        host.call("getSignInAuth {\"platform\":0}")
        assertEquals(0, signIn(host, "getSignInAuth").get("isSuccess").asInt)
    }

    @Test
    fun anUnverifiedPlayerIsRealNamedThenSignedIn() {
        val host = start()
        host.call("getSignInAuth {\"platform\":0}")
        val screen = realNameScreen(host)
        // Empty fields are rejected before any request is made, with a toast, and the screen stays
        // open.
        submit(screen, "", "")
        assertEquals(screen.getString(R.string.u8_rn_card_toast), host.toast())
        assertFalse(screen.isFinishing)
        // "123456" is not a well-formed ID number, so the check fails and this toast appears.
        submit(screen, "张三", "123456")
        host.await("the refusal") { host.toast() == screen.getString(R.string.u8_rn_card_failed) }
        // A birth date 30 years ago signs the player in, closes the screen and gives the over-18
        // tip.
        submit(screen, "张三", idCard(LocalDate.now().minusYears(30)))
        host.await("the sign-in") { host.replies("getSignInAuth").isNotEmpty() }
        assertTrue(screen.isFinishing)
        assertEquals(1, host.replies("getSignInAuth").single().get("isSuccess").asInt)
        assertEquals(screen.getString(R.string.u8_rn_tip_over_18), host.toast())
    }

    @Test
    fun aMinorGetsAClosableTipAndIsSignedIn() {
        val host = start()
        // The tip shows and the sign-in reply arrives before the button is tapped, so a minor with
        // time left is not blocked by the dialog.
        host.u8.verify("minor", LocalDate.now().minusYears(12))
        host.call("oldSignAuth {\"platform\":0,\"unionid\":\"minor\"}")
        val (tip, button) = tipDialog(host)
        assertEquals(host.activity.getString(R.string.u8_rn_tip_rule), tip)
        assertEquals(host.activity.getString(R.string.u8_rn_tip_ok), button.text)
        host.await("the sign-in") { host.replies("oldSignAuth").isNotEmpty() }
        button.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The minor's play-time countdown runs until an adult signs in on the same phone.
        val countdown = AgeLimitManager::class.java.getDeclaredField("timer").apply { isAccessible = true }
        assertNotNull(countdown.get(AgeLimitManager.getInstance()))
        host.u8.verify("adult", LocalDate.now().minusYears(20))
        host.call("oldSignAuth {\"platform\":0,\"unionid\":\"adult\"}")
        host.await("the adult's sign-in") { host.replies("oldSignAuth").size == 2 }
        // An adult's sign-in on the same phone clears the minor's countdown.
        assertNull(countdown.get(AgeLimitManager.getInstance()))
    }

    @Test
    fun aLimitedMinorGetsAnExitOnlyTip() {
        val host = start()
        // With no daily time left, the button becomes an exit and Unity gets no reply.
        host.u8.minorDailySeconds = 0
        host.u8.verify("limited", LocalDate.now().minusYears(12))
        host.call("oldSignAuth {\"platform\":0,\"unionid\":\"limited\"}")
        val (_, button) = tipDialog(host)
        assertEquals(host.activity.getString(R.string.u8_rn_tip_exit), button.text)
        assertTrue(host.replies("oldSignAuth").isEmpty())
        // The host turns the app's exit into UnityHost.AppExit, which runCatching catches here.
        val exit = runCatching { button.performClick() }.exceptionOrNull()
        assertTrue(exit is UnityHost.AppExit)
    }

    @Test
    fun aVerifiedAdultGoesStraightToUnity() {
        val host = start()
        host.u8.verify("adult", LocalDate.now().minusYears(20))
        host.call("oldSignAuth {\"platform\":0,\"unionid\":\"adult\"}")
        assertEquals(1, signIn(host, "oldSignAuth").get("isSuccess").asInt)
        // A verified adult gets a reply with no real-name screen started.
        assertEquals(null, shadowOf(host.activity).peekNextStartedActivity())
    }

    @Test
    fun theTipFollowsTheVerifiedAge() {
        val host = start()
        // Each age sits one day past its birthday, at the bottom of its band. For example, 16
        // years and a day gives the over-16 tip, and 7 years and a day gives the below-8 one.
        for ((age, tip) in listOf(18 to R.string.u8_rn_tip_over_18, 16 to R.string.u8_rn_tip_over_16,
            8 to R.string.u8_rn_tip_over_8, 7 to R.string.u8_rn_tip_below_8)) {
            // The screen gets a user id straight through its intent, so no sign-in call is needed.
            val screen = Robolectric.buildActivity(U8RealNameActivity::class.java,
                Intent().putExtra("userID", 4242L)).setup().get()
            submit(screen, "李四", idCard(LocalDate.now().minusYears(age.toLong()).minusDays(1)))
            host.await("the tip for $age") { host.toast() == screen.getString(tip) }
        }
    }

    @Test
    fun appsThatAreNotInstalledAreReported() {
        val host = start(channel = 8)
        for ((platform, toast) in listOf(PlatformType.QQ to "你还没有安装QQ客户端", PlatformType.Wechat to "你还没有安装微信客户端",
            PlatformType.Douyin to "你还没有安装抖音客户端", PlatformType.TapTap to "你还没有安装TapTap客户端")) {
            // None of these apps is installed, so each call ends in its own toast.
            host.call("getSignInAuth {\"platform\":${platform.type}}")
            host.await("the toast for $platform") { host.toast() == toast }
        }
        // No reply reached Unity for any of the four calls.
        assertTrue(host.replies("getSignInAuth").isEmpty())
    }

    @Test
    fun openIdsArePrefixedByPlatform() {
        assertEquals("abc", LoginUtils.getOpenId(PlatformType.Guest.type, "abc"))
        assertEquals("qq_abc", LoginUtils.getOpenId(PlatformType.QQ.type, "abc"))
        assertEquals("wx_abc", LoginUtils.getOpenId(PlatformType.Wechat.type, "abc"))
        assertEquals("dy_abc", LoginUtils.getOpenId(PlatformType.Douyin.type, "abc"))
        assertEquals("tt_abc", LoginUtils.getOpenId(PlatformType.TapTap.type, "abc"))
        // An unknown platform such as 99 gets no prefix, like the guest.
        assertEquals("abc", LoginUtils.getOpenId(99, "abc"))
    }

    @Test
    fun logoutTellsUnity() {
        val host = start()
        host.call("logout \"\"")
        // Unity gets exactly one forceLogout reply for the logout call.
        assertEquals(1, host.replies("forceLogout").size)
    }

    @Test
    fun replyUserInfoKeepsTheUserAndRegistersThePushToken() {
        val host = start()
        // Waits for the device token first, so that the setUmeng upload below carries it.
        host.await("Umeng's device token") { MMKVUtils.getDeviceToken().isNotEmpty() }
        host.call("replyUserInfo {\"token\":\"t-1\",\"uid\":\"10001\"}")
        // Blank values do not overwrite what the first call stored, as the two asserts show.
        host.call("replyUserInfo {\"token\":\"\",\"uid\":\"\"}")
        assertEquals("t-1", MMKVUtils.getToken())
        assertEquals("10001", MMKVUtils.getUid())
        host.await("setUmeng at the game server") { host.game.umengTokens.isNotEmpty() }
        val setUmeng = host.game.umengTokens.first()
        assertEquals(MMKVUtils.getDeviceToken(), setUmeng.get("token").asString)
        // setUmeng sends both the device token and the channel activity's class name.
        assertEquals(LoginUtils.getChannelActivity(), setUmeng.get("activity").asString)
    }

    /**
     * Registers a forever observer on CANCEL_LOGIN and returns a check of whether it has fired
     * since. Nothing removes the observer afterwards.
     */
    private fun cancelSeen(): () -> Boolean {
        var seen = false
        LiveEventBus.get("CANCEL_LOGIN", Boolean::class.java).observeForever { seen = true }
        return { seen }
    }

    @Test
    fun weChatAnswers() {
        val host = start()
        // Port 9 on localhost gets no answer, so a successful auth code still ends in the failure
        // toast.
        System.setProperty("wx.apiUrl", "http://127.0.0.1:9") // WeChat's API can't be reached
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // The entry activity finishes as soon as it is set up; onResp is called on it afterwards.
        assertTrue(wx.isFinishing)
        val success = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "code-1" }
        wx.onResp(success)
        host.await("the failure toast") { host.toast() == "登录失败" }
        val cancelled = cancelSeen()
        // A cancel both posts CANCEL_LOGIN and toasts the errStr it carried.
        wx.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; errStr = "用户取消" })
        host.await("CANCEL_LOGIN") { cancelled() }
        assertEquals("用户取消", host.toast())
    }

    /**
     * Builds a Douyin auth answer with type 2, the given error code and auth code, and a fixed
     * message. The tests use code 0 for success and -2 for cancel.
     */
    private fun douyinAnswer(code: Int, authCode: String = "code-1") = Intent().putExtra(DouYinOpenApi.EXTRA_TYPE, 2)
        .putExtra(DouYinOpenApi.EXTRA_ERROR_CODE, code).putExtra(DouYinOpenApi.EXTRA_ERROR_MSG, "用户取消")
        .putExtra(DouYinOpenApi.EXTRA_AUTH_CODE, authCode)

    @Test
    fun douyinAnswers() {
        val host = start()
        System.setProperty("douyin.apiUrl", "http://127.0.0.1:9") // Douyin's API can't be reached
        Robolectric.buildActivity(DouYinEntryActivity::class.java, douyinAnswer(0)).setup()
        host.await("the failure toast") { host.toast() == "登录失败" }
        val cancelled = cancelSeen()
        Robolectric.buildActivity(DouYinEntryActivity::class.java, douyinAnswer(-2)).setup()
        host.await("CANCEL_LOGIN") { cancelled() }
        assertEquals("用户取消", host.toast())
        // An intent without Douyin's extras gives this toast instead of an answer.
        Robolectric.buildActivity(DouYinEntryActivity::class.java, Intent()).setup()
        assertEquals("intent出错啦", host.toast())
    }

    /** The player's app of this package is on the phone. */
    private fun install(packageName: String, vararg signatures: Signature) =
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().also {
            it.packageName = packageName
            it.signatures = arrayOf(*signatures)
        })

    /** The sign-in reached Unity through this platform, with the union id that U8 was handed. */
    private fun signedInThrough(host: UnityHost, platform: PlatformType, unionId: Regex) {
        val reply = signIn(host, "getSignInAuth")
        assertEquals(1, reply.get("isSuccess").asInt)
        val auth = JsonParser.parseString(reply.get("data").asString).asJsonObject
        assertEquals(platform.type, auth.get("platform").asInt)
        assertTrue(auth.get("unionid").asString, unionId.matches(auth.get("unionid").asString))
    }

    @Test
    fun qqSignInReachesUnity() {
        // Channel 9 with QQ installed makes the game start QQ's activity for a result.
        val host = start(channel = 9)
        install("com.tencent.mobileqq")
        host.call("getSignInAuth {\"platform\":2}")
        val game = shadowOf(host.activity)
        host.await("QQ to be asked") { game.peekNextStartedActivityForResult() != null }
        // QQ's answer is returned as the result of that same started intent, with an open id, a
        // token and an expiry.
        game.receiveResult(game.nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("openid", "qq-open-2").putExtra("access_token", "token-2").putExtra("expires_in", "7776000"))
        // The union id carries the "qq_" prefix and ends with the open id QQ returned.
        signedInThrough(host, PlatformType.QQ, Regex("qq_.*qq-open-2"))
    }

    @Test
    fun weChatSignInReachesUnity() {
        val host = start(channel = 9)
        // The WeChat SDK checks the installed app's signature, so the package is installed
        // carrying this one.
        install("com.tencent.mm", Signature(WECHAT_SIGNATURE))
        host.call("getSignInAuth {\"platform\":1}")
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            .onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-3" })
        signedInThrough(host, PlatformType.Wechat, Regex("wx_.+"))
    }

    @Test
    fun douyinSignInReachesUnity() {
        val host = start(channel = 9)
        // Douyin needs only the package to be installed; its answer then comes through the entry
        // activity.
        install("com.ss.android.ugc.aweme")
        host.call("getSignInAuth {\"platform\":3}")
        Robolectric.buildActivity(DouYinEntryActivity::class.java, douyinAnswer(0, "dy-code-4")).setup()
        signedInThrough(host, PlatformType.Douyin, Regex("dy_.+"))
    }

    @Test
    fun tapTapSignInReachesUnity() {
        val host = start(channel = 9)
        // With TapTap installed, the sign-in completes without any further answer from the test.
        install("com.taptap")
        host.call("getSignInAuth {\"platform\":4}")
        signedInThrough(host, PlatformType.TapTap, Regex("tt_.+"))
    }

    companion object {
        /** WeChat's signing certificate: the WeChat SDK counts WeChat as installed only when it carries it. */
        const val WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"

        /** A well-formed ID card number with this birth date. */
        fun idCard(birth: LocalDate): String {
            // Builds 17 digits: a 6-digit region, the birth date as yyyyMMdd (LocalDate prints
            // yyyy-MM-dd), and a 3-digit sequence.
            val body = "110101" + birth.toString().replace("-", "") + "123"
            val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
            // Each digit is multiplied by its weight; for example, a first digit 1 contributes 1 ×
            // 7.
            val sum = body.indices.sumOf { (body[it] - '0') * weights[it] }
            // The remainder modulo 11 picks the check character: 0 gives '1', 2 gives 'X', and 10
            // gives '2'.
            return body + "10X98765432"[sum % 11]
        }
    }
}
