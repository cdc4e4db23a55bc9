/*
 * Custom title bar that inflates its own layout and is set up from XML attributes, then adjusted
 * at runtime. The constructor reads the attributes into private fields and initView pushes them
 * onto the bound child views: the back button, the title, the right text, the right custom button
 * and the right icon. After that, the public setters and the setStyle presets write to those child
 * views directly and leave the fields unchanged, except for the background colour and the
 * right-text click flag.
 */
package cn.dalrino.biyoudideshijie.base.customview

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.databinding.CustomsActionbarLayoutBinding
import cn.dalrino.biyoudideshijie.utils.BudColorUtils
import cn.dalrino.biyoudideshijie.utils.GlideLoadUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils

class CustomActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
{
    /**
     * Defaults used when no attribute set is given or an attribute is absent; getAttrs overwrites
     * them.
     */
    private var backBtnVisible : Boolean = true
    private var titleVisible : Boolean = true
    private var rightTextVisible : Boolean = false
    private var rightBtnVisible : Boolean = false
    private var rightIconVisible : Boolean = false

    private var titleText : String = ""
    private var rightText : String = ""
    private var rightImage : Int = 0
    private var rightBtnText : String = ""
    private var rightBtnLoadingImage : Int = 0

    private var actionBarBackgroundColor = 0
    /**
     * Stored in pixels: 15dp converted with the current screen density, or the titleTextSize
     * attribute already resolved to pixels.
     */
    private var titleTextSize: Int = SizeUtils.dp2px(15F)

    // 为false时右侧文字不响应点击
    private var canRightTextClick = true

    /**
     * Zero means "not set"; the landscape adjustment in init is skipped for a zero value.
     */
    private var landHeight = 0
    private var landPaddingHorizontal = 0
    private var backBtnImage = 0

    private lateinit var binding:CustomsActionbarLayoutBinding

