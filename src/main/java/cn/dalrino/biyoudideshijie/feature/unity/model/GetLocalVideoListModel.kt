/*
 * Lists the device's external videos, newest modified first, as LocalVideo objects that carry the
 * file path, the duration and a content URI. Entries without a positive duration are left out. The
 * MediaStore query runs on the IO dispatcher inside a suspend call, so callers can await it from
 * any coroutine.
 */
package cn.dalrino.biyoudideshijie.feature.unity.model

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import cn.dalrino.biyoudideshijie.feature.unity.data.LocalVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLocalVideoListModel {
    /**
     * Projection for the query. It must contain every column that the loop below reads through
     * getColumnIndex.
     */
    private val sLocalVideoColumns = arrayOf(
        "_id",
        "_data",
        "duration"
    )

     suspend fun getLocalVideoList(context: Context): List<LocalVideo> =
        withContext(Dispatchers.IO){
        val result = arrayListOf<LocalVideo>()

        val cursor = context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				sLocalVideoColumns, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")
		// A null cursor or an empty result skips the loop, and the method returns an empty list.
		if (cursor != null && cursor.moveToFirst()) {
			while (true) {
				val localVideo = LocalVideo()
				val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID))
				val data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
				val duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
				localVideo.path = data
				localVideo.duration = duration
				// Builds a content URI from the row id. For id 42, the external video URI gains a
				// final segment of 42.
				val parse: Uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
				localVideo.videoUrl = parse
				// Videos without a positive duration are skipped
				if (duration > 0) {
					result.add(localVideo)
				}
				if (!cursor.moveToNext()) {
					break
				}
			}
		}
		cursor?.close()
		result
	}
}
