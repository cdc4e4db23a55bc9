/*
 * Saves a bitmap into the shared gallery under a timestamped name by one of two routes. From
 * Android 10 on it goes through a MediaStore insert and its output stream; before that it is
 * written as a plain file and followed by a media-scan broadcast. The failures checked inside the
 * try are raised as IOException, so the single catch reports them through saveToGalleryFailed.
 * Success reports a content URI or an absolute path.
 */
package cn.dalrino.biyoudideshijie.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageUtil {
    /**
     * 保存图片到系统相册 DCIM/BUD：保留透明时存为 PNG，否则存为 JPEG。结果由回调告知。
     */
    fun saveImageToGallery(context: Context, bitmap: Bitmap?, isTransparent: Boolean, callback: SaveToGalleryCallback) {
        try {
            if (bitmap == null) throw IOException("no image")
            val format = if (isTransparent) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            // Example: at 123 ms with isTransparent false, the name is BUD_123.jpg.
            val name = "BUD_" + System.currentTimeMillis() + if (isTransparent) ".png" else ".jpg"
            val path: String
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                values.put(MediaStore.MediaColumns.MIME_TYPE, if (isTransparent) "image/png" else "image/jpeg")
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + NewImageSaverManager.IMAGES_FOLDER_NAME)
                // A null Uri means the provider kept no row, so nothing is written.
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IOException("the album refused the image")
                val out = context.contentResolver.openOutputStream(uri) ?: throw IOException("the album can't be written")
                // use closes the stream even when compress fails; quality 100 only affects JPEG,
                // since PNG is lossless.
                out.use { if (!bitmap.compress(format, 100, it)) throw IOException("the image can't be encoded") }
                path = uri.toString()
            } else {
                @Suppress("DEPRECATION")
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), NewImageSaverManager.IMAGES_FOLDER_NAME)
                if (!dir.exists() && !dir.mkdirs()) throw IOException("the album folder can't be made")
                val file = File(dir, name)
                FileOutputStream(file).use { if (!bitmap.compress(format, 100, it)) throw IOException("the image can't be encoded") }
                // The scan asks the media scanner to index the new file so that gallery apps can
                // list it.
                @Suppress("DEPRECATION")
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                path = file.absolutePath
            }
            callback.saveToGallerySuccess(path)
        } catch (e: IOException) {
            // An IOException without a message is reported as an empty message, never as null.
            callback.saveToGalleryFailed(e.message ?: "")
        }
    }
}