    init {
        // The layout preview skips inflation, so binding stays uninitialised there and none of the
        // setters may be called in that mode.
        if (!isInEditMode) {
            binding = CustomsActionbarLayoutBinding.bind(inflate(context, R.layout.customs_actionbar_layout, this))
            getAttrs(context, attrs)
            initView()

            // 横屏模式下ActionBar高度要特殊处理
            post{
                // Run inside post so layoutParams has been assigned by the parent before it is
                // changed; the orientation is checked only once, at creation.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (landHeight > 0) {
                        layoutParams.height = landHeight
                        requestLayout()
                    }

                    if (landPaddingHorizontal > 0) {
                        setPadding(landPaddingHorizontal, 0, landPaddingHorizontal, 0)
                    }
                }
            }
        }
    }

    private fun getAttrs(context: Context, attrs: AttributeSet?) {
        // With null attrs the typed array is null, the whole block is skipped and every field
        // keeps its default.
        val typedArray = attrs?.let { context.obtainStyledAttributes(it, R.styleable.CustomActionBar)}
        typedArray?.let {
            this.backBtnVisible = it.getBoolean(R.styleable.CustomActionBar_backBtnVisible, true)
            this.titleVisible = it.getBoolean(R.styleable.CustomActionBar_titleVisible, true)
            this.rightTextVisible = it.getBoolean(R.styleable.CustomActionBar_rightTextVisible, false)
            this.rightBtnVisible = it.getBoolean(R.styleable.CustomActionBar_rightBtnVisible, false)
            this.rightIconVisible = it.getBoolean(R.styleable.CustomActionBar_rightIconVisible, false)
            this.titleText = it.getString(R.styleable.CustomActionBar_titleText)?: ""
            this.rightText = it.getString(R.styleable.CustomActionBar_rightText)?: ""
            this.rightImage = it.getResourceId(R.styleable.CustomActionBar_rightImage, 0)
            this.rightBtnText = it.getString(R.styleable.CustomActionBar_rightBtnText)?: ""
            this.rightBtnLoadingImage = it.getResourceId(R.styleable.CustomActionBar_rightBtnLoadingImage, 0)

            this.actionBarBackgroundColor = it.getColor(R.styleable.CustomActionBar_actionBarBackgroundColor, 0)
            this.titleTextSize = it.getDimensionPixelSize(R.styleable.CustomActionBar_titleTextSize, titleTextSize)

            this.landHeight = it.getDimensionPixelSize(R.styleable.CustomActionBar_landHeight, 0)
            this.landPaddingHorizontal = it.getDimensionPixelSize(R.styleable.CustomActionBar_landPaddingHorizontal , 0)
            this.backBtnImage = it.getResourceId(R.styleable.CustomActionBar_backBtnImage, 0)

            // The typed array must be recycled after the last read; no value is read from it after
            // this call.
            it.recycle()
        }
    }

    private fun initView() {
        // The default back action finishes the Activity; this needs the view's context to be an
        // Activity, and setBackOnClickListener replaces it.
        binding.headerBack.setOnClickListener {
            (context as Activity).finish()
        }

        // backBtn占位
        binding.headerBack.visibility = if (backBtnVisible) VISIBLE else INVISIBLE

        binding.headerTitle.isVisible = titleVisible
        binding.headerRightText.isVisible = rightTextVisible
        binding.headerRightBtn.isVisible = rightBtnVisible
        binding.headerRightImage.isVisible = rightIconVisible

        if (backBtnImage != 0) {
            binding.headerBack.setBackgroundResource(backBtnImage)
        }

        if (rightImage != 0) {
            binding.headerRightImage.setImageDrawable(ContextCompat.getDrawable(context, rightImage))
        }

        // The loading image falls back to R.mipmap.ic_loading when no rightBtnLoadingImage
        // attribute is given.
        if (rightBtnLoadingImage != 0) {
            setBtnLoadingImage(ContextCompat.getDrawable(context, rightBtnLoadingImage))
        } else {
            setBtnLoadingImage(ContextCompat.getDrawable(context, R.mipmap.ic_loading))
        }

        binding.headerRightText.text = rightText
        binding.headerTitle.text = titleText
        // Converts the stored pixels back to dp and applies them as DIP. For example, at density
        // 3, 15dp is 45px, px2dp gives 15, and the text is 15dip. px2dp returns an int, so
        // fractional sizes are rounded.
        binding.headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SizeUtils.px2dp(titleTextSize.toFloat()).toFloat())

        binding.headerRightBtn.setCustomText(rightBtnText)

        // 要设置背景色，默认背景色为透明
        binding.rlActionBarRoot.setBackgroundColor(actionBarBackgroundColor)
    }

    // 手动给ActionBar设置颜色，而不是在xml中设置的改变
    fun setActionBarBackgroundColor(id: Int) {
        // Takes a colour resource id, not a colour int, and remembers the resolved value for
        // setBackGroundAlpha.
        this.actionBarBackgroundColor = ContextCompat.getColor(this.context, id)
        binding.rlActionBarRoot.setBackgroundColor(actionBarBackgroundColor)
    }

    // 设置Actionbar背景透明度
    fun setBackGroundAlpha(alpha: Float) {
        // A stored colour of 0 cannot be told apart from an explicit transparent colour, so both
        // fall back to R.color.color_121212 before the alpha is applied.
        val color = if (this.actionBarBackgroundColor == 0) {
            ColorUtils.getColor(R.color.color_121212)
        } else {
            this.actionBarBackgroundColor
        }

        binding.rlActionBarRoot.setBackgroundColor(BudColorUtils.getColorWithAlpha(alpha, color))
    }

    fun setBackOnClickListener(listener: OnClickListener) {
        binding.headerBack.setOnClickListener(listener)
    }

    fun setBtnEnable(isEnable : Boolean, isClickable : Boolean) {
        binding.headerRightBtn.setBtnIsEnable(isEnable, isClickable)
    }

    fun setBtnLoading(isLoading : Boolean) {
        if (isLoading) {
            binding.headerRightBtn.showLoading()
        } else {
            binding.headerRightBtn.hideLoading()
        }
    }

    fun setBtnLoadingImage(loadingImgResource: Drawable?) {
        binding.headerRightBtn.setLoadingImg(loadingImgResource)
    }

    // 设置返回箭头图片样式
    fun setHeadBackSrc(id: Int) {
        // Loads the image as the back view's content via GlideLoadUtils, while
        // setHeaderBackBackground and the backBtnImage attribute set its background, so both can
        // show at once.
        GlideLoadUtils.getInstance().glideLoad(context, id, binding.headerBack)
    }

    fun setHeaderBackBackground(id: Int) {
        binding.headerBack.setBackgroundResource(id)
    }

    fun setHeaderTitleColor(id: Int) {
        binding.headerTitle.setTextColor(ContextCompat.getColor(context, id))
    }
    
    fun setRightBtnOnClickListener(listener: OnClickListener) {
        binding.headerRightBtn.setOnCustomClickListener(listener)
    }

    fun setRightBtnText(btnText : String) {
        binding.headerRightBtn.setCustomText(btnText)
    }

    fun setRightBtnVisible(visible : Boolean) {
        binding.headerRightBtn.isVisible = visible
    }

    fun setRightIconOnClickListener(listener: OnClickListener) {
        // The listener receives this action bar as its view argument, not the icon.
        binding.headerRightImage.setOnCustomClickListener {
            listener.onClick(this)
        }
    }

    fun setRightIconVisible(visible : Boolean) {
        binding.headerRightImage.isVisible = visible
    }

    /**
     * When isOnlyOnce is false, the text turns grey whatever canClick is. Only when it is true
     * does canClick choose between the two colours. The flag is updated in both cases.
     */
    fun setRightTextEnable(canClick: Boolean, isOnlyOnce: Boolean = true) {
        canRightTextClick = canClick

        if (isOnlyOnce) {
            if (canClick) {
                binding.headerRightText.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                binding.headerRightText.setTextColor(Color.parseColor("#9E9E9E"))
            }
        } else {
            binding.headerRightText.setTextColor(Color.parseColor("#9E9E9E"))
        }
    }

    // 防止重复触发点击事件
    fun setRightTextOrImageOnClickListener(listener: OnClickListener) {
        // canRightTextClick is checked at click time, so a later setRightTextEnable call takes
        // effect without attaching the listener again.
        binding.headerRightText.setOnCustomClickListener {
            if (canRightTextClick) {
                listener.onClick(this)
            }
        }
    }

    fun setRightTextVisibility(visibility : Int) {
        binding.headerRightText.visibility = visibility
    }

    /**
     * 不能返回
     * 只显示标题
     */
    fun setStyleNoBack(title: String) {
        setTitle(title)
        // Only the back button changes; the title keeps whatever visibility it already had.
        binding.headerBack.visibility = INVISIBLE
    }

    /**
     * 右边为按钮
     */
    fun setStyleRightBtn(title: String, btnText: String, listener: OnClickListener) {
        setTitle(title)
        binding.headerRightBtn.visibility = VISIBLE
        binding.headerRightBtn.setCustomText(btnText)

        // The right text is GONE and the button is shown, so the two right-side controls are never
        // visible together in this preset.
        binding.headerRightText.visibility = GONE
        binding.headerRightBtn.setOnCustomClickListener(listener)
    }

    /**
     * 右边为图片
     */
    fun setStyleRightImage(title: String, menuImgResource: Int, listener: OnClickListener) {
        setTitle(title)
        binding.headerRightText.visibility = VISIBLE
        binding.headerRightBtn.visibility = GONE

        // The image becomes the background of the right text view; headerRightImage is not used,
        // and any existing text stays drawn on top.
        binding.headerRightText.setBackgroundResource(menuImgResource)
        binding.headerRightText.setOnCustomClickListener(listener)
    }

    fun setStyleRightTextOnly(menuText: String, listener: OnClickListener) {
        // Unlike the XML default, this hides the back button with GONE, so its space collapses.
        binding.headerBack.visibility = GONE
        binding.headerTitle.visibility = GONE
        binding.headerRightBtn.visibility = GONE
        binding.headerRightText.visibility = VISIBLE
        binding.headerRightText.text = menuText
        binding.headerRightText.setOnCustomClickListener(listener)
    }

    /**
     * 右边为文字
     */
    fun setStyleTitleWithRightText(title: String, rightText: String, listener: OnClickListener) {
        setTitle(title)
        // The right button is hidden and the right text is shown. The listener goes straight onto
        // the text view, so canRightTextClick does not gate it.
        binding.headerRightText.visibility = VISIBLE
        binding.headerRightBtn.visibility = GONE

        binding.headerRightText.text = rightText
        binding.headerRightText.setOnCustomClickListener(listener)
    }

    fun setTitle(title: String) {
        // Changes only the text; a title hidden by the titleVisible attribute stays hidden.
        binding.headerTitle.text = title
    }
}
