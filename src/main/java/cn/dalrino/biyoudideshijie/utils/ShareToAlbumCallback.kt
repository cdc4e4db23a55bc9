/*
 * Reports album share results; message may be null when an exception has none.
 */
package cn.dalrino.biyoudideshijie.utils

interface ShareToAlbumCallback {
    fun shareToAlbumSuccess()
    fun shareToAlbumFailed(message: String?)
}
