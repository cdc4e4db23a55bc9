package cn.dalrino.biyoudideshijie.utils

import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.SPStaticUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ShareHelper {

    @JvmStatic
    fun shareToAlbum(context: Context, bmp: Bitmap?, callback: ShareToAlbumCallback) {
        // A null bitmap returns without calling either callback.
        if (bmp == null) {
            return
        }
        // Defaults to transparent when the flag was never set. Otherwise a white background is
        // drawn under the bitmap before saving.
        val isTransparent = SPStaticUtils.getBoolean(SPTag.TRANSPARENT_BG_ENABLE, true)
        val newBitmap = if (isTransparent) {
            bmp
        } else {
            BitmapUtil.drawWhiteBgToBitmap(bmp)
        }
        try {
            // The save's own callbacks tell success from failure; a throw is a failure too.
            ImageUtil.saveImageToGallery(context, newBitmap, isTransparent, object : SaveToGalleryCallback {
                override fun saveToGallerySuccess(fullFilePath: String) {
                    callback.shareToAlbumSuccess()
                }
                override fun saveToGalleryFailed(errorMessage: String) {
                    callback.shareToAlbumFailed(errorMessage)
                }
            })
        } catch (e: Exception) {
            callback.shareToAlbumFailed(e.message)
        }
    }

    /**
     * 不读取透明背景设置，在IO线程保存
     */
    @JvmStatic
    fun imageShareToAlbum(context: Context, bmp: Bitmap?, callback: ShareToAlbumCallback) {
        try {
            // The save runs in an IO coroutine, so the callback fires on a background thread. The
            // outer catch covers only the launch; a throw in the save reaches the handler.
            CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e -> callback.shareToAlbumFailed(e.message) }) {
                ImageUtil.saveImageToGallery(context, bmp, false, object : SaveToGalleryCallback {
                    override fun saveToGallerySuccess(fullFilePath: String) {
                        callback.shareToAlbumSuccess()
                    }
                    override fun saveToGalleryFailed(errorMessage: String) {
                        callback.shareToAlbumFailed(errorMessage)
                    }
                })
            }
        } catch (e: Exception) {
            callback.shareToAlbumFailed(e.message)
        }
    }
}
