/*
 * Copies files into and out of app storage. saveVideoToAlbum puts a video into the shared
 * DCIM/<package> folder, and copyFile2Private copies a content uri into a path the app owns. Below
 * Android Q the video is byte-copied into public storage and passed to the media scanner. From Q
 * onward it is inserted through MediaStore, streamed into the returned uri, and the source file is
 * deleted. Video failures are printed and reported as false. copyFile2Private throws when either
 * stream cannot open, and returns an empty string on read or write errors.
 */
package cn.dalrino.biyoudideshijie.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.file.Files

/**
 * 对文件进行保存的工具类
 *
 */
object BudSaveUtil {

    /**
     * 复制文件到指定uri并删除原文件
     *
     */
    private fun copyFileAfterQ(
        context: Context,
        localContentResolver: ContentResolver,
        tempFile: File,
        localUri: Uri
    ) {
        // Copying and deleting happen only when both the device and the app's targetSdkVersion are
        // Q or higher; otherwise this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q) {
            val outputStream = localContentResolver.openOutputStream(localUri)
            // use closes the stream even if the copy throws. The exception then reaches the catch
            // in saveVideoToAlbumAfterQ, and the source file is kept, since delete is not reached.
            outputStream.use { Files.copy(tempFile.toPath(), it) }
            tempFile.delete()
        }
    }

    /**
     * 构建视频的键值对
     */
    private fun getVideoContentValues(context: Context, paramFile: File, timestamp: Long):ContentValues{
        val values = ContentValues()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH is a Q column; the entry lands in DCIM/<package name>.
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.packageName)
        }
        values.put(MediaStore.Video.Media.TITLE, paramFile.name)
        values.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.name)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        // One timestamp, supplied by the caller, fills all three date columns.
        values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp)
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp)
        values.put(MediaStore.Video.Media.DATE_ADDED, timestamp)
        // The size is read from the source before the copy; a missing file gives 0.
        values.put(MediaStore.Video.Media.SIZE, paramFile.length())
        return values
    }

    /**
     * 保存视频到相册（在Q之后这样使用）
     */
    private fun saveVideoToAlbumAfterQ(context: Context, videoFile: String):Boolean {
        try {
            val localContentResolver = context.contentResolver
            val paramFile = File(videoFile)
            val timestamp = System.currentTimeMillis()

            val values:ContentValues? = getVideoContentValues(context, paramFile, timestamp)
            val localUri:Uri? = localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            // If insert returns null, nothing is copied and the method returns false.
            if (localUri != null) {
                copyFileAfterQ(context, localContentResolver, paramFile, localUri)
                // The values are cleared so the update writes only IS_PENDING = 0.
                values?.clear()
                values?.put(MediaStore.Video.Media.IS_PENDING, 0)
                context.contentResolver.update(localUri, values, null, null)
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri))
            } else {
                return false
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * 保存视频到相册（在Q之前这样使用）
     */
    private fun saveVideoToAlbumBeforeQ(context: Context, videoFile: String):Boolean {
        // The target is DCIM/<package>/<name>; the package folder is made when missing.
        val moviesDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val originFile = File(videoFile)
        val destFile = File(moviesDir,  context.packageName + File.separator + originFile.name)
        var inputStream: FileInputStream? = null
        var outputStream: BufferedOutputStream? = null
        try {
            inputStream = FileInputStream(originFile)
            // The result of mkdirs is ignored; if the folder cannot be made, FileOutputStream
            // throws below and the method returns false.
            destFile.parentFile?.mkdirs()
            outputStream = BufferedOutputStream(FileOutputStream(destFile))
            val buffer = ByteArray(1024)
            var len:Int
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while (inputStream.read(buffer).also { len = it } > 0) {
                outputStream.write(buffer, 0, len)
            }
            // The scan is started but not awaited. The callback is empty, so true is returned
            // before indexing finishes.
            MediaScannerConnection.scanFile(context, arrayOf(destFile.absolutePath), arrayOf("video/*")
            ) { _, _ ->
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }

    /**
     * 把一个文件从content uri 拷贝到app内
     * uri 文件uri
     * dstFilePath app内的文件目录
     */
    @Throws(FileNotFoundException::class)
    fun copyFile2Private(context: Context, uri: Uri, dstFilePath: String):String {
        var inputStream: InputStream? = null
        // Both streams open outside try, so FileNotFoundException reaches the caller as declared;
        // the input is closed first when the output can't be opened.
        inputStream = context.contentResolver.openInputStream(uri)
        val outStream = try {
            FileOutputStream(File(dstFilePath))
        } catch (e: FileNotFoundException) {
            inputStream?.close()
            throw e
        }
        var inputSucessed = false
        try {
            val buffer = ByteArray(4096)
            var byteCount:Int
            // A null stream copies nothing yet still counts as success, which leaves an empty file
            // at dstFilePath.
            if (inputStream != null) {
                // Copies in 4096-byte chunks until read returns -1.
                while (inputStream.read(buffer).also { byteCount = it } != -1) {
                    outStream.write(buffer, 0, byteCount)
                }
            }
            // This is set only after the whole copy. An IOException part-way through returns an
            // empty string, while the partial file stays at dstFilePath.
            inputSucessed = true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
                outStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // On success, the caller gets back the same path it passed in.
        return if (inputSucessed) dstFilePath else ""
    }


    /**
     * 保存视频到相册
     *
     * @param context
     * @param videoFile 要保存的文件路径
     * @return 是否成功
     */
    fun saveVideoToAlbum(context: Context,videoFile: String):Boolean {
        // The SDK level alone picks the branch. The Q branch still checks targetSdkVersion inside
        // copyFileAfterQ.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveVideoToAlbumBeforeQ(context, videoFile)
        } else{
            saveVideoToAlbumAfterQ(context, videoFile)
        }
    }

}
