/*
 * One lazily created shared instance starts Glide loads of any model into an ImageView.
 */
package cn.dalrino.biyoudideshijie.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 加载图片（地址或资源id），页面已销毁时不加载
 */
class GlideLoadUtils private constructor() {

    fun glideLoad(context: Context?, model: Any?, imageView: ImageView) {
        // Glide.with rejects a destroyed Activity, so such requests are dropped silently, as are
        // those for a finishing Activity or a null context.
        if (context == null || (context is Activity && (context.isFinishing || context.isDestroyed))) {
            return
        }
        Glide.with(context).load(model).into(imageView)
    }

    companion object {
        private val glideLoadUtils by lazy { GlideLoadUtils() }

        @JvmStatic
        fun getInstance(): GlideLoadUtils = glideLoadUtils
    }
}
