/*
 * Throttles repeated clicks and editor actions to one per MIN_CLICK_DELAY_TIME milliseconds. The
 * view checks keep their last time and position in the view's own tags, so each view is throttled
 * on its own. The keyboard check keeps one time and action id in this object, shared by all
 * callers.
 */
package cn.dalrino.biyoudideshijie.base.customview

import android.view.View
import cn.dalrino.biyoudideshijie.R

object DoubleCLickUtils {
    private const val MIN_CLICK_DELAY_TIME = 1000
    private var lastClickTime: Long = 0
    private var lastActionId: Int = -1

    @JvmStatic
    fun isAdapterNotFastClick(view: View, position: Int): Boolean {
        // isNotFastClick runs first and always records the new time; a different position still
        // passes, e.g. position 3 at 0 ms then position 5 at 300 ms returns true.
        val lastPosition = view.getTag(R.id.position) as Int? ?: -1
        view.setTag(R.id.position, position)
        return isNotFastClick(view) || lastPosition != position
    }

    @JvmStatic
    fun isKeyboardFastClick(actionId: Int): Boolean {
        var flag = true
        val currentTime = System.currentTimeMillis()
        // A new action id resets the stored time to 0, so the elapsed check measures from zero and
        // the action passes.
        if (lastActionId != actionId) {
            lastActionId = actionId
            // 重置 lastClickTime 时也需要判断是否距离大于了最大时间
            lastClickTime = 0
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime
                flag = true
            } else {
                flag = false
            }
        } else {
            flag = if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) false else true
            lastClickTime = currentTime
        }
        return flag
    }

    @JvmStatic
    fun isNotFastClick(view: View): Boolean {
        return isNotFastClick(view, MIN_CLICK_DELAY_TIME)
    }

    @JvmStatic
    fun isNotFastClick(view: View, time: Int): Boolean {
        var flag = true
        val currentTime = System.currentTimeMillis()
        // The time is stored with the view's id as tag key; the first click finds null and passes.
        val lastTime = view.getTag(view.id) as Long?
        if (lastTime != null) {
            flag = currentTime - lastTime >= time
        }
        view.setTag(view.id, currentTime)
        return flag
    }
}
