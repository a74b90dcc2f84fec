/*
 * Feeds MediaAlbumScanner a fake provider registered under the media authority, whose cursors are
 * built from listed rows, and checks the shared albums list it fills. The first test shows that
 * rows are grouped by bucket, kept only when their file exists, and given an album path under
 * HiddenMediaPath.PATH. The second shows that a scan failing in the provider does not block a
 * later one, and that the later scan closes every cursor it opened.
 */
package app.vault

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.support.HiddenMediaPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaAlbumScannerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Creates the file under external storage, with parent directories, so the scanner finds it on
     * disk; its content is just its name.
     */
    private fun file(name: String) = File(Environment.getExternalStorageDirectory(), name).apply {
        parentFile!!.mkdirs()
        writeText(name)
    }

    @Test
    fun scanGroupsExistingMediaStoreFilesByBucket() {
        val a = file("DCIM/Camera/a.jpg")
        val b = file("DCIM/Camera/b.jpg")
        val c = file("Movies/c.mp4")
        // This file is never written, so its row names a path with nothing behind it and no Gone
        // album is expected.
        val gone = File(Environment.getExternalStorageDirectory(), "Gone/d.jpg")
        // (uri, path, bucket) rows; internal storage has none.
        val rows = listOf(
            Triple(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, a, "Camera"),
            Triple(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, b, "Camera"),
            Triple(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gone, "Gone"),
            Triple(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, c, "Movies"),
        )
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            // Returns only the rows for the queried URI; any other URI gets an empty cursor with
            // the same columns.
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
                MatrixCursor(projection).apply {
                    // MatrixCursor fills rows by position and rejects a row whose length differs
                    // from the projection. The four values must therefore match the scanner's four
                    // columns in order; i restarts at 0 for each URI.
                    rows.filter { it.first == uri }.forEachIndexed { i, row -> addRow(arrayOf(row.second.path, i, row.third, 0)) }
                }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        // albums persists between scans, so it is emptied before each test.
        MediaAlbumScanner.albums.clear()

        MediaAlbumScanner.scan(app)

        val albums = MediaAlbumScanner.albums.associate { it.album.name to it.videos.map { m -> m.path } }
        // a and b stay in row order within Camera, and the Gone row is dropped.
        assertEquals(mapOf("Camera" to listOf(a.path, b.path), "Movies" to listOf(c.path)), albums)
        val camera = MediaAlbumScanner.albums.single { it.album.name == "Camera" }.album
        assertEquals(HiddenMediaPath.PATH + File.separator + "Camera", camera.path)
        assertTrue(camera.isFromGallery)
    }

    /** A scan that throws (storage denied) does not stop the next one, which closes its cursors. */
    @Test
    fun aScanThatThrowsDoesNotStopTheNextWhichClosesItsCursors() {
        val a = file("DCIM/Camera/a.jpg")
        var denied = true
        val cursors = ArrayList<Cursor>()
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
                if (denied) throw SecurityException("denied")
                return MatrixCursor(projection).apply {
                    if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) addRow(arrayOf(a.path, 0, "Camera", 0))
                    // Only cursors from the permitted scan are collected, since the denied one
                    // throws before creating any.
                    cursors += this
                }
            }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        MediaAlbumScanner.albums.clear()
        assertThrows(SecurityException::class.java) { MediaAlbumScanner.scan(app) }
        denied = false
        MediaAlbumScanner.scan(app)
        assertEquals(listOf("Camera"), MediaAlbumScanner.albums.map { it.album.name })
        // The permitted scan made four queries, and each of their cursors was closed.
        assertEquals(4, cursors.size)
        assertTrue(cursors.all { it.isClosed })
    }
}
