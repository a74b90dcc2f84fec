/*
 * Keeps an in-memory catalogue of launchable apps in four lists (all, Advance, locked and
 * hidden-notification) and mirrors each app's lock state into the app-lock database. addApp builds
 * an AppInfo from PackageManager data and the stored lock rows, then re-sorts allApps and rebuilds
 * the three derived lists from it. removeApp removes a package from every list and deletes its
 * database row. lockedApp and hideNotification set a flag, add the app to its list and rewrite its
 * row. A Mutex serializes list rebuilds and listener notifications, and registered listeners are
 * told about each change.
 */
package app.vault

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.provider.Settings
import com.norvarex.applock.db.LockedAppEntity
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.model.AppType
import java.io.File
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object PackageProvider {
    /**
     * Not reentrant: addApp and removeApp call listeners while holding it, so a listener that
     * calls either of them from that callback suspends forever.
     */
    val mutex = Mutex()
    var loaded = false
    /**
     * Runs the listener notifications for lockedApp and hideNotification, and the removal in
     * removeListener, on IO threads, so these happen after the calling method returns.
     */
    val scope = CoroutineScope(Dispatchers.IO + Job())
    val allApps = ArrayList<AppInfo>()
    val advanceApps = ArrayList<AppInfo>()
    val lockedApps = ArrayList<AppInfo>()
    val hiddenNotificationApps = ArrayList<AppInfo>()
    /**
     * Copy-on-write, so forEach iterates a snapshot even while addListener, which does not take
     * the mutex, adds a listener at the same time.
     */
    val listeners = CopyOnWriteArrayList<PackageProviderListener>()
    /**
     * Only locked apps are put here: by lockedApp, and by addApp when the stored row marks the
     * package locked. removeApp drops the key.
     */
    val appsByPackageName = HashMap<String, AppInfo>()

    /** The list type as an Int: 1 all, 2 advance (suggested), 3 locked, 4 hidden notifications. */
    fun getAppsByType(type: Int) = getAppsByType(AppsList.values()[type - 1])

    /** An app's lock state (getLockState), called with the app as argument. */
    @JvmName("lockStateOf")
    fun getLockState(appInfo: AppInfo) = appInfo.getLockState()

    fun lockApp(appInfo: AppInfo) = lockedApp(appInfo)

    /** A load has started: listeners get onListsReady. */
    suspend fun onLoadStarted() = loadApp()

    /** A load has finished: listeners get onListsReset. */
    suspend fun onLoadFinished() = loadAppCompleteNotifier()

    fun addListener(packageProviderListener: PackageProviderListener) {
        listeners.add(packageProviderListener)
    }

    /**
     * Any value other than the three named ones falls back to allApps. The live backing list is
     * returned, not a copy.
     */
    fun getAppsByType(type: AppsList) = when(type) {
        AppsList.ADVANCE -> advanceApps
        AppsList.LOCKED -> lockedApps
        AppsList.HIDDEN_NOTIFICATION -> hiddenNotificationApps
        else -> allApps
    }

    /**
     * With both flags set the result is LockAndHideNotification, and its state value is what
     * hideNotification and lockedApp store in the database.
     */
    fun AppInfo.getLockState() = when {
        isLocked && isHideNotification -> AppLockStatus.LockAndHideNotification
        isLocked -> AppLockStatus.Lock
        isHideNotification -> AppLockStatus.HideNotification
        else -> AppLockStatus.DoNothing
    }

    fun hideNotification(appInfo: AppInfo) {
        appInfo.isHideNotification = true
        // Matched by package name, so a second AppInfo instance for the same package is not added
        // twice.
        if (hiddenNotificationApps.firstOrNull { it.packageName == appInfo.packageName} == null) {
            hiddenNotificationApps.add(appInfo)
        }
        // Delete then insert replaces any earlier row with the combined state. For example, an app
        // that is already locked is stored as LockAndHideNotification.
        Databases.dbAppLock.appLockDao().delete(appInfo.packageName)
        Databases.dbAppLock.appLockDao().insert(LockedAppEntity(appInfo.packageName, appInfo.getLockState().state))

        scope.launch {
            mutex.withLock {
                listeners.forEach {
                    it.onAppHidden(appInfo)
                }
            }
        }
    }

    /**
     * Returns the package of the first activity that resolves ACTION_SETTINGS, or an empty string
     * when nothing resolves.
     */
    fun getSettingsPackageName(context: Context): String {
        val intent = Intent(Settings.ACTION_SETTINGS)
        val list = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return if (list.size == 0) {
            ""
        } else {
            list[0].activityInfo.packageName
        }
    }

    fun lockedApp(appInfo: AppInfo) {
        appInfo.isLocked = true

        // An existing entry is kept, so a different AppInfo object for the same package does not
        // replace it.
        if (!appsByPackageName.containsKey(appInfo.packageName)) {
            appsByPackageName[appInfo.packageName] = appInfo
        }

        if (lockedApps.firstOrNull { it.packageName == appInfo.packageName} == null) {
            lockedApps.add(appInfo)
        }

        Databases.dbAppLock.appLockDao().delete(appInfo.packageName)
        Databases.dbAppLock.appLockDao().insert(LockedAppEntity(appInfo.packageName, appInfo.getLockState().state))

        scope.launch {
            mutex.withLock {
                listeners.forEach {
                    it.onAppLocked(appInfo)
                }
            }
        }
    }

    fun removeListener(packageProviderListener: PackageProviderListener) {
        // The removal runs later under the mutex, so a listener can still receive a callback after
        // this method returns.
        scope.launch {
            mutex.withLock {
                listeners.remove(packageProviderListener)
            }
        }
    }

    suspend fun addApp(context: Context, packageName: String) {
        mutex.withLock {
            // An entry is built only for a package that is not yet in allApps. The sort, header
            // marking, list rebuild and onListsUpdated below run in either case.
            if (allApps.firstOrNull { it.packageName == packageName } == null) {
                val pm = context.packageManager
                val settingsPackageName = getSettingsPackageName(context)

                val mainIntent = Intent(Intent.ACTION_MAIN, null)
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                val list = pm.queryIntentActivities(mainIntent, 0)
                // Sorted by display label, so when a package has several launcher activities, the
                // one that comes first by label is used.
                Collections.sort(list, ResolveInfo.DisplayNameComparator(pm))
                val lockedPackages = Databases.dbAppLock.appLockDao().getAll()
                val itemRInfo = list.firstOrNull {  it.activityInfo.packageName == packageName }
                itemRInfo?.let { rInfo ->
                    val appName = rInfo.activityInfo.applicationInfo.loadLabel(pm).toString()
                    val appPackageName = rInfo.activityInfo.packageName
                    val packageInfo = pm.getPackageInfo(appPackageName, PackageManager.GET_PERMISSIONS)
                    // From Android 12 (S) on, apps that request either overlay-hiding permission
                    // are left out. This app's own package is also left out.
                    val requestsHideOverlays = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                            packageInfo.requestedPermissions?.firstOrNull {
                                it == Manifest.permission.HIDE_OVERLAY_WINDOWS || it == "android.permission.HIDE_NON_SYSTEM_OVERLAY_WINDOWS"
                            } != null

                    if (appPackageName != context.packageName && !requestsHideOverlays) {
                        val appIcon = rInfo.loadIcon(pm)
                        val appTemp = AppInfo(appName, appPackageName, icon = appIcon)

                        // The settings package and com.android.vending are classed as Advance.
                        // Otherwise FLAG_SYSTEM decides between System and Third.
                        if (appPackageName == settingsPackageName || appPackageName == "com.android.vending") {
                            appTemp.type = AppType.Advance
                        } else {
                            appTemp.type = if (rInfo.activityInfo.applicationInfo.flags and
                                ApplicationInfo.FLAG_SYSTEM != 0) AppType.System else AppType.Third
                        }

                        // The flags come from the stored lockState. A LockAndHideNotification row
                        // sets both isLocked and isHideNotification, while a Lock row sets only
                        // isLocked.
                        appTemp.isLocked = lockedPackages.any { it.packageName == appPackageName &&
                                (it.lockState == AppLockStatus.Lock.state || it.lockState == AppLockStatus.LockAndHideNotification.state) }
                        appTemp.isHideNotification = lockedPackages.any { it.packageName == appPackageName &&
                                (it.lockState == AppLockStatus.HideNotification.state || it.lockState == AppLockStatus.LockAndHideNotification.state) }
                         // If the package cannot be found here, the exception is printed and the
                         // app is still added, but without install date, version or size.
                         try {
                             val pak = pm.getPackageInfo(appTemp.packageName, 0)
                             appTemp.dateInstall = pak.firstInstallTime
                             appTemp.versionName = pak.versionName
                             val appInfo = pm.getApplicationInfo(appTemp.packageName, 0)
                             // The size is the byte length of the public APK file.
                             appTemp.size = File(appInfo.publicSourceDir).length()
                         } catch (e: PackageManager.NameNotFoundException) {
                             e.printStackTrace()
                         }

                         if (!appsByPackageName.containsKey(appTemp.packageName) && appTemp.isLocked) {
                             appsByPackageName[appPackageName] = appTemp
                         }

                        allApps.add(appTemp)
                    }
                }
            }

            // sortBy is stable, so apps of the same type keep their insertion order. A newly added
            // app lands at the end of its type group, not in label order.
            if (allApps.size > 1) {
                allApps.sortBy { it.type }
            }
            // Marks the first app of each type as a section header.
            allApps.firstOrNull { it.type == AppType.System }?.apply { isHeader = true }
            allApps.firstOrNull { it.type == AppType.Advance }?.apply { isHeader = true }
            allApps.firstOrNull { it.type == AppType.Third }?.apply { isHeader = true }

            // The derived lists are rebuilt from allApps rather than patched, so they hold the
            // same AppInfo objects as allApps.
            advanceApps.clear()
            advanceApps.addAll(allApps.filter { it.type == AppType.Advance })
            hiddenNotificationApps.clear()
            hiddenNotificationApps.addAll(allApps.filter { it.isHideNotification })
            lockedApps.clear()
            lockedApps.addAll(allApps.filter { it.isLocked })
            listeners.forEach {
                it.onListsUpdated()
            }
        }
    }

    suspend fun removeApp(packageName: String) {
        mutex.withLock {
            allApps.removeAll { it.packageName == packageName }
            if (appsByPackageName.containsKey(packageName)) {
                appsByPackageName.remove(packageName)
            }
            // Removing an app may remove a header, so the first remaining app of each type is
            // marked as a header again.
            allApps.firstOrNull { it.type == AppType.System }?.apply { isHeader = true }
            allApps.firstOrNull { it.type == AppType.Advance }?.apply { isHeader = true }
            allApps.firstOrNull { it.type == AppType.Third }?.apply { isHeader = true }

            lockedApps.removeAll { it.packageName == packageName }
            advanceApps.removeAll { it.packageName == packageName }
            hiddenNotificationApps.removeAll { it.packageName == packageName }
            // Deleting the stored row means a later addApp for this package finds no lock state
            // and starts it unlocked.
            Databases.dbAppLock.appLockDao().delete(packageName)

            // Called while the mutex is held, on the caller's coroutine rather than in scope.
            listeners.forEach {
                it.onAppRemoved()
            }
        }
    }

    /**
     * Callbacks arrive on different threads. onAppLocked and onAppHidden come from scope on an IO
     * thread, while onListsUpdated and onAppRemoved come on the coroutine that called addApp or
     * removeApp.
     */
    interface PackageProviderListener {
        fun onAppAdded(appInfo: AppInfo)
        fun onAppRemoved()
        fun onAppUnlocked(appInfo: AppInfo)
        fun onListsUpdated()
        fun onListsReady()
        fun onAppLocked(appInfo: AppInfo)
        fun onAppHidden(appInfo: AppInfo)
        fun onListsReset()
    }
}
