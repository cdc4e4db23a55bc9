/*
 * Reads the device's images from MediaStore into PhotoInfo objects, either as one flat list or
 * grouped by album bucket. Both public readers query external images by descending _ID and pass
 * each row to getPhoto, so their projections must include the columns it reads. Album grouping
 * also calls getCount once for each newly seen bucket, which costs an extra query. Results go into
 * containers the caller supplies, and success is reported as a Boolean rather than by throwing.
 */
package cn.dalrino.biyoudideshijie.feature.unity.model

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.base.http.UgcBaseModel
import cn.dalrino.biyoudideshijie.feature.unity.data.PhotoInfo
import cn.dalrino.biyoudideshijie.feature.unity.data.SystemAlbum
import cn.dalrino.biyoudideshijie.feature.unity.data.SystemAlbumGroupInfo
import cn.dalrino.biyoudideshijie.utils.ApplicationUtils
import com.blankj.utilcode.util.LogUtils

class SelectClockInModel : UgcBaseModel<FeedRemoteService>() {

    /**
     * Counts images whose BUCKET_ID equals id, using a separate query's row count. A null or empty
     * cursor gives 0, and the cursor is closed on both paths. The count covers the whole bucket,
     * independent of the rows the caller is walking.
     */
    private fun getCount(contentResolver: ContentResolver, uri: Uri, id: String): Int {
        val sql = MediaStore.Images.Media.BUCKET_ID + "=?"
        var cursor: Cursor? = contentResolver.query(uri, null, sql, arrayOf(id), null)

        return if (cursor != null && cursor.moveToFirst()) {
            val count = cursor.count
            cursor.close()
            count
        } else {
            cursor?.close()
            0
        }
    }

    /**
     * Maps the cursor's current row to a PhotoInfo without moving the cursor. photoId must parse
     * as a Long because it is appended to the external images URI. For _ID 42, that URI ending in
     * 42 is stored as the same string in photoCoverFull, photoCover and localPathUri.
     */
    private fun getPhoto(cursor: Cursor): PhotoInfo {
        val photo = PhotoInfo()
        photo.photoId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID))
        photo.localPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
        photo.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE))
        photo.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
        photo.width = cursor.getFloat(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH))
        photo.height = cursor.getFloat(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))
        photo.lastModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
        val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo.photoId.toLong())

        photo.photoCoverFull = contentUri.toString()
        photo.photoCover = contentUri.toString()
        photo.localPathUri = contentUri.toString()
        return photo
    }


    override fun createApiStores(): Class<FeedRemoteService> {
        return FeedRemoteService::class.java
    }


    /**
     * Fills data with a "recent" group holding every photo, then one group per bucket name, in the
     * order each bucket first appears. Rows are walked by descending _ID. Returns false when the
     * query is null or has no rows, or when reading fails. Exceptions are logged, not thrown.
     */
    fun getSystemAlbumGroup(data: SystemAlbum, contentResolver: ContentResolver): Boolean {
        val mAllPhotoGroupId: Int = -1
        var isSuccess = true
        val sStore_Images = arrayOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DATE_MODIFIED
        )
        var cursor: Cursor? = null
        try {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            cursor = contentResolver.query(
                uri,
                sStore_Images,
                null,
                null,
                MediaStore.Images.Media._ID + " DESC",
                null
            )
            if (cursor != null) {
                cursor.moveToFirst()
            }
            // moveToFirst on an empty cursor leaves it after the last row, so this single check
            // covers both a null query and a result with no rows.
            if (cursor == null || cursor.isAfterLast) {
                isSuccess = false
            } else {
                // The "recent" group collects every photo across all albums
                val allPhotoGroupName: String = ApplicationUtils.getApplication().getApplicationContext()
                    .getString(R.string.a_recent)
                val allPhotoGroupInfo: SystemAlbumGroupInfo = SystemAlbumGroupInfo()
                // The recent group is registered under its display name before the loop, so it
                // precedes every bucket group added during this call and takes that name in
                // albumNameMap.
                data.albumNameMap.put(allPhotoGroupName, allPhotoGroupInfo)
                data.groupInfoList.add(allPhotoGroupInfo)
                while (!cursor.isAfterLast) {
                    val photo: PhotoInfo = getPhoto(cursor)
                    val bucketName =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                    // A bucket seen before only gains the photo. Its count came from getCount when
                    // the group was created, so the count is not bumped here.
                    if (data.albumNameMap.containsKey(bucketName)) {
                        data.albumNameMap[bucketName]?.photoInfoList?.add(photo)
                    } else {
                        val photoGroupInfo: SystemAlbumGroupInfo = SystemAlbumGroupInfo()
                        @SuppressLint("Range") val groupId =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))
                        photoGroupInfo.groupId = groupId
                        // One extra query runs for each distinct bucket name. With three buckets
                        // in the result, this issues three count queries.
                        photoGroupInfo.count = getCount(contentResolver, uri, photoGroupInfo.groupId)
                        photoGroupInfo.name = bucketName
                        photoGroupInfo.photoInfoList.add(photo)
                        // Rows arrive by descending _ID, so the bucket's cover comes from the
                        // first row met for it, which is its highest-_ID image.
                        if (photoGroupInfo.headImage.isEmpty()) {
                            photoGroupInfo.headImage = photo.photoCover
                        }
                        data.groupInfoList.add(photoGroupInfo)
                        // Groups are keyed by bucket display name, so two buckets that share a
                        // name merge into the group of the first one.
                        data.albumNameMap.put(photoGroupInfo.name, photoGroupInfo)
                    }
                    // The empty-name guard sets the recent group's name, cover and id once rather
                    // than on every row. The cover is taken from the row being processed at that
                    // moment.
                    if (allPhotoGroupInfo.name.isEmpty()) {
                        allPhotoGroupInfo.name = allPhotoGroupName
                        allPhotoGroupInfo.headImage = photo.photoCover
                        allPhotoGroupInfo.groupId = "" + mAllPhotoGroupId
                    }
                    // The recent group's count grows by one for each row walked, while bucket
                    // counts come from getCount.
                    allPhotoGroupInfo.count += 1
                    allPhotoGroupInfo.photoInfoList.add(photo)
                    cursor.moveToNext()
                }
                isSuccess = true
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            isSuccess = false
        } finally {
            // Closing in finally releases the cursor whether the walk completes, finds no rows or
            // throws.
            cursor?.close()
        }
        return isSuccess
    }

    /**
     * Appends every image to data, by descending _ID, without clearing it first. Returns false
     * when the query is null or has no rows, or when reading fails.
     */
    fun getSystemPhotos(data: ArrayList<PhotoInfo>, contentResolver: ContentResolver): Boolean {
        var isSuccess = true
        val sStore_Images = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.DATE_MODIFIED,
        )
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                sStore_Images,
                null,
                null,
                MediaStore.Images.Media._ID + " DESC",
                null
            )
            if (cursor != null) {
                cursor.moveToFirst()
            }
            if (cursor == null || cursor.isAfterLast) {
                isSuccess = false
            } else {
                // Rows already in data are kept, so calling this twice on the same list duplicates
                // every photo.
                while (!cursor.isAfterLast) {
                    val photo: PhotoInfo = getPhoto(cursor)
                    data.add(photo)
                    cursor.moveToNext()
                }
                isSuccess = true
            }
        } catch (e: Exception) {
            // A failure partway through leaves the rows added so far in data while still returning
            // false.
            LogUtils.e(e)
            isSuccess = false
        } finally {
            cursor?.close()
        }
        return isSuccess
    }


}
