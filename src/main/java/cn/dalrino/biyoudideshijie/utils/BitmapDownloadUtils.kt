/*
 * Loads an image URL as a Bitmap through Glide and hands the result to a callback on the UI
 * thread. An empty url makes no request, and the callback is never called. Load failures are not
 * reported either, since only onResourceReady and onLoadCleared are overridden. Glide ties the
 * request to the lifecycle of the given context.
 */
package cn.dalrino.biyoudideshijie.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object BitmapDownloadUtils {

    @JvmStatic
    fun getBitmapFromUrl(context: Context, url: String, getBitmapCallback: GetBitmapCallback) {
        if (url.isNotEmpty()) {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap?>() {
                    // Nothing is held here to release; the bitmap was passed straight to the
                    // callback.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // runOnUiThread calls the callback directly when already on the main
                        // thread, and posts it otherwise.
                        ThreadUtils.runOnUiThread {
                            getBitmapCallback.getBitmapSuccess(resource)
                        }
                    }
                })
        }
    }
}
