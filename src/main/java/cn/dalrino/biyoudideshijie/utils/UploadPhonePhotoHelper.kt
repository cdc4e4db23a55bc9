/*
 * The two suspend functions switch to Dispatchers.IO themselves, so callers may start them from
 * the main thread. checkPhotoValid instead reads the file on the caller's thread and answers
 * through its listener before it returns.
 */
package cn.dalrino.biyoudideshijie.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * 相册照片：复制进应用、检查是否可用、保存为应用内的图片
 */
object UploadPhonePhotoHelper {
    /** 相册照片的大小上限 */
    const val PHOTO_SIZE_LIMIT = 20L * 1024 * 1024

    /** 裁剪后图片的大小上限 */
    const val CROPPED_PHOTO_SIZE_LIMIT = 5L * 1024 * 1024

    /**
     * Exactly one of these is called for each check.
     */
    interface CheckPhotoValidListener {
        fun onError()
        fun onExceedSizeLimit()
        fun onValid(pathName: String)
    }

    /**
     * 把相册中的照片（content uri）复制到应用的缓存目录，失败时返回 null
     */
    suspend fun copyPhotoToSandbox(context: Context, photoUri: String): String? = withContext(Dispatchers.IO) {
        try {
            val dir = PathUtils.getInternalAppCachePath() + "/photo/"
            if (!FileUtils.createOrExistsDir(dir)) return@withContext null
            // Example: a copy made at 123 ms lands at <cache>/photo/123.jpg, with .jpg whatever
            // the source format.
            val target = dir + System.currentTimeMillis() + ".jpg"
            // An empty path from copyFile2Private becomes null, so callers check for a single
            // failure value.
            BudSaveUtil.copyFile2Private(context, Uri.parse(photoUri), target).ifEmpty { null }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 检查图片：不是可读的图片时 onError，超过大小上限（裁剪后的图片更小）时 onExceedSizeLimit
     */
    fun checkPhotoValid(path: String, isCropped: Boolean, listener: CheckPhotoValidListener) {
        val file = File(path)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Bounds-only decoding reads the header without allocating pixels; a missing or
        // undecodable file leaves outWidth at -1.
        BitmapFactory.decodeFile(path, options)
        if (!file.isFile || options.outWidth <= 0 || options.outHeight <= 0) {
            listener.onError()
            return
        }
        val limit = if (isCropped) CROPPED_PHOTO_SIZE_LIMIT else PHOTO_SIZE_LIMIT
        // Example: a 6 MB cropped image exceeds the 5 MB cap, yet the same file uncropped passes
        // the 20 MB one.
        if (file.length() > limit) {
            listener.onExceedSizeLimit()
            return
        }
        listener.onValid(path)
    }

    /**
     * 把图片存为应用内 user/img 下的 PNG，返回其路径
     */
    suspend fun saveBitmap(pathName: String): String = withContext(Dispatchers.IO) {
        // Unlike checkPhotoValid, an unreadable file throws here, to the coroutine's caller.
        val bitmap = BitmapFactory.decodeFile(pathName) ?: throw IllegalArgumentException("not an image: $pathName")
        val file = File(PathUtils.getInternalAppFilesPath() + "/user/img/", MMKVUtils.getUid() + System.currentTimeMillis() + ".png")
        // Creates the user/img folders too, so FileOutputStream can open the path.
        FileUtils.createOrExistsFile(file)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.absolutePath
    }
}
