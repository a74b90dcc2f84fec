/*
 * Checks that locking an app through PackageProvider writes a row to the app-lock database, tells
 * registered listeners, and survives a reload. The test installs a launchable package in
 * Robolectric's package manager, adds it and locks it. It then clears the in-memory app list and
 * adds the package again, so the new entry's locked state can only come from the stored row.
 */
package app.vault

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import androidx.room.Room
import com.norvarex.applock.db.AppDatabase
import com.norvarex.applock.db.LockedAppEntity
import com.norvarex.applock.model.AppInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackageProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pkg = "com.example.mail"

    @Test
    fun lockedAppIsStoredToldToListenersAndLoadedBackAsLocked() {
        // An in-memory Room database replaces the shared one, so no rows from earlier runs exist.
        // Main-thread queries are allowed because getAll below is called straight from the test
        // thread.
        Databases.dbAppLock = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val appInfo = ApplicationInfo().apply { packageName = pkg; publicSourceDir = "/data/app/$pkg/base.apk" }
        // The package is installed and also given a resolve entry for the MAIN/LAUNCHER intent, so
        // a launcher query finds it; both entries share one ApplicationInfo.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = appInfo } })
        // The latch lets the test wait, up to 5 seconds below, for onAppLocked on whichever thread
        // it is called.
        val locked = CountDownLatch(1)
        val listener = object : PackageProvider.PackageProviderListener {
            override fun onAppAdded(appInfo: AppInfo) {}
            override fun onAppRemoved() {}
            override fun onAppUnlocked(appInfo: AppInfo) {}
            override fun onListsUpdated() {}
            override fun onListsReady() {}
            override fun onAppLocked(appInfo: AppInfo) = locked.countDown()
            override fun onAppHidden(appInfo: AppInfo) {}
            override fun onListsReset() {}
        }
        PackageProvider.addListener(listener)

        runBlocking { PackageProvider.addApp(app, pkg) }
        // single fails if addApp produced no entry, or more than one, for the package in list 1.
        val mail = PackageProvider.getAppsByType(1).single { it.packageName == pkg }
        assertFalse(mail.isLocked)
        PackageProvider.lockApp(mail)

        // Exactly one row, holding the package and Lock.state, must exist as soon as lockApp
        // returns, before the listener is awaited.
        assertEquals(listOf(LockedAppEntity(pkg, AppLockStatus.Lock.state)), Databases.dbAppLock.appLockDao().getAll())
        assertTrue(locked.await(5, TimeUnit.SECONDS))

        // A new process starts with empty lists and reads the stored state back.
        PackageProvider.allApps.clear()
        // The database is not cleared, so adding the same package again must build a fresh AppInfo
        // whose lock comes from the row stored above.
        runBlocking { PackageProvider.addApp(app, pkg) }
        val reloaded = PackageProvider.getAppsByType(1).single { it.packageName == pkg }
        assertTrue(reloaded !== mail && reloaded.isLocked)
        // Type 3 holds only the reloaded entry, not the earlier object.
        assertEquals(listOf(reloaded), PackageProvider.getAppsByType(3))
        // PackageProvider is a shared object, so the listener is removed to keep it from hearing
        // later tests.
        PackageProvider.removeListener(listener)
    }
}
