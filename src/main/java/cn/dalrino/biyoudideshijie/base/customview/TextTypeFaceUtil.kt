/*
 * Supplies the app's custom font faces (Avenir, Nunito and Montserrat weights), loaded from the
 * application's assets. Each property is a lazy delegate, so its font file is read only on first
 * access, and later reads return the same Typeface object. Fonts that are never read are never
 * loaded. A first read calls ApplicationUtils.getApplication(), so it must not happen before that
 * call can return the application.
 */
package cn.dalrino.biyoudideshijie.base.customview

import android.graphics.Typeface
import cn.dalrino.biyoudideshijie.utils.ApplicationUtils

/**
 * A singleton lets every view share one instance per font instead of parsing the file again for
 * each view.
 */
object TextTypeFaceUtil {
    @JvmStatic
    val regular: Typeface by lazy {
        // The default lazy mode is synchronized, so concurrent first reads load the file once. If
        // createFromAsset throws, nothing is cached and the next read tries again.
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Avenir-Regular.ttf")
    }

    @JvmStatic
    val medium: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Avenir-Medium.ttf")
    }

    @JvmStatic
    val heavy: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Avenir-Heavy.ttf")
    }

    @JvmStatic
    val black: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Avenir-Black.ttf")
    }

    @JvmStatic
    val blackOblique: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Avenir-BlackOblique.ttf")
    }

    @JvmStatic
    val heavyOblique: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Avenir-HeavyOblique.ttf")
    }

    @JvmStatic
    val mediumOblique: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Avenir-MediumOblique.ttf")
    }

    /**
     * The Nunito and Montserrat faces work the same way. Each asset path must match a file under
     * assets/fonts exactly, including letter case.
     */
    @JvmStatic
    val nunitoBlack: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Nunito-Black.ttf")
    }

    @JvmStatic
    val nunitoSemiBold: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Nunito-SemiBold.ttf")
    }

    @JvmStatic
    val nunitoBold: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Nunito-Bold.ttf")
    }

    @JvmStatic
    val nunitoExtraBold: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Nunito-ExtraBold.ttf")
    }

    @JvmStatic
    val montBold: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Montserrat-Bold.ttf")
    }

    @JvmStatic
    val montMedium: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Montserrat-Medium.ttf")
    }

    @JvmStatic
    val montSemiBold: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Montserrat-SemiBold.ttf")
    }

    @JvmStatic
    val montBlack: Typeface by lazy {
        Typeface.createFromAsset(ApplicationUtils.getApplication().assets, "fonts/Montserrat-Black.ttf")
    }

}
