/*
 * Receives the gallery save outcome: a full file path or an error message.
 */
package cn.dalrino.biyoudideshijie.utils

interface SaveToGalleryCallback {
    fun saveToGallerySuccess(fullFilePath: String)
    fun saveToGalleryFailed(errorMessage: String)
}
