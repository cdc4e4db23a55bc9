/*
 * A ViewPager whose swipe paging can be switched off through setCanScroll.
 */
package cn.dalrino.biyoudideshijie.base.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewpager : ViewPager {
    private var isCanScroll = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * When scrolling is off, returning false here and in onTouchEvent means the pager neither
     * takes touches from its children nor pages on swipe.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isCanScroll) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isCanScroll) super.onTouchEvent(ev) else false
    }

    fun setCanScroll(isCanScroll: Boolean) {
        this.isCanScroll = isCanScroll
    }
}
