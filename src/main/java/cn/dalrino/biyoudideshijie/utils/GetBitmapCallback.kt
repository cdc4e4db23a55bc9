package cn.dalrino.biyoudideshijie.utils

import android.graphics.Bitmap

/**
 * Has no failure method, so implementers only ever hear of success.
 */
interface GetBitmapCallback {

    /**
     * 获取图片成功
     * @param bitmap Bitmap
     */
    fun getBitmapSuccess(bitmap: Bitmap)

}
