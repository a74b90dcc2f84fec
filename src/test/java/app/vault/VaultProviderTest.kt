/*
 * Follows one photo through VaultProvider: a file written to the camera folder is moved into a new
 * hidden album, then moved to the trash, then restored to where it came from. After each step the
 * test checks both the files on disk and the media database, so a step that updates only one of
 * them fails.
 */
package app.vault

import android.os.Environment
import app.common.toMediaItem
import app.support.HiddenMediaPath
import com.norvarex.applock.activity.closeScreens
import com.norvarex.applock.activity.openEmptyVault
import com.norvarex.applock.model.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VaultProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeScreens()

    /** Database work off the main thread, where the app does it. */
    private fun <T> io(work: () -> T): T = runBlocking(Dispatchers.IO) { work() }

    @Test
    fun importedFileGoesToHiddenAlbumThenTrashThenBackToItsPath() {
        openEmptyVault()
        val dao = Databases.dbMediaLock.mediaDao()
        val original = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.jpg")
        // The camera folder is created first, because writeText fails when the parent folder is
        // missing.
        original.parentFile!!.mkdirs()
        original.writeText("photo")
        val albumPath = HiddenMediaPath.PATH + File.separator + "Trip"

        // After createAlbum the source file is gone, and its bytes sit in a file directly inside
        // the album folder with one database row for the album.
        io { VaultProvider.createAlbum(Album("Trip", albumPath, "Trip", albumPath), listOf(original.path.toMediaItem())) }
        val album = VaultProvider.albums.single { it.album.name == "Trip" }
        val hidden = album.videos.single()
        assertFalse(original.exists())
        assertEquals(File(albumPath), File(hidden.path).parentFile)
        assertEquals("photo", File(hidden.path).readText())
        assertEquals(listOf(hidden), io { dao.getMediasByAlbumId(album.album.id) })

        io { VaultProvider.moveToTrash(arrayListOf(album), false) }
        val trashed = VaultProvider.trashAlbum.videos.single()
        // Trashing leaves the file at its hidden path; only its album changes, from Trip to the
        // recycling album.
        assertEquals(hidden.path, trashed.path)
        assertEquals(listOf(trashed), io { dao.getRecyclingAlbum()!!.videos })
        assertTrue(io { dao.getMediasByAlbumId(album.album.id) }.isEmpty())

        // restoreMedias writes the bytes back to the camera path and removes both the hidden copy
        // and its trash entry.
        io { VaultProvider.restoreMedias(app, listOf(trashed), false) }
        assertEquals("photo", original.readText())
        assertFalse(File(hidden.path).exists())
        assertTrue(io { dao.getRecyclingAlbum()!!.videos }.isEmpty())
    }
}
