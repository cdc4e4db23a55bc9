/*
 * Flattens a bitmap onto white into a new ARGB_8888 copy, only reading the input.
 */
package cn.dalrino.biyoudideshijie.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

object BitmapUtil {
    /**
     * 在白色背景上画出图片，透明处变为白色
     */
    fun drawWhiteBgToBitmap(bitmap: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // White must be painted before the image so that semi-transparent pixels blend toward it.
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return result
    }
}
