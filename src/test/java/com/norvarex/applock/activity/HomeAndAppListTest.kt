/*
 * Tests Home's locked-app count and AppLockListActivity: locking and unlocking from the list, the
 * permission sheet shown when overlay or usage access is missing, hiding notifications, search,
 * the new-app prompt and recreation. Every test starts with Chat added to PackageProvider.allApps
 * and usage access allowed. Each ends by removing Chat from the provider and both Chat and Maps
 * from the list. The screens do list work on background scopes, so settle sleeps before idling the
 * main looper. rows and tab find the RecyclerViews, and tapChat taps Chat's row in the first tab.
 */
package com.norvarex.applock.activity

import android.app.AppOpsManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.applist.AppListFragment
import app.dialog.PermissionDialog
import app.dialog.PermissionDialogFragment
import app.dialog.UnlockConfirmDialog
import app.vault.Databases
import app.vault.PackageProvider
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.model.AppType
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSettings

/** Home's counters and the app lists (lock, unlock, hide notifications, search). */
@RunWith(RobolectricTestRunner::class)
class HomeAndAppListTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeScreens()
    /**
     * Tests read isLocked and isHideNotification straight from these instances, so the screens
     * must change the very objects held in allApps.
     */
    private val chat = AppInfo("Chat", "com.example.chat").apply { type = AppType.Third }
    private val maps = AppInfo("Maps", "com.example.maps").apply { type = AppType.Third }

    @Before
    fun listOneApp() {
        awaitAppScan()
        PackageProvider.allApps.add(chat)
        // Usage access starts allowed, so in most tests only the overlay setting decides whether
        // the permission sheet opens.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    @After
    fun unlist() {
        // removeApp runs on the IO dispatcher. Removing Maps from the list does nothing when the
        // test never added it.
        runBlocking(Dispatchers.IO) { PackageProvider.removeApp(chat.packageName) }
        PackageProvider.allApps.remove(chat)
        PackageProvider.allApps.remove(maps)
    }

    /** Waits for the list work the screens start on background scopes, then for the main looper. */
    private fun settle() {
        // The 300 ms is a fixed wait, not a signal; background work that takes longer is not
        // waited for.
        Thread.sleep(300)
        idle()
    }

    private fun list(mode: Int = 0): AppLockListActivity {
        val intent = Intent(app, AppLockListActivity::class.java).putExtra("tag_app_lock_type", mode)
        return launch(AppLockListActivity::class.java, intent).also { settle() }
    }

    /**
     * Searches depth first for the first RecyclerView. A child subtree without one makes
     * firstNotNullOf throw, and runCatching turns that into null so the search goes on; if the
     * whole tree has none, the outer call throws.
     */
    private fun rows(root: View): RecyclerView =
        if (root is RecyclerView) root else (0 until (root as ViewGroup).childCount).firstNotNullOf {
            (root.getChildAt(it) as? ViewGroup)?.let { child -> runCatching { rows(child) }.getOrNull() }
        }

    /** The list of the given tab (0 all, 1 suggested, 2 locked or hidden). */
    private fun tab(screen: AppLockListActivity, index: Int): RecyclerView =
        rows(screen.supportFragmentManager.fragments.filterIsInstance<AppListFragment>()[index].requireView())

    private fun tapChat(screen: AppLockListActivity) {
        val all = tab(screen, 0)
        // Only positions with a bound view holder can match, so Chat must be on screen; first
        // throws otherwise.
        val position = (0 until all.adapter!!.itemCount).first {
            all.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.app_name)?.text == "Chat"
        }
        all.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /** A tap on the search bar, through the window as the system sends it (down, then up). */
    private fun tapSearchBar(screen: AppLockListActivity) {
        // The touch lands 5 px inside the top-left corner of tv_search, in window coordinates.
        val at = IntArray(2).also { screen.findViewById<View>(R.id.tv_search).getLocationInWindow(it) }
        val downTime = SystemClock.uptimeMillis()
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, at[0] + 5f, at[1] + 5f, 0))
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, at[0] + 5f, at[1] + 5f, 0))
        settle()
    }

    @Test
    fun homeCountsFollowTheLockedApps() {
        val home = launch(Home::class.java)
        settle()
        runBlocking(Dispatchers.IO) { PackageProvider.lockApp(chat) }
        settle()
        // Home was already open when Chat was locked, so the 1 has to come from an update, not
        // from the first draw.
        assertTrue(home.binding.tvTitleApplockMore.text.startsWith("1 "))
    }

    @Test
    fun lockingAnAppWithPermissionsStoresItAndMovesItToTheLockedTab() {
        ShadowSettings.setCanDrawOverlays(true)
        val screen = list()
        tapChat(screen)
        assertTrue(chat.isLocked)
        val stored = runBlocking(Dispatchers.IO) { Databases.dbAppLock.appLockDao().getAll() }
        assertTrue(stored.any { it.packageName == chat.packageName })
        // Chat must be the only app in the locked tab.
        assertEquals(1, tab(screen, 2).adapter!!.itemCount)
    }

    @Test
    fun withoutOverlayPermissionThePermissionSheetOpensFirst() {
        ShadowSettings.setCanDrawOverlays(false)
        val screen = list()
        tapChat(screen)
        assertTrue(screen.supportFragmentManager.fragments.any { it is PermissionDialog })
        assertTrue(!chat.isLocked)
    }

    @Test
    fun unlockingAsksForConfirmation() {
        ShadowSettings.setCanDrawOverlays(true)
        runBlocking(Dispatchers.IO) { PackageProvider.lockApp(chat) }
        val screen = list()
        tapChat(screen)
        assertTrue(screen.supportFragmentManager.fragments.any { it is UnlockConfirmDialog })
        // The confirmation opens and Chat stays locked until it is answered.
        assertTrue(chat.isLocked)
    }

    @Test
    fun theSearchBarOpensTheSearchWhichFindsAppsByName() {
        PackageProvider.allApps.add(maps)
        val screen = list()
        tapSearchBar(screen)
        val search = screen.findViewById<View>(R.id.container_search)
        val field = search.findViewById<EditText>(R.id.edit_search)
        // Map matches Maps but not Chat; idle(600) gives the filtered list time to show.
        field.setText("Map")
        idle(600)
        val found = rows(search)
        assertEquals(listOf("Maps"), (0 until found.adapter!!.itemCount).map {
            found.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.app_name).text.toString()
        })
        field.setText("zzz")
        idle(600)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.layout_no_content).visibility)
        // The first back closes the search and keeps the list open.
        screen.onBackPressed()
        assertEquals(View.GONE, search.visibility)
    }

    @Test
    fun hidingNotificationsInNotificationModeMarksTheApp() {
        ShadowSettings.setCanDrawOverlays(true)
        val screen = list(1)
        tapChat(screen)
        assertTrue(chat.isHideNotification)
        assertTrue(PackageProvider.getAppsByType(4).contains(chat))
    }

    /** The prompt that PackageReceiver opens for a new app; its OK locks the app. */
    @Test
    fun newAppPromptOkLocksTheApp() {
        val intent = Intent(app, ActivityNewApp::class.java).putExtra("tag_new_package_name", chat.packageName)
        val prompt = launch(ActivityNewApp::class.java, intent)
        settle()
        prompt.binding.tvOk.performClick()
        settle()
        assertTrue(chat.isLocked)
        assertTrue(prompt.isFinishing)
    }

    /** Back from the overlay and usage-access pages, the sheet shows each grant; its OK then locks the app. */
    @Test
    fun permissionSheetShowsTheGrantsOnTheWayBack() {
        ShadowSettings.setCanDrawOverlays(false)
        val usage = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // Usage access is ignored here, so neither grant is in place when the sheet opens.
        usage.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
        val screen = list()
        tapChat(screen)
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<PermissionDialog>().single()
        sheet.binding.swOverlay.performClick()
        // Each grant is made before comeBack, as the user would make it on the settings page, so
        // the sheet reads it on return. OK stays disabled while usage access is still missing.
        ShadowSettings.setCanDrawOverlays(true)
        screen.comeBack()
        assertTrue(sheet.binding.swOverlay.isChecked && !sheet.binding.tvOk.isEnabled)
        sheet.binding.swUsageAccess.performClick()
        usage.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        screen.comeBack()
        assertTrue(sheet.binding.swUsageAccess.isChecked && sheet.binding.tvOk.isEnabled)
        sheet.binding.tvOk.performClick()
        settle()
        assertTrue(chat.isLocked)
    }

    /** Recreated, Home leaves the instance list and its all-files sheet comes back with its request code. */
    @Test
    fun recreatedHomeKeepsItsStorageSheet() {
        // An external storage dir and an errored all-files mode make the photo vault ask for
        // storage access.
        ShadowEnvironment.addExternalDir("storage")
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        val home = launch(Home::class.java)
        settle()
        home.binding.containerPhotoVault.performClick()
        idle()
        val again = home.recreated()
        // The old instance must be gone from Home.instances, and the new one must show the sheet
        // again with mode 1234.
        assertFalse(home in Home.instances)
        assertEquals(1234, again.supportFragmentManager.fragments.filterIsInstance<PermissionDialogFragment>().single().mode)
    }

    /** After a recreation with the search open, back closes the search, then leaves the list. */
    @Test
    fun backAfterARecreationWithTheSearchOpenLeavesTheList() {
        val screen = list()
        tapSearchBar(screen)
        val again = screen.recreated()
        settle()
        // The first back closes the search; the second leaves the list.
        again.onBackPressed()
        idle()
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }

    /** On MIUI the autostart page is left to the user; the list comes back to front once the user is back. */
    @Test
    fun miuiAutostartPageIsNotCoveredUntilTheUserComesBack() {
        // isXiaomi is shared, so it is reset in finally to keep later tests from running as MIUI.
        PermissionDialog.isXiaomi = true
        try {
            ShadowSettings.setCanDrawOverlays(true)
            shadowOf(app.getSystemService(AppOpsManager::class.java))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
            val screen = list()
            tapChat(screen)
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<PermissionDialog>().single()
            sheet.binding.swStartInBackground.performClick()
            // Each check drains the started intents, so the second check sees only starts made
            // after the first.
            fun broughtBack() = generateSequence { shadowOf(screen).nextStartedActivity }
                .any { it.getBooleanExtra("TAG_XIAOMI_PERMISSION", false) }
            // The 500 ms wait and the idle give any delayed start the chance to run before the
            // check.
            Thread.sleep(500)
            idle()
            assertFalse(broughtBack())
            screen.comeBack()
            Thread.sleep(500)
            idle()
            assertTrue(broughtBack())
        } finally {
            PermissionDialog.isXiaomi = false
        }
    }
}
