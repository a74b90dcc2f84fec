/*
 * Each test starts from an empty vault and writes real files under external storage. It then
 * either exposes them through a ContentProvider registered for the media authority and rescans the
 * gallery, or moves them straight into a vault album through VaultProvider. Screens open through
 * launch plus settle, which waits for background work and then runs the main looper. Rows are
 * clicked by name, and results are checked in VaultProvider's albums, its trash album and the file
 * system. closeScreens after each test detaches the screens from these shared stores.
 */
package com.norvarex.applock.activity

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.toMediaItem
import app.support.HiddenMediaPath
import app.vault.Databases
import app.vault.MediaAlbumScanner
import app.vault.VaultProvider
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.BaseLockAppApplication
import com.norvarex.applock.model.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/** The vault screens over a gallery served like MediaStore (a test provider over real files). */
@RunWith(RobolectricTestRunner::class)
class VaultScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeScreens()

    @Before
    fun emptyVault() {
        openEmptyVault()
    }

    /**
     * Each file holds its own relative path as text, so a later check can tell that a file at a
     * path is the same one.
     */
    private fun file(name: String) = File(Environment.getExternalStorageDirectory(), name).apply {
        parentFile!!.mkdirs()
        writeText(name)
    }

    /** The files as MediaStore rows (bucket = folder name), then the gallery scanned. */
    private fun gallery(vararg files: File) {
        // Registered under the media authority, the provider answers queries on the external
        // images and video URIs. Any other URI gets an empty cursor with the requested columns.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
                MatrixCursor(projection).apply {
                    val video = uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    if (video || uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
                        // Names ending in .mp4 go to the video query and all others to the images
                        // query. Row values are positional, so they must line up with the
                        // projection the scanner passes. Each row holds the path, the index, the
                        // folder name (Camera for DCIM/Camera/a.jpg) and 0.
                        files.filter { it.name.endsWith(".mp4") == video }
                            .forEachIndexed { i, f -> addRow(arrayOf(f.path, i, f.parentFile!!.name, 0)) }
                    }
                }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        // The scan runs after registration, so the gallery's albums come from exactly these files.
        MediaAlbumScanner.scan(app)
    }

    /** A vault album holding the files (moved in as the import does). */
    private fun hiddenAlbum(name: String, vararg files: File) =
        (HiddenMediaPath.PATH + File.separator + name).let { path ->
            runBlocking(Dispatchers.IO) { VaultProvider.createAlbum(Album(name, path, name, path), files.map { it.path.toMediaItem() }) }
            VaultProvider.albums.single { it.album.name == name }
        }

    private fun settle() {
        // The fixed sleep gives background-thread work time to finish before idle runs what it
        // posted to the main looper.
        Thread.sleep(400)
        idle()
    }

    private fun <T : FragmentActivity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        launch(type, intent).also { settle() }

    private fun albumScreen(id: Long) = open(ActivityAlbum::class.java, Intent(app, ActivityAlbum::class.java).putExtra("open_album", id))

    /** The row of a list whose tv_name (or, without names, the first row). */
    private fun row(screen: FragmentActivity, name: String? = null): View {
        val list = screen.findViewById<RecyclerView>(R.id.rcv)
        // Rows come from view holders, so only rows the RecyclerView has laid out can be found. A
        // name with no such row makes first() throw.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { name == null || it.findViewById<TextView>(R.id.tv_name)?.text == name }
    }

    private fun confirmSheet(screen: FragmentActivity) {
        settle()
        // last() takes the most recently added sheet when several DialogFragments are attached.
        screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
            .requireView().findViewById<View>(R.id.tv_ok).performClick()
        settle()
    }

    @Test
    fun twoPicturesImportedIntoANewAlbum() {
        val a = file("DCIM/Camera/a.jpg")
        val b = file("DCIM/Camera/b.jpg")
        gallery(a, b)
        val screen = open(ImportAlbumActivity::class.java)
        // Checking the Camera album and pressing OK imports its files into a new vault album of
        // that name, moving them out of DCIM.
        row(screen, "Camera").findViewById<View>(R.id.iv_check).performClick()
        screen.findViewById<View>(R.id.tv_ok).performClick()
        settle()
        val album = VaultProvider.albums.single { it.album.name == "Camera" }
        assertEquals(setOf("a.jpg", "b.jpg"), album.videos.map { it.name }.toSet())
        assertFalse(a.exists() || b.exists())
    }

    @Test
    fun theAlbumShowsItsMedia() {
        val album = hiddenAlbum("Trip", file("DCIM/Trip/a.jpg"), file("DCIM/Trip/b.jpg"))
        val screen = albumScreen(album.album.id)
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.rcv).adapter!!.itemCount)
    }

    @Test
    fun mediaMovedToTrashShowsInTheBinAndRecoversIntoItsAlbum() {
        val album = hiddenAlbum("Trip", file("DCIM/Trip/a.jpg"), file("DCIM/Trip/b.jpg"))
        val screen = albumScreen(album.album.id)
        // The first row is selected and removed. After the confirm, one of the two files is in the
        // trash, the album shows one row and the selection is empty.
        row(screen).findViewById<View>(R.id.iv_check).performClick()
        screen.findViewById<View>(R.id.iv_remove).performClick()
        confirmSheet(screen)
        assertEquals(1, VaultProvider.trashAlbum.videos.size)
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.rcv).adapter!!.itemCount)
        assertTrue(screen.selectedMedias.isEmpty())

        val bin = open(TrashActivity::class.java)
        assertEquals(1, bin.findViewById<RecyclerView>(R.id.rcv).adapter!!.itemCount)
        // In the bin, a tap selects the row and tv_recover returns it to Trip, which then holds
        // two files again.
        row(bin).performClick()
        bin.findViewById<View>(R.id.tv_recover).performClick()
        settle()
        assertTrue(VaultProvider.trashAlbum.videos.isEmpty())
        assertEquals(2, VaultProvider.albums.single { it.album.name == "Trip" }.videos.size)
    }

    /** A file gone before the import is not added under a file that does not exist. */
    @Test
    fun mediaAddedToAnAlbumKeepTheirNamesAndTheClipPlays() {
        val album = hiddenAlbum("Trip", file("DCIM/Trip/a.jpg"))
        val gone = file("DCIM/Camera/gone.jpg")
        // gone.jpg is listed by the gallery but deleted after its album is checked. The album must
        // end with a.jpg plus only the two files that still exist.
        gallery(file("DCIM/Camera/forest.jpg"), file("DCIM/Camera/clip2.mp4"), gone)
        val screen = albumScreen(album.album.id)
        screen.findViewById<View>(R.id.iv_add_image).performClick()
        // The intent started by iv_add_image is handed to the import screen, so the import targets
        // this album.
        val import = open(ImportAlbumActivity::class.java, shadowOf(screen).nextStartedActivity)
        row(import, "Camera").findViewById<View>(R.id.iv_check).performClick()
        gone.delete()
        import.findViewById<View>(R.id.tv_ok).performClick()
        settle()
        assertEquals(listOf("a.jpg", "clip2.mp4", "forest.jpg"), album.videos.map { it.name }.sorted())
        val clip = album.videos.single { it.name == "clip2.mp4" }
        val intent = Intent(app, PreviewImageActivity::class.java).putExtra("open_album", album.album.id).putExtra("open_media_path", clip.path)
        val preview = open(PreviewImageActivity::class.java, intent)
        // ViewPager2 holds its pages in an inner RecyclerView at child 0, and the holder at
        // currentItem is the page showing the clip.
        val page = (preview.binding.vp.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(preview.binding.vp.currentItem)!!
        page.itemView.findViewById<View>(R.id.iv_play).performClick()
        // The play click must start a viewer on a file Uri of the clip's path inside the vault.
        assertEquals(Uri.fromFile(File(clip.path)), shadowOf(preview).nextStartedActivity.data)
    }

    @Test
    fun unhidePutsTheFileBackAtItsOriginalPath() {
        val original = file("DCIM/Trip/a.jpg")
        val album = hiddenAlbum("Trip", original)
        val screen = albumScreen(album.album.id)
        row(screen).findViewById<View>(R.id.iv_check).performClick()
        screen.findViewById<View>(R.id.iv_restore).performClick()
        confirmSheet(screen)
        // After unhide, the original path holds a file again, and its text, its own path, shows it
        // is the file that was moved in.
        assertEquals("DCIM/Trip/a.jpg", original.readText())
    }

    @Test
    fun moveDoesItIntoAnotherAlbum() {
        val trip = hiddenAlbum("Trip", file("DCIM/Trip/a.jpg"))
        val home = hiddenAlbum("Home", file("DCIM/Home/b.jpg"))
        val screen = albumScreen(trip.album.id)
        row(screen).findViewById<View>(R.id.iv_check).performClick()
        screen.findViewById<View>(R.id.iv_move).performClick()
        val move = open(ActivityMoveToAlbum::class.java, shadowOf(screen).nextStartedActivity)
        // Tapping the Home row moves the selected file there. Home then holds both files, Trip is
        // empty and the move screen finishes.
        row(move, "Home").performClick()
        settle()
        assertEquals(listOf("a.jpg", "b.jpg"), home.videos.map { it.name }.sorted())
        assertTrue(trip.videos.isEmpty())
        assertTrue(move.isFinishing)
    }

    @Test
    fun homeCountsTheVaultMediaOnArrivalAndAfterComingBack() {
        hiddenAlbum("Trip", file("DCIM/Trip/a.jpg"), file("DCIM/Trip/b.jpg"))
        val home = open(Home::class.java)
        // The count shown is the vault's total media, 2 here. It must read the same on first open
        // and after comeBack replays pause through resume.
        assertEquals("2", home.binding.tvTitleVaultMore.text)
        home.comeBack()
        settle()
        assertEquals("2", home.binding.tvTitleVaultMore.text)
    }

    /** Back in the foreground, the app rebuilds its media database and closes the one it replaces. */
    @Test
    fun comingBackToTheAppClosesTheMediaDatabaseItReplaces() {
        val old = Databases.dbMediaLock
        // what ProcessLifecycleOwner calls when the app comes back to the foreground (ON_START)
        (app as BaseLockAppApplication).onStartApplication()
        idle()
        // Waits up to 5 s for the database reference to be replaced, then 100 ms more, before
        // checking that the old instance was closed.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && Databases.dbMediaLock === old) Thread.sleep(10)
        Thread.sleep(100)
        assertFalse(old.isOpen)
    }

    @Test
    fun aVideoOpensThePlayerWhichPlaysIt() {
        val album = hiddenAlbum("Clips", file("Movies/Clips/c.mp4"))
        val intent = Intent(app, PreviewImageActivity::class.java).putExtra("open_album", album.album.id)
        val preview = open(PreviewImageActivity::class.java, intent)
        // The intent from the play button is checked for the file Uri and then used to open
        // ExoPlayerActivity. Its player must have that Uri as its current item and be set to play
        // when ready.
        preview.findViewById<View>(R.id.iv_play).performClick()
        val play = shadowOf(preview).nextStartedActivity
        assertEquals(Uri.fromFile(File(album.videos.single().path)), play.data)
        val player = open(ExoPlayerActivity::class.java, play).player
        assertEquals(play.data, player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(player.playWhenReady)
    }
}
