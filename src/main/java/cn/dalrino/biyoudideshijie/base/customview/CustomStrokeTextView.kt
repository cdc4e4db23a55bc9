/*
 * Reads the view's own XML attributes once at construction to choose a typeface and the starting
 * text color, then keeps an enabled flag. The flag decides both which color is shown and whether
 * clicks reach the caller's listener. setTextEnable changes the flag and color together after
 * construction.
 */
package cn.dalrino.biyoudideshijie.base.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cn.dalrino.biyoudideshijie.R

open class CustomStrokeTextView : AppCompatTextView {

    private var isTextEnable = true
    /**
     * -1 marks a color as not given; the constructor applies a color only when both colors differ
     * from -1.
     */
    private var enableColor = -1
    private var unableColor = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // In the layout editor the constructor stops here, so previews get neither the custom
        // typeface nor the colors.
        if (isInEditMode) {
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomStrokeTextView)
        // A missing attribute becomes the empty string, which falls to the else branch and gets
        // the regular typeface, like any name not listed.
        val font = typedArray.getString(R.styleable.CustomStrokeTextView_strokeTextFont) ?: ""
        when (font) {
            "black_oblique" -> typeface = TextTypeFaceUtil.blackOblique
            "black" -> typeface = TextTypeFaceUtil.black
            "heavy" -> typeface = TextTypeFaceUtil.heavy
            "medium" -> typeface = TextTypeFaceUtil.medium
            "medium_oblique" -> typeface = TextTypeFaceUtil.mediumOblique
            "regular" -> typeface = TextTypeFaceUtil.regular
            "nunitoBlack" -> typeface = TextTypeFaceUtil.nunitoBlack
            "nunitoBold" -> typeface = TextTypeFaceUtil.nunitoBold
            "nunitoExtraBold" -> typeface = TextTypeFaceUtil.nunitoExtraBold
            "nunitoSemiBold" -> typeface = TextTypeFaceUtil.nunitoSemiBold
            "montBlack" -> typeface = TextTypeFaceUtil.montBlack
            "montBold" -> typeface = TextTypeFaceUtil.montBold
            "montSemiBold" -> typeface = TextTypeFaceUtil.montSemiBold
            "montMedium" -> typeface = TextTypeFaceUtil.montMedium
            else -> typeface = TextTypeFaceUtil.regular
        }
        isTextEnable = typedArray.getBoolean(R.styleable.CustomStrokeTextView_strokeTextEnable, true)

        enableColor = typedArray.getColor(R.styleable.CustomStrokeTextView_strokeTextEnableColor, -1)
        unableColor = typedArray.getColor(R.styleable.CustomStrokeTextView_strokeTextUnableColor, -1)
        // With only one of the two colors given, the text keeps whatever color the normal text
        // attributes set.
        if (enableColor != -1 && unableColor != -1) {
            if (isTextEnable) {
                setTextColor(enableColor)
            } else {
                setTextColor(unableColor)
            }
        }
        typedArray.recycle()
    }

    /**
     * A wrapper is always installed, even when l is null, so the view takes clicks but forwards
     * them only while enabled.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener {
            if (isTextEnable) {
                l?.onClick(it)
            }
        }
    }

    /**
     * Unlike the constructor, this applies the stored color without checking for the -1 marker.
     */
    fun setTextEnable(enable: Boolean) {
        isTextEnable = enable
        if (enable) {
            setTextColor(enableColor)
        } else {
            setTextColor(unableColor)
        }
    }

}
