/*
 * Animates a view's height between zero and its measured size to collapse or expand it, and spins
 * a loading image. collapse and expand each act only when the view's current visibility allows the
 * change, and they do their work later via post. A linear ValueAnimator drives layoutParams.height
 * frame by frame. On end or cancel, the height returns to WRAP_CONTENT and visibility becomes GONE
 * or VISIBLE. rotateLoading attaches an endless one-second rotation to an image.
 */
package cn.dalrino.biyoudideshijie.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

object AnimationUtils {

    /**
     * 收起动画，结束后隐藏
     */
    fun collapse(view: View, duration: Long) {
        // Only a visible view collapses; a call on a gone or invisible view does nothing.
        if (view.visibility == View.VISIBLE) {
            view.clearAnimation()
            // The work runs in post, on the UI thread after the current message. The start height
            // is the last measured height, so for example 240 px animates from 240 down to 0.
            view.post {
                // collapse
                val valueAnimator = ValueAnimator.ofInt(view.measuredHeight, 0)
                valueAnimator.addUpdateListener { animation: ValueAnimator ->
                    val value = animation.animatedValue as Int
                    // Each frame mutates the existing LayoutParams and requests layout, so the
                    // view must already have layout params.
                    view.layoutParams.height = value
                    view.requestLayout()
                }
                valueAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animator: Animator) {
                        super.onAnimationCancel(animator)
                        // Cancel is handled like end: the height is restored to WRAP_CONTENT so a
                        // later expand can measure the natural size, then the view is hidden.
                        // ValueAnimator also calls onAnimationEnd after a cancel, so these steps
                        // run twice with the same result.
                        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        view.requestLayout()
                        view.visibility = View.GONE
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        super.onAnimationEnd(animator)
                        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        view.requestLayout()
                        view.visibility = View.GONE
                    }
                })
                valueAnimator.interpolator = LinearInterpolator()
                valueAnimator.duration = duration
                valueAnimator.start()
            }
        }
    }

    /**
     * expand
     *
     * @param duration
     */
    fun expand(view: View, duration: Long) {
        // Only a view that is not visible expands; a visible view is left as is.
        if (view.visibility != View.VISIBLE) {
            view.clearAnimation()
            view.post {
                view.measure(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // This measured height becomes the end value of the animation.
                val actualHeight = view.measuredHeight
                // set height to 1
                view.layoutParams.height = 1
                val animator: ValueAnimator = ValueAnimator.ofInt(0, actualHeight)
                animator.addUpdateListener { animation: ValueAnimator ->
                    val value = animation.animatedValue as Int
                    view.layoutParams.height = value
                    view.requestLayout()
                }
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animator: Animator) {
                        super.onAnimationCancel(animator)
                        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        view.requestLayout()
                        view.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        super.onAnimationEnd(animator)
                        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        view.requestLayout()
                        view.visibility = View.VISIBLE
                    }

                    override fun onAnimationStart(animator: Animator, isReverse: Boolean) {
                        super.onAnimationStart(animator, isReverse)
                        // Visibility turns on only when the animator starts, once the height is
                        // already near zero, so the view never flashes at full size.
                        view.visibility = View.VISIBLE
                    }
                })
                animator.interpolator = LinearInterpolator()
                animator.duration = duration
                animator.start()
            }
        }
    }

    @JvmStatic
    fun rotateLoading(rollingImageView: ImageView) {
        // The pivot is at half the view's own width and height, so the image spins about its
        // centre.
        val animation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        val lin = LinearInterpolator()
        animation.interpolator = lin
        //动画时长
        animation.duration = 1000
        //动画重复次数：
        animation.repeatCount = Animation.INFINITE
        animation.fillAfter = true
        //设置定时
        animation.startOffset = 10
        // Setting the animation, rather than calling startAnimation, lets it run from the next
        // frame the view draws, after the 10 ms offset.
        rollingImageView.animation = animation
    }
}
