package cn.dalrino.biyoudideshijie.base.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import cn.dalrino.biyoudideshijie.R

/**
 * EditText whose typeface is picked by name from an XML attribute.
 */
class CustomFontEditText : AppCompatEditText {

    constructor(context: Context) : this(context, null)

    /**
     * Passing editTextStyle keeps the themed EditText defaults that a 0 default style would drop.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout preview skips the font lookup.
        if (isInEditMode) {

        } else {

            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontEditText)

            // A missing or unrecognised name keeps the typeface from the theme.
            when(typedArray.getString(0) ?: "") {
                "nunitoSemiBold" -> {
                    // NunitoSemiBold
                    typeface = TextTypeFaceUtil.getNunitoSemiBold()

                }
                "nunitoBlack" -> {
                    // NunitoBlack
                    typeface = TextTypeFaceUtil.getNunitoBlack()

                }
                "nunitoBold" -> {
                    // NunitoBold
                    typeface = TextTypeFaceUtil.getNunitoBold()

                }
                "nunitoExtraBold" -> {
                    // NunitoExtraBold
                    typeface = TextTypeFaceUtil.getNunitoExtraBold()

                }
                "montMedium" -> {
                    // MontMedium
                    typeface = TextTypeFaceUtil.getMontMedium()

                }
                "montBlack" -> {
                    // MontBlack
                    typeface = TextTypeFaceUtil.getMontBlack()

                }
                "montBold" -> {
                    // MontBold
                    typeface = TextTypeFaceUtil.getMontBold()

                }
                "montSemiBold" -> {
                    // MontSemiBold
                    typeface = TextTypeFaceUtil.getMontSemiBold()

                }
                "regular" -> {
                    // Regular
                    typeface = TextTypeFaceUtil.getRegular()

                }
                "medium_oblique" -> {
                    // Medium Oblique
                    typeface = TextTypeFaceUtil.getMediumOblique()

                }
                "medium" -> {
                    // Medium
                    typeface = TextTypeFaceUtil.getMedium()

                }
                "black" -> {
                    // Black
                    typeface = TextTypeFaceUtil.getBlack()

                }
                "heavy" -> {
                    // Heavy
                    typeface = TextTypeFaceUtil.getHeavy()

                }
            }

            // Recycled once the only attribute has been read.
            typedArray.recycle()
        }

    }

}
