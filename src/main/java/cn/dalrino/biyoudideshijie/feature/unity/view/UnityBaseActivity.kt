/*
 * Hosts the player owned by UnityAgentManager, and createPlayer and getGameView reach it there.
 * The activity callbacks for new intents, pause, resume, low memory, configuration changes and
 * focus changes each run super first and then forward to the manager. Input events are handed over
 * too, and the manager's answer decides whether they count as handled.
 */
package cn.dalrino.biyoudideshijie.feature.unity.view

import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import cn.dalrino.biyoudideshijie.base.BaseLandActivity
import cn.dalrino.biyoudideshijie.module_unity.UnityAgentManager
import com.unity3d.player.IUnityPlayerLifecycleEvents
import com.unity3d.player.UnityPlayer

/**
 * 承载Unity的基类：创建并持有 player，把生命周期、按键与触摸转交给 UnityAgentManager
 */
abstract class UnityBaseActivity : BaseLandActivity(), IUnityPlayerLifecycleEvents {

    /**
     * Returns what UnityAgentManager.createPlayer returns: true when the player already existed,
     * false when it was created just now.
     */
    protected fun createPlayer(): Boolean = UnityAgentManager.createPlayer(this)

    /**
     * Throws NullPointerException while UnityAgentManager.mUnityPlayer is still null.
     */
    protected fun getGameView(): View = UnityAgentManager.mUnityPlayer!!

    fun UnitySendMessage(gameObject: String, method: String, message: String) {
        UnityPlayer.UnitySendMessage(gameObject, method, message)
    }

    override fun onUnityPlayerUnloaded() {
        // Passing true lets the whole task move to the background even when this activity is not
        // its root; nothing is finished.
        moveTaskToBack(true)
    }

    override fun onUnityPlayerQuitted() {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this newest intent rather than the one the activity
        // started with.
        setIntent(intent)
        UnityAgentManager.newIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        UnityAgentManager.pause()
    }

    override fun onResume() {
        super.onResume()
        UnityAgentManager.resume()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        UnityAgentManager.lowMemory()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        UnityAgentManager.configurationChanged(newConfig)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        UnityAgentManager.windowFocusChanged(hasFocus)
    }

    /**
     * super is not called for any of these four events, so Activity's default key and touch
     * handling does not run here.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean = UnityAgentManager.injectEvent(event)

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = UnityAgentManager.injectEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean = UnityAgentManager.injectEvent(event)

    override fun onGenericMotionEvent(event: MotionEvent): Boolean = UnityAgentManager.injectEvent(event)
}
