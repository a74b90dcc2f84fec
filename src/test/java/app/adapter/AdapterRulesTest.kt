/*
 * Checks two adapter rules under Robolectric. A sort saved in the preferences is applied when
 * MediaAdapter restores its settings, and a search keeps only the apps whose name contains the
 * query.
 */
package app.adapter

import android.app.Application
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.model.MediaItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.AppPrefs
import java.io.File

/**
 * The plain Application keeps the app's own application class from starting during these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdapterRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun savedSortByDateDescendingShowsTheNewestMediaFirst() {
        // These stored values are the sort the adapter is expected to pick up.
        AppPrefs.putString(app, "tag_filter_type", "Date")
        AppPrefs.putString(app, "tag_sort_type", "Descending")
        // Modified in March 2023, January 2024 and June 2023.
        val times = listOf(1677628800000L, 1704067200000L, 1685577600000L)
        val items = times.mapIndexed { i, time ->
            val file = File(app.filesDir, "m$i.jpg").apply { writeText("x"); setLastModified(time) }
            MediaItem(file.name, file.path, file.name, file.path, 1L, "album")
        }
        val adapter = MediaAdapter(items, object : MediaAdapter.MediaAdapterListener {
            override fun getSelectionMode() = 1
            override fun onItemClick(albumItem: MediaItem) {}
            override fun onItemLongClick(albumItem: MediaItem) {}
        })

        // runBlocking returns only after every coroutine launched in its scope finishes, so the
        // list is final by the assertion.
        runBlocking { adapter.restoreSettings(app, this, this) }

        // Newest first by time: m1 at 1704067200000, then m2 at 1685577600000, then m0 at
        // 1677628800000.
        assertEquals(listOf("m1.jpg", "m2.jpg", "m0.jpg"), adapter.displayedAlbums.map { it.name })
    }

    @Test
    fun searchShowsTheAppsWhoseNameHoldsTheQuery() {
        val apps = arrayListOf(AppInfo("Camera", "com.example.camera"), AppInfo("Mail", "com.example.mail"))
        val adapter = AppLockAdapter(apps, AppLockAdapter.AppLockType.APP, null)

        // "Mai" occurs in "Mail" but not in "Camera", so one app remains.
        runBlocking { appLockSearch("Mai", this, adapter) }

        assertEquals(listOf("Mail"), adapter.filteredApps.map { it.appName })
    }
}
