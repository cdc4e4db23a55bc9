// Stand-in for the Unity game's side of the app, hosted by Robolectric: it starts the loopback
// U8, game and WeChat/Douyin API servers and points the app's settings at them, launches the app
// as the phone does (RouteActivity, then UnityPlayerActivity), calls the activity's public methods
// by name as the game does, and reads the messages that the app sends to the game.
package standin.unity

import android.Manifest
import android.content.Intent
import android.os.Looper
import cn.dalrino.biyoudideshijie.feature.route.view.RouteActivity
import cn.dalrino.biyoudideshijie.feature.unity.view.UnityPlayerActivity
import com.google.gson.JsonParser
import com.unity3d.player.UnityPlayer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.server.GameServer
import standin.server.OAuthServer
import standin.server.U8Server
import java.time.Duration

class UnityHost(channel: Int? = null) : AutoCloseable {
    val u8 = U8Server()
    val game = GameServer()
    private val oauth = OAuthServer()
    private val settings = mapOf("u8.serverUrl" to u8.url(), "bud.baseUrl" to game.url() + "/",
        "u8.channel" to channel?.toString(), "wx.apiUrl" to oauth.url(), "douyin.apiUrl" to oauth.url())
    private val saved = settings.keys.associateWith { System.getProperty(it) }
    private val controllers = mutableListOf<ActivityController<*>>()

    /** What System.exit would have ended: the app's attempt to exit, with its status. */
    class AppExit(val status: Int) : SecurityException("the app exits with status $status")

    private val securityManager = System.getSecurityManager()

    init {
        // The app ends itself with System.exit; here that is kept from ending the run, and the
        // attempt surfaces as an AppExit.
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkPermission(perm: java.security.Permission?, context: Any?) {}
            override fun checkExit(status: Int) = throw AppExit(status)
        })
        settings.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        UnityPlayer.clearSentMessages()
        // One process hosts app after app here, while LiveEventBus, utilcode and DialogX keep the first app:
        // they are given this one.
        val bus = com.jeremyliao.liveeventbus.core.LiveEventBusCore.get()
        bus.javaClass.getDeclaredField("isRegisterReceiver").apply { isAccessible = true }.setBoolean(bus, false)
        com.jeremyliao.liveeventbus.LiveEventBus.config().setContext(RuntimeEnvironment.getApplication())
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        com.kongzue.dialogx.DialogX.init(RuntimeEnvironment.getApplication())
        // The player has allowed notifications, as the app asks at its start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    lateinit var activity: UnityPlayerActivity
        private set
    private lateinit var gameScreen: ActivityController<UnityPlayerActivity>

    /** The phone's launcher starts RouteActivity, which starts the game. */
    fun launch(): UnityPlayerActivity {
        val route = track(Robolectric.buildActivity(RouteActivity::class.java)).setup().get()
        val next: Intent = shadowOf(route).nextStartedActivity
        gameScreen = track(Robolectric.buildActivity(UnityPlayerActivity::class.java, next)).setup()
        activity = gameScreen.get()
        idle()
        return activity
    }

    /** The player leaves the game for another app. */
    fun putBehind() {
        gameScreen.pause().stop()
    }

    /** Starts the activity of this type that the app asked for, as Android would. */
    fun <T : android.app.Activity> startNext(from: android.app.Activity, type: Class<T>): T {
        var intent: Intent? = null
        await("${type.simpleName} to be started") {
            intent = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            intent != null
        }
        return track(Robolectric.buildActivity(type, intent)).setup().get()
    }

    private fun <C : ActivityController<*>> track(controller: C): C = controller.also { controllers.add(it) }

    /** Calls a public method of the game's activity, as the game does: "method json" or "method name json". */
    fun call(line: String) {
        val method = line.substringBefore(' ').trim()
        val argument = line.substringAfter(' ', "").trim()
        val target = activity.javaClass.methods.firstOrNull { it.name == method && it.parameterTypes.all { p -> p == String::class.java } }
            ?: error("the game's activity has no method $method")
        val args: Array<Any> = if (target.parameterCount == 2) {
            arrayOf(argument.substringBefore(' '), argument.substringAfter(' ', ""))
        } else if (target.parameterCount == 1) arrayOf(argument) else arrayOf()
        try {
            target.invoke(activity, *args)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException
        }
        idle()
    }

    /** Every message sent to the game so far: object, method, message. */
    fun sent(): List<Triple<String, String, String>> = UnityPlayer.getSentMessages().map { Triple(it[0], it[1], it[2]) }

    /** The data of the messages to MobileInterface.ReceiveMessageFromClient with this funcName. */
    fun replies(funcName: String, gameObject: String = "MobileInterface") = sent()
        .filter { it.first == gameObject && it.second == "ReceiveMessageFromClient" }
        .map { JsonParser.parseString(it.third).asJsonObject }
        .filter { it.get("funcName").asString == funcName }

    /** The text of the latest toast, whether the app showed it plainly or in a view of its own. */
    fun toast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        fun text(view: android.view.View?): String? = when (view) {
            is android.widget.TextView -> view.text.toString()
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it)) }
            else -> null
        }
        return text(toast.view) ?: ShadowToast.getTextOfLatestToast()
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    fun await(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    override fun close() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        u8.close()
        game.close()
        oauth.close()
        @Suppress("DEPRECATION")
        System.setSecurityManager(securityManager)
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }
}
