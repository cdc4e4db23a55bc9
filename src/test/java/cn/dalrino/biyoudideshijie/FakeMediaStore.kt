/*
 * Serves MediaStore's authority in Robolectric tests from in-memory rows kept in the companion
 * object, so every provider instance shares them. install resets rows, cursors and refuseInserts
 * but not nextId. addImage and addVideo seed rows pointing at real files, and query, insert,
 * update, getType and openFile all read or change those same rows.
 */
package cn.dalrino.biyoudideshijie

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/** The phone's gallery for the tests: MediaStore's images and videos, kept as rows over real files. */
class FakeMediaStore : ContentProvider() {
    companion object {
        /**
         * Besides media columns, each row holds table (its content URI's path), plus inserted=true
         * for app inserts.
         */
        private val rows = mutableListOf<MutableMap<String, Any?>>()
        private val cursors = mutableListOf<Cursor>()
        /**
         * Ids only grow and by default double as DATE_MODIFIED, so later rows sort as newer.
         */
        private var nextId = 100L
        lateinit var dir: File
        /**
         * When set, insert returns null, which ImageUtil turns into an IOException.
         */
        var refuseInserts = false

        /** Puts the gallery in place, empty, with its files in dir. */
        fun install(dir: File) {
            rows.clear()
            cursors.clear()
            refuseInserts = false
            this.dir = dir
            Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        }

        /**
         * BUCKET_ID is the bucket name's hashCode as text, so buckets with the same name share one
         * id.
         */
        fun addImage(file: File, bucket: String, size: Long = file.length()): Uri =
            add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, mapOf(
                MediaStore.Images.Media.BUCKET_ID to bucket.hashCode().toString(),
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME to bucket,
                MediaStore.Images.Media.MIME_TYPE to "image/png",
                MediaStore.Images.Media.SIZE to size,
                MediaStore.Images.Media.WIDTH to 64, MediaStore.Images.Media.HEIGHT to 64))

        fun addVideo(file: File, durationMillis: Long): Uri =
            add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, mapOf(MediaStore.Video.Media.DURATION to durationMillis))

        /** How many of the cursors that the gallery handed out are still open. */
        fun openCursors() = synchronized(cursors) { cursors.count { !it.isClosed } }

        /** The rows of images inserted by the app. */
        fun inserted() = rows.filter { it["inserted"] == true }

        private fun add(table: Uri, file: File, values: Map<String, Any?>): Uri {
            // Example: the first row after the class loads gets id 100, a URI ending in /100 and
            // DATE_MODIFIED 100.
            val id = nextId++
            val row = mutableMapOf<String, Any?>("table" to table.path, MediaStore.MediaColumns._ID to id,
                MediaStore.MediaColumns.DATA to file.absolutePath, MediaStore.MediaColumns.DISPLAY_NAME to file.name,
                MediaStore.MediaColumns.DATE_MODIFIED to id)
            // Caller values go in after the defaults, so they can override them.
            row.putAll(values)
            rows.add(row)
            return ContentUris.withAppendedId(table, id)
        }

        private fun row(uri: Uri) = rows.firstOrNull { it[MediaStore.MediaColumns._ID] == ContentUris.parseId(uri) }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        // Rows match by the URI's path, so image queries never see video rows.
        var found = rows.filter { it["table"] == uri.path }
        if (selection != null && selectionArgs != null) {
            // Only one equality is understood: e.g. "bucket_id = ?" with ["123"] keeps the rows
            // whose bucket_id prints as 123.
            val column = selection.substringBefore('=').trim()
            found = found.filter { it[column]?.toString() == selectionArgs[0] }
        }
        // Only DESC is applied, on the column before the first space, which must hold Longs; other
        // orders keep insertion order.
        if (sortOrder?.endsWith("DESC") == true) {
            found = found.sortedByDescending { it[sortOrder.substringBefore(' ')] as Long }
        }
        // Without a projection, the columns are the union of the matched rows' keys, table
        // included; a row lacking a column reads null there.
        val columns = projection ?: found.flatMap { it.keys }.distinct().toTypedArray()
        return MatrixCursor(columns).apply { found.forEach { row -> addRow(columns.map { row[it] }) } }
            .also { synchronized(cursors) { cursors.add(it) } }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (refuseInserts) return null
        // insert writes no file; openFile creates it on the first write, in dir, named after
        // DISPLAY_NAME or else media.
        val file = File(dir, values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "media")
        return add(uri, file, values?.keySet()?.associateWith { values.get(it) }.orEmpty() + ("inserted" to true))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        row(uri)?.putAll(values?.keySet()?.associateWith { values.get(it) }.orEmpty())
        // Selection is ignored; the count is 1 when the id has a row, else 0.
        return if (row(uri) == null) 0 else 1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun getType(uri: Uri) = row(uri)?.get(MediaStore.MediaColumns.MIME_TYPE) as String?

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val file = File(row(uri)?.get(MediaStore.MediaColumns.DATA) as String? ?: return null)
        // The w mode includes create and truncate, so an inserted image's file is made here.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }
}
