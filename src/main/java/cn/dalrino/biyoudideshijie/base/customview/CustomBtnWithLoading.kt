/*
 * A ConstraintLayout that inflates a label and a loading image, styles them from XML attributes,
 * and switches between a text state and a spinning loading state. Clicks pass two independent
 * gates: canClick, which showLoading clears and hideLoading restores, and isBtnEnable, which
 * setBtnCanClick, setBtnCustom and the two-argument setBtnIsEnable set. The overridden
 * setOnClickListener checks both gates at click time. Enabled and unable colours and background
 * ids live in fields, so changes from setButtonTextColor, setButtonTextColorByColorStr or
 * setButtonBackground appear only on the next setBtnIsEnable call.
 */
package cn.dalrino.biyoudideshijie.base.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.databinding.CustomBtnWithLoadingBinding
import cn.dalrino.biyoudideshijie.utils.AnimationUtils
import cn.dalrino.biyoudideshijie.utils.SizeUtils

/**
 * Only a two-argument constructor is declared, so the view is built from XML with its attribute
 * set.
 */
class CustomBtnWithLoading : ConstraintLayout {

    /**
     * Stays null in edit mode, and setBtnIsEnable then does nothing.
     */
    private var mContext: Context? = null

    /**
     * Never assigned in edit mode, so any method that reads it would throw there.
     */
    private lateinit var binding: CustomBtnWithLoadingBinding

    /**
     * Click gate for the loading state.
     */
    private var canClick: Boolean = true
    /**
     * Click gate for callers; setBtnIsEnable(Boolean) alone never changes it.
     */
    private var isBtnEnable: Boolean = true

    /**
     * 0 is both the default for a missing attribute and the value setBtnIsEnable treats as "no
     * colour set".
     */
    private var customBtnEnableTextColor: Int = 0
    private var customBtnUnableTextColor: Int = 0
    /**
     * -1 means no drawable configured, and that state leaves the current background in place.
     */
    private var customBtnBackgroundUnable: Int = -1
    private var customBtnBackgroundEnable: Int = -1
    private var customBtnTextSingleLine: Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (isInEditMode) {

        } else {
            this.mContext = context
            this.canClick = true
            this.isBtnEnable = true

            // Inflating with this as root attaches the layout's views to this container; bind then
            // looks up the child views.
            binding = CustomBtnWithLoadingBinding.bind(
                View.inflate(
                    context,
                    R.layout.custom_btn_with_loading,
                    this
                )
            )
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBtnWithLoading)

            val loadingWidth = typedArray.getDimension(R.styleable.CustomBtnWithLoading_customBtnLoadingWidth, 0F)
            val loadingHeight = typedArray.getDimension(R.styleable.CustomBtnWithLoading_customBtnLoadingHeight, 0F)
            // Both sizes are needed; for example a width of 24dp with no height leaves the image
            // at its layout size.
            if(loadingWidth != 0F && loadingHeight != 0F) {
                binding.customBtnLoadingImage.layoutParams.width = loadingWidth.toInt()
                binding.customBtnLoadingImage.layoutParams.height = loadingHeight.toInt()
            }

