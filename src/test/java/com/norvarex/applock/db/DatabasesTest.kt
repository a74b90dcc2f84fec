/*
 * Checks under Robolectric that the two Room databases assigned into Databases keep their rows
 * across a close and reopen, and how the media DAO treats the album flagged as recycling. open()
 * builds both databases on fixed names: the app database by name and the media database by a path
 * in filesDir. A second open() in the same test therefore reads the same files. close() runs after
 * every test, so each test has to call open() first.
 */
package com.norvarex.applock.db

import android.app.Application
import androidx.room.Room
import app.vault.Databases
import com.norvarex.applock.model.Album
import com.norvarex.applock.model.AlbumWithMedias
import com.norvarex.applock.model.MediaItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabasesTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open() {
        Databases.dbAppLock = Room.databaseBuilder(app, AppDatabase::class.java, "lockapp.db").allowMainThreadQueries().build()
        Databases.dbMediaLock = Room.databaseBuilder(app, MediaDatabase::class.java, File(app.filesDir, ".mediaapp.db").path)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() {
        Databases.dbAppLock.close()
        Databases.dbMediaLock.close()
    }

    /**
     * Paths are built from the name, so media("a", 5) gives "/vault/a", "a.jpg" and "/DCIM/a.jpg"
     * in album 5. The asserts rebuild expected items with this same call.
     */
    private fun media(name: String, albumId: Long) = MediaItem(name, "/vault/$name", "$name.jpg", "/DCIM/$name.jpg", albumId, "")

    @Test
    fun lockedAppAndAlbumSurviveReopen() {
        open()
        Databases.dbAppLock.appLockDao().insert(LockedAppEntity("com.example.mail", 3))
        val id = Databases.dbMediaLock.albumDao().insert(Album("Trip", "/vault/Trip", "Trip", "/vault/Trip"))
        Databases.dbMediaLock.mediaDao().insertAll(listOf(media("a", id)))
        close()

        open()
        assertEquals(listOf(LockedAppEntity("com.example.mail", 3)), Databases.dbAppLock.appLockDao().getAll())
        // The expected album passes the id that insert returned as its last argument, matching the
        // row read back after the reopen.
        val album = Album("Trip", "/vault/Trip", "Trip", "/vault/Trip", id)
        assertEquals(AlbumWithMedias(album, mutableListOf(media("a", id))), Databases.dbMediaLock.mediaDao().getAlbumById(id))
    }

    @Test
    fun trashAlbumIsKeptApartAndDeleteByAlbumIdDropsMedia() {
        open()
        val dao = Databases.dbMediaLock.mediaDao()
        val trashId = Databases.dbMediaLock.albumDao().insert(Album("trash", "/vault/trash", isRecycling = "true"))
        val id = Databases.dbMediaLock.albumDao().insert(Album("Trip", "/vault/Trip"))
        dao.insertAll(listOf(media("a", id), media("t", trashId)))

        // getAll lists only the Trip album; the one inserted with isRecycling = "true" is left
        // out.
        assertEquals(listOf(id), dao.getAll().map { it.album.id })
        assertEquals(listOf(media("t", trashId)), dao.getRecyclingAlbum()!!.videos)
        // getAlbumById gives null for the recycling album's id, even though it holds an item;
        // getRecyclingAlbum above is how that album is read.
        assertNull(dao.getAlbumById(trashId))

        // After deleteByAlbumId, Trip itself is still found but with no items, while the recycling
        // album keeps its one item.
        dao.deleteByAlbumId(id)
        assertEquals(emptyList<MediaItem>(), dao.getAlbumById(id)!!.videos)
        assertEquals(1, dao.getRecyclingAlbum()!!.videos.size)
    }
}
