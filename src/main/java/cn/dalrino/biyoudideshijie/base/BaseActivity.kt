/*
 * Base screen whose subclasses shape it through open hooks. It applies the requested orientation
 * before the activity is created, then hides the action bar and styles the status and navigation
 * bars. Every touch passes through dispatchTouchEvent. If clickBlankHideKeyboard returns true, an
 * ACTION_DOWN outside the focused EditText closes the soft keyboard before normal dispatch
 * continues. mResumed mirrors the onResume/onPause state so subclasses can read it.
 */
package cn.dalrino.biyoudideshijie.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import cn.dalrino.biyoudideshijie.R

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar

open class BaseActivity : AppCompatActivity() {
    protected val TAG = this::class.java.simpleName

    protected open var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

    protected var mResumed: Boolean = false //等同于onResume/onPause

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * on-screen box. Raw coordinates are used because getLocationOnScreen reports screen
     * positions. Example: for a field at left 100 with width 200, a rawX of 150 keeps the
     * keyboard. A rawX of 300 or 100 hides it, because the edges count as outside.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            if (event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom) {
                // 点击EditText的事件，忽略它。
                return false
            } else {
                return true
            }
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    open fun clickBlankHideKeyboard():Boolean{
        return false
    }

    /**
     * Note:
     * If you return true for Activity.this.dispatchTouchEvent,
     * internal event handling will be ignored, and there will be no reply to click event such as ClickableSpan.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The check is off by default, and subclasses opt in by overriding clickBlankHideKeyboard.
        if (clickBlankHideKeyboard()){
            if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
                val view = currentFocus
                //Hide keyboard
                if (isShouldHideKeyboard(view, ev)) KeyboardUtils.hideSoftInput(this)
            }
        }
        // The event is always passed on to the normal dispatch, so hiding the keyboard never
        // swallows the touch.
        return super.dispatchTouchEvent(ev)
    }

    protected fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    open fun isResetUnity(): Boolean = true

    open fun hideActionBar() {
        supportActionBar?.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate(), so orientation must already hold its final value at
        // this point.
        setOrientation()
        super.onCreate(savedInstanceState)
        LogUtils.d(TAG)

        hideActionBar()
        setNavigationBar()
    }

    override fun onPause() {
        super.onPause()
        mResumed = false
    }

    override fun onResume() {
        super.onResume()
        mResumed = true
    }

    override fun onStart() {
        super.onStart()
    }

    open fun setNavigationBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false) //设置状态栏图标颜色 true深色图标 false白色图标
            .navigationBarDarkIcon(true) //设置虚拟按键图标颜色 true深色图标 false白色图标
            .navigationBarColor(R.color.color_FFFFFF)
            .fullScreen(false)
            .init()
    }

    open fun setOrientation() {
        requestedOrientation = orientation
    }
}
