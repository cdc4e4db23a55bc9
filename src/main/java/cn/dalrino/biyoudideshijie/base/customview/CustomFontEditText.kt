/*
 * An AppCompatEditText that reads a font name from its XML attributes and sets the matching
 * typeface from TextTypeFaceUtil. The one- and two-argument constructors chain into the
 * three-argument one, so views built in code and from XML both go through the same font lookup. In
 * edit mode the lookup is skipped and the style's typeface stays.
 */
package cn.dalrino.biyoudideshijie.base.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import cn.dalrino.biyoudideshijie.R

class CustomFontEditText : AppCompatEditText {

    constructor(context: Context) : this(context, null)

    /**
     * Passing editTextStyle as the default style attribute keeps the theme's edit-text styling for
     * views built without an explicit style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Nothing is read in edit mode.
        if (isInEditMode) {

        } else {

            // When built from code, attrs is null and no font is set, so getString returns null,
            // which the elvis below turns into an empty string.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontEditText)

            // The match is exact and case-sensitive; an empty or unknown name falls through every
            // branch and keeps the typeface from the style.
            when(typedArray.getString(R.styleable.CustomFontEditText_editTextFont) ?: "") {
                "nunitoSemiBold" -> {
                    // NunitoSemiBold
                    typeface = TextTypeFaceUtil.nunitoSemiBold

                }
                "nunitoBlack" -> {
                    // NunitoBlack
                    typeface = TextTypeFaceUtil.nunitoBlack

                }
                "nunitoBold" -> {
                    // NunitoBold
                    typeface = TextTypeFaceUtil.nunitoBold

                }
                "nunitoExtraBold" -> {
                    // NunitoExtraBold
                    typeface = TextTypeFaceUtil.nunitoExtraBold

                }
                "montMedium" -> {
                    // MontMedium
                    typeface = TextTypeFaceUtil.montMedium

                }
                "montBlack" -> {
                    // MontBlack
                    typeface = TextTypeFaceUtil.montBlack

                }
                "montBold" -> {
                    // MontBold
                    typeface = TextTypeFaceUtil.montBold

                }
                "montSemiBold" -> {
                    // MontSemiBold
                    typeface = TextTypeFaceUtil.montSemiBold

                }
                "regular" -> {
                    // Regular
                    typeface = TextTypeFaceUtil.regular

                }
                "medium_oblique" -> {
                    // Medium Oblique
                    typeface = TextTypeFaceUtil.mediumOblique

                }
                "medium" -> {
                    // Medium
                    typeface = TextTypeFaceUtil.medium

                }
                "black" -> {
                    // Black
                    typeface = TextTypeFaceUtil.black

                }
                "heavy" -> {
                    // Heavy
                    typeface = TextTypeFaceUtil.heavy

                }
            }

            // Recycled once the font attribute has been read.
            typedArray.recycle()
        }

    }

}
