/*
 * Receives a gallery save result; imageUri is null on the pre-Android 10 path.
 */
package cn.dalrino.biyoudideshijie.utils

import android.net.Uri

interface NewImageSaveCallback {
    fun onImageSaveSuccess(filePath: String, imageUri: Uri?)
    fun onImageSaveFailed(errormessage: String)
}