            val textSize = typedArray.getDimension(R.styleable.CustomBtnWithLoading_customBtnTextSize, 0F)
            // The dimension is read in px, converted with SizeUtils.px2dp and applied as dip, so
            // density is applied only once. Without it the label keeps its default size.
            if(textSize > 0) {
                binding.customBtnTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SizeUtils.px2dp(textSize).toFloat())
            }

            customBtnEnableTextColor = typedArray.getColor(R.styleable.CustomBtnWithLoading_customBtnEnableTextColor, 0)
            // The enabled colour is the starting text colour; the unable colour is only stored
            // here.
            binding.customBtnTextView.setTextColor(customBtnEnableTextColor)
            customBtnUnableTextColor = typedArray.getColor(R.styleable.CustomBtnWithLoading_customBtnUnableTextColor, 0)

            // A missing attribute gives null, which shows as empty text.
            val text = typedArray.getString(R.styleable.CustomBtnWithLoading_customBtnText)
            binding.customBtnTextView.text = text

            customBtnBackgroundUnable = typedArray.getResourceId(
                R.styleable.CustomBtnWithLoading_customBtnBackgroundUnable,
                -1
            )
            customBtnBackgroundEnable = typedArray.getResourceId(
                R.styleable.CustomBtnWithLoading_customBtnBackgroundEnable,
                -1
            )

            // Defaults to true, so the label stays on one line unless the attribute sets false.
            this.customBtnTextSingleLine = typedArray.getBoolean(R.styleable.CustomBtnWithLoading_customBtnSingleLine, true)
            binding.customBtnTextView.isSingleLine = customBtnTextSingleLine

            val minWidth = typedArray.getDimension(R.styleable.CustomBtnWithLoading_customBtnMinWidth, 0F)
            // The same minimum goes to both root and label so neither shrinks below it.
            if(minWidth > 0) {
                binding.customBtnWithLoadingRoot.minWidth = minWidth.toInt()
                binding.customBtnTextView.minWidth = minWidth.toInt()
            }

            // The button starts with the unable background; the enable one appears only after
            // setBtnIsEnable(true).
            if(customBtnBackgroundUnable != -1) {
                binding.customBtnWithLoadingRoot.background = ContextCompat.getDrawable(context, customBtnBackgroundUnable)
            }

            // Names must match exactly and are case-sensitive; a missing or unknown name keeps the
            // layout's typeface.
            when(typedArray.getString(R.styleable.CustomBtnWithLoading_customBtnFont) ?: "") {
                "nunitoSemiBold" -> {
                    // NunitoSemiBold
                    binding.customBtnTextView.typeface = TextTypeFaceUtil.nunitoSemiBold

                }
                "nunitoBlack" -> {
                    // NunitoBlack
                    binding.customBtnTextView.typeface = TextTypeFaceUtil.nunitoBlack

                }
                "nunitoBold" -> {
                    // NunitoBold
                    binding.customBtnTextView.typeface = TextTypeFaceUtil.nunitoBold

                }
                "nunitoExtraBold" -> {
                    // NunitoExtraBold
                    binding.customBtnTextView.typeface = TextTypeFaceUtil.nunitoExtraBold

                }
                "montMedium" -> {
                    // MontMedium
                    binding.customBtnTextView.typeface = TextTypeFaceUtil.montMedium

                }
                "montBlack" -> {
                    // MontBlack
                    binding.customBtnTextView.typeface = TextTypeFaceUtil.montBlack

                }
                "montBold" -> {
                    // MontBold
                    binding.customBtnTextView.typeface = TextTypeFaceUtil.montBold

                }
                "montSemiBold" -> {
                    // MontSemiBold
                    binding.customBtnTextView.typeface = TextTypeFaceUtil.montSemiBold

                }
                "regular" -> {
                    // Regular
                    binding.customBtnTextView.typeface = TextTypeFaceUtil.regular

                }
                "medium_oblique" -> {
                    // Medium Oblique
                    binding.customBtnTextView.typeface = TextTypeFaceUtil.mediumOblique

                }
                "medium" -> {
                    // Medium
                    binding.customBtnTextView.typeface = TextTypeFaceUtil.medium

                }
                "black" -> {
                    // Black
                    binding.customBtnTextView.typeface = TextTypeFaceUtil.black

                }
                "heavy" -> {
                    // Heavy
                    binding.customBtnTextView.typeface = TextTypeFaceUtil.heavy

                }
            }

            // Set after the attributes are read, so this drawable replaces any background the
            // layout gave the image; setLoadingImg can swap it later.
            binding.customBtnLoadingImage.background = ContextCompat.getDrawable(context, R.mipmap.ic_loading)

            // Recycled only after the last attribute read.
            typedArray.recycle()
        }

    }

    /**
     * Only sets the isBtnEnable click gate; colours and background stay as they are.
     */
    fun setBtnCanClick(canClick: Boolean) {
        this.isBtnEnable = canClick
    }

    fun getCustomText(): String {
        return binding.customBtnTextView.text.toString()
    }

    /**
     * Applies colour and background straight to the views without storing them, so a later
     * setBtnIsEnable can overwrite both; a null drawable clears the background.
     */
    fun setBtnCustom(btnCanClick: Boolean, textColor: Int, btnBackground: Drawable?) {
        this.isBtnEnable = btnCanClick
        binding.customBtnTextView.setTextColor(textColor)
        binding.customBtnWithLoadingRoot.background = btnBackground
    }

    /**
     * Changes only the look, not the click gate. When disabling with no unable colour (0), it
     * falls back to the enabled colour. When enabling with an enabled colour of 0, the current
     * colour is kept. A -1 background id leaves the background unchanged in either case.
     */
    fun setBtnIsEnable(isEnable: Boolean) {
        mContext?.let {
            if (!isEnable) {
                if(customBtnBackgroundUnable != -1) {
                    binding.customBtnWithLoadingRoot.background = ContextCompat.getDrawable(it, customBtnBackgroundUnable)
                }
                if(customBtnUnableTextColor != 0) {
                    binding.customBtnTextView.setTextColor(customBtnUnableTextColor)
                } else {
                    binding.customBtnTextView.setTextColor(customBtnEnableTextColor)
                }
            } else {
                if(customBtnBackgroundEnable != -1) {
                    binding.customBtnWithLoadingRoot.background = ContextCompat.getDrawable(it, customBtnBackgroundEnable)
                }
                if(customBtnEnableTextColor != 0) {
                    binding.customBtnTextView.setTextColor(customBtnEnableTextColor)
                }
            }
        }
    }

    /**
     * Applies the look first, then sets the click gate, so the two can differ, for example shown
     * enabled but not clickable.
     */
    fun setBtnIsEnable(isEnable: Boolean, btnCanClick: Boolean) {
        setBtnIsEnable(isEnable)
        this.isBtnEnable = btnCanClick
    }

    /**
     * Resolves resource ids to colour ints now; the views change only on the next setBtnIsEnable.
     */
    fun setButtonTextColor(enableColorResId: Int, unableColorResId: Int) {
        customBtnEnableTextColor = ContextCompat.getColor(context, enableColorResId)
        customBtnUnableTextColor = ContextCompat.getColor(context, unableColorResId)
    }

    fun setButtonTextColorByColorStr(enColorStr: String, unColorStr: String) {
        // A bad first string changes nothing. A bad second string still leaves the first colour
        // applied: ("#FF0000", "oops") updates the enabled colour, and the unable colour keeps its
        // old value.
        try {
            customBtnEnableTextColor = Color.parseColor(enColorStr)
            customBtnUnableTextColor = Color.parseColor(unColorStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Not stored, so the next setBtnIsEnable replaces it.
     */
    fun setButtonTextColorDirect(color: Int) {
        binding.customBtnTextView.setTextColor(color)
    }

    fun setButtonTextGravity(gravity: Int) {
        binding.customBtnTextView.gravity = gravity
    }

    /**
     * Stores ids only; passing -1 for either one means that state will keep whatever background is
     * current.
     */
    fun setButtonBackground(enableDrawableResId: Int, unableDrawableResId: Int) {
        customBtnBackgroundEnable = enableDrawableResId
        customBtnBackgroundUnable = unableDrawableResId
    }

    fun setCustomText(text: CharSequence) {
        binding.customBtnTextView.text = text
    }

    fun setCustomTextAutoLayout(text: String) {
        binding.customBtnTextView.text = text
        // Asks for a new layout pass so the view can resize to fit the new text.
        binding.customBtnTextView.requestLayout()
    }

    /**
     * The label becomes INVISIBLE rather than GONE, so it keeps its space and the button does not
     * change size while loading.
     */
    fun showLoading() {
        canClick = false
        binding.customBtnLoadingImage.visibility = View.VISIBLE
        binding.customBtnTextView.visibility = View.INVISIBLE
        AnimationUtils.rotateLoading(binding.customBtnLoadingImage)
    }

    fun hideLoading() {
        canClick = true
        // Clears the view animation on the image before hiding it, so it stops spinning.
        binding.customBtnLoadingImage.clearAnimation()
        binding.customBtnLoadingImage.visibility = View.INVISIBLE
        binding.customBtnTextView.visibility = View.VISIBLE
    }

    /**
     * A null drawable is ignored and the current loading image stays.
     */
    fun setLoadingImg(drawable: Drawable?) {
        if(drawable != null) {
            binding.customBtnLoadingImage.background = drawable
        }
    }

    /**
     * The wrapper is installed even when l is null; the gates and the null check are read at each
     * click, so later state changes take effect without setting the listener again.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener {
            if(canClick && isBtnEnable && l != null) {
                l.onClick(it)
            }
        }
    }

}
