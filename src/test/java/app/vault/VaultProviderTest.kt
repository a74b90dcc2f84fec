package app.vault

import android.app.Application
import android.os.Environment
import androidx.room.Room
import app.common.toMediaItem
import app.support.HiddenMediaPath
import com.norvarex.applock.db.MediaDatabase
import com.norvarex.applock.model.Album
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VaultProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun importedFileGoesToHiddenAlbumThenTrashThenBackToItsPath() {
        Databases.dbMedia = Room.inMemoryDatabaseBuilder(app, MediaDatabase::class.java).allowMainThreadQueries().build()
        val dao = Databases.dbMediaLock.mediaDao()
        VaultProvider.loadAll()
        val original = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.jpg")
        original.parentFile!!.mkdirs()
        original.writeText("photo")
        val albumPath = HiddenMediaPath.PATH + File.separator + "Trip"

        VaultProvider.createAlbum(Album("Trip", albumPath, "Trip", albumPath), listOf(original.path.toMediaItem()))
        val album = VaultProvider.albums.single { it.album.name == "Trip" }
        val hidden = album.videos.single()
        assertFalse(original.exists())
        assertEquals(File(albumPath), File(hidden.path).parentFile)
        assertEquals("photo", File(hidden.path).readText())
        assertEquals(listOf(hidden), dao.getMediasByAlbumId(album.album.id))

        VaultProvider.moveToTrash(arrayListOf(album), false)
        val trashed = VaultProvider.trashAlbum.videos.single()
        assertEquals(hidden.path, trashed.path)
        assertEquals(listOf(trashed), dao.getTrashAlbum()!!.videos)
        assertTrue(dao.getMediasByAlbumId(album.album.id).isEmpty())

        VaultProvider.restoreMedias(app, listOf(trashed), false)
        assertEquals("photo", original.readText())
        assertFalse(File(hidden.path).exists())
        assertTrue(dao.getTrashAlbum()!!.videos.isEmpty())
    }
}
