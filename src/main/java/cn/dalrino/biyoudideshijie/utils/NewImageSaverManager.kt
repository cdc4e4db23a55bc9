/*
 * Saves a bitmap into the device gallery and reports the outcome through NewImageSaveCallback.
 * From Android 10 it inserts a MediaStore image row under DCIM/BUD and writes PNG data into that
 * row's output stream. Older versions hand the work to ImageUtil.saveImageToGallery and forward
 * its callbacks. Any exception on either path is reported as a failure with its message, or with
 * "" if it has none.
 */
package cn.dalrino.biyoudideshijie.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.UriUtils
import java.io.OutputStream

/**
 * 保存图片到系统相册
 */
object NewImageSaverManager {
    const val IMAGES_FOLDER_NAME = "BUD"
    @JvmStatic
    fun saveImage(
        bitmap: Bitmap,
        name: String,
        mContext: Context,
        newImageSaveCallback: NewImageSaveCallback
    ) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = mContext.contentResolver
                val contentValues = ContentValues()
                contentValues.put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    name
                )
                contentValues.put(
                    MediaStore.MediaColumns.MIME_TYPE,
                    "image/png"
                )
                // RELATIVE_PATH puts the file under DCIM/BUD. The column exists only from Android
                // 10, which is why the version check guards it.
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/" + IMAGES_FOLDER_NAME
                )
                val imageUri =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // The path is resolved before writing and is used only in the success callback.
                val fullFilePath = imageUri?.let { UriUtils.uri2File(it).absolutePath } ?: ""
                val fos: OutputStream? = imageUri?.let {
                    resolver.openOutputStream(it)
                }
                // PNG is lossless, so the quality value 80 has no effect. If insert returned null,
                // the non-null assertion throws and the catch below reports the failure.
                val saved = bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos!!)
                fos.flush()
                fos.close()
                // Success is reported only after the stream has been flushed and closed, and only
                // when the image was written; else the empty entry is removed.
                if (saved) {
                    newImageSaveCallback.onImageSaveSuccess(fullFilePath, imageUri)
                } else {
                    imageUri?.let { resolver.delete(it, null, null) }
                    newImageSaveCallback.onImageSaveFailed("")
                }
            } else {
                // Success on this path carries no content Uri, so callers receive null.
                ImageUtil.saveImageToGallery(
                    mContext,
                    bitmap,
                    true,
                    object : SaveToGalleryCallback {
                        override fun saveToGallerySuccess(fullFilePath: String) {
                            newImageSaveCallback.onImageSaveSuccess(fullFilePath, null)
                        }

                        override fun saveToGalleryFailed(errorMessage: String) {
                            newImageSaveCallback.onImageSaveFailed(errorMessage)
                        }
                    }
                )
            }
        } catch (e: Exception) {
            newImageSaveCallback.onImageSaveFailed(e.message ?: "")
        }
    }
}
