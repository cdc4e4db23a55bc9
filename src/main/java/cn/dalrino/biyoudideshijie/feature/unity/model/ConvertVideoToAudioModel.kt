/*
 * Turns a video chosen by content Uri into an audio-only file in the app's internal storage.
 * convertVideoToAudio runs on the IO dispatcher and copies the Uri's bytes into Tmp/tmp.mp4
 * through createFileFromInputStream. It then builds ffmpeg arguments with getBoxblur and starts
 * them through RxFFmpegInvoke, writing to Unity/fileName. Progress, completion and errors reach
 * the caller only through the supplied subscriber. The returned String is always empty.
 */
package cn.dalrino.biyoudideshijie.feature.unity.model

import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class ConvertVideoToAudioModel {


    /**
     * Copies the stream into file_name and closes both streams. Returns null on IOException.
     */
    private fun createFileFromInputStream(inputStream: InputStream, file_name: String): File? {
        try {
            val f = File(file_name)
            // Passing ownerOnly=false asks for write permission for every user, not just the
            // owner, and the Boolean result is ignored.
            f.setWritable(true, false)
            val outputStream: OutputStream = FileOutputStream(f)
            val buffer = ByteArray(1024)
            var length = 0
            // use closes outputStream even if a write throws, and the catch below then turns that
            // into a null result.
            outputStream.use {
                // read returns -1 at end of stream, which ends the loop, and length holds how many
                // bytes of buffer to write each pass.
                while (inputStream.read(buffer).also { length = it } > 0) {
                    outputStream.write(buffer, 0, length)
                }
            }
            return f
        } catch (e: IOException) {
           e.printStackTrace()
        } finally {
            // The input stream is closed on success and on failure, so the caller must not read it
            // again.
            inputStream.close()
        }
        return null
    }


    suspend fun convertVideoToAudio(
        context: Context,
        videoUri: Uri,
        fileName: String,
        myRxFFmpegSubscriber: RxFFmpegSubscriber,
    ): String {
        return withContext(Dispatchers.IO) {
            val mTmpDir = PathUtils.getInternalAppFilesPath() + "/Tmp"
            val mOutputFileDir = PathUtils.getInternalAppFilesPath() + "/Unity"
            if (FileUtils.createOrExistsDir(mTmpDir)) {
                // Every call uses the same tmp.mp4, so each copy overwrites the previous input. A
                // failed copy removes it, and ffmpeg then reports the missing file.
                val inputFilePath = "$mTmpDir/tmp.mp4"
                // openInputStream can return null. The ?.let then yields null as well, so a
                // missing stream is handled like a failed copy.
                val inputStream: InputStream? = context.contentResolver.openInputStream(videoUri)
                if (inputStream?.let { createFileFromInputStream(it,inputFilePath) } == null) {
                    FileUtils.delete(inputFilePath)
                }
                // 输出音乐路径
                val path = "$mOutputFileDir/$fileName"
                // If the output directory cannot be made, no command runs and the subscriber is
                // never called.
                if (FileUtils.createOrExistsDir(mOutputFileDir)) {
                    val command = getBoxblur(inputFilePath,path)
                    // subscribe returns at once and ffmpeg keeps running after withContext has
                    // returned.
                    RxFFmpegInvoke.getInstance()
                        .runCommandRxJava(command)
                        .subscribe(myRxFFmpegSubscriber)
                }
            }
            ""
        }
    }

    /**
     * Builds "-y -i inputFile -vn outFile". -y overwrites an existing output file, and -vn drops
     * the video stream. For example, fileName "a.mp3" writes only the audio to Unity/a.mp3.
     */
    fun getBoxblur(inputFile: String, outFile: String): Array<String> { //创建ffmpeg命令list
        val list = RxFFmpegCommandList()
        list.append("-y")
        list.append("-i")
        list.append(inputFile)
        list.append("-vn")
        list.append(outFile)
        return list.build()
    }
}
