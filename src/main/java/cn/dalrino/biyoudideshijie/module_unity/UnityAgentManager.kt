/*
 * Holds one shared BaseUnityPlayer for the process and forwards activity lifecycle, input and
 * system callbacks to it. createPlayer must run first, from an AppCompatActivity. Until then every
 * forwarding method does nothing, injectEvent returns false, and reading mUnityPlayer relaunches
 * the app. reset drops the player and ends the process shortly after, so the next start builds a
 * fresh player.
 */
package cn.dalrino.biyoudideshijie.module_unity

import android.content.Intent
import android.content.res.Configuration
import android.view.InputEvent
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.unity3d.player.IUnityPlayerLifecycleEvents

/**
 * UnityPlayer的中间层管理类
 */
object UnityAgentManager {

    /**
     * Null until createPlayer runs, and null again just before reset exits. Every member checks it
     * before use.
     */
    private var unityPlayer: BaseUnityPlayer? = null

    /**
     * 配置变化：
     * 转发给UnityPlayer，随后暂停并恢复
     */
    fun configurationChanged(newConfig: Configuration) {
        unityPlayer?.configurationChanged(newConfig)
        // The pause and resume run right after the new configuration is forwarded; with no player,
        // all three calls are skipped.
        unityPlayer?.pause()
        unityPlayer?.resume()
    }

    /**
     * 获取player
     *
     * @param event 必须是AppCompatActivity
     * @return 是否初始化过，false：没初始化过，创建
     */
    fun createPlayer(event: IUnityPlayerLifecycleEvents): Boolean {
        var hasPlayer = true
        if (unityPlayer == null) {
            hasPlayer = false
            // This cast throws ClassCastException unless event is an AppCompatActivity. Later
            // calls ignore event and keep the first player.
            val activity = event as AppCompatActivity
            unityPlayer = BaseUnityPlayer(activity, event)
        }
        // true means an existing player was reused; false means one was just built from this
        // event.
        return hasPlayer
    }

    /**
     * 获取Unity，未初始化时重启App
     */
    val mUnityPlayer: BaseUnityPlayer?
        get() {
            if (unityPlayer == null) {
                AppUtils.relaunchApp(true)
            }
            // On the relaunch path this still returns the field, which is null there.
            return unityPlayer
        }

    /**
     * 向Unity注入输入事件
     */
    fun injectEvent(event: InputEvent): Boolean {
        return if (unityPlayer != null) {
            unityPlayer!!.injectEvent(event)
        } else false
    }

    /**
     * 内存不足：
     * 与UnityPlayer结合，处理内存问题
     */
    fun lowMemory() {
        unityPlayer?.lowMemory()
    }

    /**
     * 新的intent：
     * 与UnityPlayer结合，处理信息
     */
    fun newIntent(intent: Intent) {
        unityPlayer?.newIntent(intent)
    }

    /**
     * 暂停Unity
     */
    fun pause() {
        unityPlayer?.pause()
    }

    /**
     * 延迟100ms后释放player并退出进程
     */
    fun reset() {
        // The clearing and the exit run on the UI thread 100 ms after this call returns, so reset
        // itself does not block. The player gets no pause or destroy call first.
        ThreadUtils.runOnUiThreadDelayed(
            {
                unityPlayer = null
                System.exit(0)
            }, 100
        )
    }

    /**
     * 继续Unity
     */
    fun resume() {
        unityPlayer?.resume()
    }

    /**
     * 窗口焦点变化：
     * 与UnityPlayer结合，搭配hasFocus操作。
     *
     * @param hasFocus 是否获得焦点
     */
    fun windowFocusChanged(hasFocus: Boolean) {
        unityPlayer?.windowFocusChanged(hasFocus)
    }
}
