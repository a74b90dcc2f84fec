/*
 * Sets up app-wide state for an app locker and reloads the data behind it. onCreate registers a
 * screen on/off receiver. On the IO scope it then builds the lock database and fills the
 * PackageProvider lists from launcher apps and stored lock states. After that it reloads intruder
 * photo files and notifies their listeners. Each time the process comes to the foreground,
 * onStartApplication rebuilds the media database, closes the old one, scans albums and loads the
 * vault. Both scopes share one SupervisorJob, and the companion instance gives static access once
 * onCreate has run.
 */
package com.norvarex.applock

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import app.config.BaseApplication
import app.support.AppLockPreferences
import app.support.HiddenMediaPath
import app.vault.AppLockStatus
import app.vault.AppTypeComparator
import app.vault.Databases
import app.vault.IntruderPhotoStore
import app.vault.LastModifiedComparator
import app.vault.MediaAlbumScanner
import app.vault.VaultProvider
import app.vault.PackageProvider
import app.vault.PermissionChecker
import com.google.firebase.analytics.FirebaseAnalytics
import com.norvarex.applock.db.AppDatabase
import com.norvarex.applock.db.MediaDatabase
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.service.AppLockService
import core.ads.objects.MyAd
import java.io.File
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import locale.LocaleHelper

/**
 * Implements the activity lifecycle callbacks, but only onActivityStarted does any work; it is
 * observed by the process lifecycle from onCreate.
 */
class BaseLockAppApplication : BaseApplication(), LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Lazy, so AppLockPreferences is only built on first read, after the base context has been
     * attached; appLockPreferences reads it through value.
     */
    val preferences: Lazy<AppLockPreferences> = lazy { AppLockPreferences(this) }

    interface ForegroundListener { fun onForeground(); fun onBackground() }
    var foregroundListener: ForegroundListener? = null
    /**
     * Used by onStartApplication to post onto the main looper before switching to the IO scope.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    var isForeground: Boolean = false
    private var lastActiveTime: Long = -1
    var startedActivity : Activity? = null
    private var myAd : MyAd? = null
    /**
     * Shared by both scopes, so a failing coroutine does not cancel its siblings in either scope.
     */
    private val job = SupervisorJob()
    private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Any action other than screen on or off leaves isScreenOn unchanged; onCreate registers it
     * for only those two actions.
     */
    private val screenReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
            when(intent?.action) {
                android.content.Intent.ACTION_SCREEN_ON -> {isScreenOn = true}
                android.content.Intent.ACTION_SCREEN_OFF -> {isScreenOn = false}
            }
        }
    }
    /**
     * Stays false until the first screen on broadcast arrives, whatever the screen's real state at
     * start.
     */
    var isScreenOn = false
    var isNotificationScreenOpen = false

    /** The lock screen's native ad loaded ahead (NewLockActivity), with its load time. */
    var nativeAd: MyAd? = null
    var nativeAdLoadTime = 0L

    /**
     * The chosen language comes from the default preferences key first, then TAG_LANGUAGE in
     * TAG_PREFERENCES, then "en". For example, with no selected language and TAG_LANGUAGE set to
     * "fr", the context is localised to fr. A null base fails at the !!.
     */
    override fun attachBaseContext(base: Context?) {
        val context = base!!
        val lang = context.getSharedPreferences("TAG_PREFERENCES", 0).getString("TAG_LANGUAGE", "en")
        super.attachBaseContext(
            LocaleHelper.setLocale(
                context,
                PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("Locale.Helper.Selected.Language", lang)
            )
        )
    }

    /**
     * Null keys are ignored; each non-null key is logged as an analytics event with an empty
     * bundle.
     */
    override fun setKey(key: String?) {
        if (key != null) {
            FirebaseAnalytics.getInstance(BaseApplication.appContext).logEvent(key, Bundle())
        }
    }

    override fun initAds() { }

    /**
     * No other callback clears this, so it keeps the last started activity even after that
     * activity stops.
     */
    override fun onActivityStarted(activity: Activity) {
        startedActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    override fun onCreate() {
        super.onCreate()
        // Set first so the companion instance is available to everything onCreate starts.
        instance = this
        val intentFilter = android.content.IntentFilter().apply {
            addAction(android.content.Intent.ACTION_SCREEN_ON)
            addAction(android.content.Intent.ACTION_SCREEN_OFF)
        }
        registerReceiver(screenReceiver, intentFilter)

        ioScope.launch {
            val application = this@BaseLockAppApplication
            // The lock database must exist before the DAO read below.
            Databases.dbAppLock = Room.databaseBuilder(application, AppDatabase::class.java, "lockapp.db").build()
            // Used as an in-progress guard: set true here and reset to false once the lists are
            // filled, so a second load does not start meanwhile.
            if (!PackageProvider.loaded) {
                PackageProvider.loaded = true
                val scope = PackageProvider.scope
                // The start and finish notifications run on PackageProvider's own scope, not in
                // this IO coroutine.
                scope.launch { PackageProvider.onLoadStarted() }
                val pm = application.packageManager
                val self = PackageProvider.getSettingsPackageName(application)
                val intent = android.content.Intent(android.content.Intent.ACTION_MAIN, null).apply { addCategory(android.content.Intent.CATEGORY_LAUNCHER) }
                val resolveInfoList = pm.queryIntentActivities(intent, 0)
                val dbByPkg = Databases.dbAppLock.appLockDao().getAll()
                val all = PackageProvider.allApps
                // Cleared before refilling, so repeated loads do not duplicate entries.
                all.clear()
                // The name order is the starting order for the type sort below; sortWith is a
                // stable sort, so entries that compare equal keep it.
                resolveInfoList.sortWith(android.content.pm.ResolveInfo.DisplayNameComparator(pm))
                val newApps = resolveInfoList.mapNotNull { ri ->
                    try {
                        val label = ri.activityInfo.applicationInfo.loadLabel(pm).toString()
                        val pkg = ri.activityInfo.packageName
                        val pkgInfo = pm.getPackageInfo(pkg, android.content.pm.PackageManager.GET_PERMISSIONS)
                        val hasHideOverlay = pkgInfo.requestedPermissions?.any {
                            it == "android.permission.HIDE_OVERLAY_WINDOWS" || it == "android.permission.HIDE_NON_SYSTEM_OVERLAY_WINDOWS"
                        } == true
                        // Skips this app itself, and on Android 12 and later any app that requests
                        // either overlay-hiding permission.
                        if (pkg == application.packageName || (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && hasHideOverlay)) return@mapNotNull null
                        val icon = ri.loadIcon(pm)
                        AppInfo(appName = label, packageName = pkg, icon = icon).also {
                            // The settings package and the Play Store are Advance; other apps are
                            // System if FLAG_SYSTEM is set, else Third.
                            if (pkg == self || pkg == "com.android.vending") it.type = com.norvarex.applock.model.AppType.Advance
                            else it.type = if ((ri.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                                com.norvarex.applock.model.AppType.System
                            } else com.norvarex.applock.model.AppType.Third
                            // Stored type: 1 = locked, 2 = notification hidden, 3 = both
                            it.isLocked = dbByPkg.any { e -> e.packageName == pkg && (e.lockState == AppLockStatus.Lock.state || e.lockState == AppLockStatus.LockAndHideNotification.state) }
                            it.isHideNotification = dbByPkg.any { e -> e.packageName == pkg && (e.lockState == AppLockStatus.HideNotification.state || e.lockState == AppLockStatus.LockAndHideNotification.state) }
                            // If this lookup fails, the app is still listed, with its install
                            // date, version and size left at their defaults.
                            try {
                                val installInfo = pm.getPackageInfo(it.packageName, 0)
                                it.dateInstall = installInfo.firstInstallTime
                                it.versionName = installInfo.versionName
                                val ai = pm.getApplicationInfo(it.packageName, 0)
                                val apk = File(ai.publicSourceDir)
                                // Size is the byte length of the public APK file only.
                                it.size = apk.length()
                            } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    } catch (ex: Exception) { null }
                }
                all.addAll(newApps)
                if (all.size > 1) all.sortWith(AppTypeComparator())
                // The types are grouped by the sort, so the first app of each type is flagged as
                // its section header; a type with no apps gets no header.
                all.find { it.type == com.norvarex.applock.model.AppType.System }?.isHeader = true
                all.find { it.type == com.norvarex.applock.model.AppType.Advance }?.isHeader = true
                all.find { it.type == com.norvarex.applock.model.AppType.Third }?.isHeader = true
                val map = PackageProvider.appsByPackageName
                map.clear()
                // Holds only the locked apps, keyed by package name; a second app with the same
                // package would replace the first.
                map.putAll(all.filter { it.isLocked }.associateBy { it.packageName })
                val advance = PackageProvider.advanceApps
                advance.clear()
                advance.addAll(all.filter { it.type == com.norvarex.applock.model.AppType.Advance })
                val hidden = PackageProvider.hiddenNotificationApps
                hidden.clear()
                hidden.addAll(all.filter { it.isHideNotification })
                val locked = PackageProvider.lockedApps
                locked.clear()
                locked.addAll(all.filter { it.isLocked })
                // Reset so a later load can run again.
                PackageProvider.loaded = false
                scope.launch { PackageProvider.onLoadFinished() }
            }
            // isBusy serves as a reentry guard. Listeners get onLoading before the photo list is reloaded
            // and onLoaded after.
            if (!IntruderPhotoStore.isBusy) {
                val listeners = IntruderPhotoStore.listeners
                for (eventListener in listeners) {
                    eventListener.onLoading()
                }

                val reentrantLock = IntruderPhotoStore.lock
                reentrantLock.withLock {
                    try {
                        // The unlock in finally pairs with this tryLock, and withLock then
                        // releases its own hold.
                        reentrantLock.tryLock()
                        IntruderPhotoStore.isBusy = true
                        val photos = IntruderPhotoStore.photos
                        photos.clear()
                        // Photos are the files under cacheDir/.intruder; the folder is created if
                        // absent.
                        val file = File("${application.cacheDir.absolutePath}/.intruder")
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        // If listFiles returns null, the list stays empty.
                        file.listFiles()?.let { files ->
                            photos.addAll(files)
                        }
                        if (photos.size > 1) {
                            photos.sortWith(LastModifiedComparator())
                        }
                        // Runs even for zero or one photo, and turns the comparator's order
                        // around.
                        photos.reverse()
                    } finally {
                        IntruderPhotoStore.isBusy = false
                        reentrantLock.unlock()
                    }
                }
                // Listeners are called on the IO dispatcher thread, not the main thread.
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    iterator.next().onLoaded()
                }
            }
        }

        // Makes onStartApplication run on each ON_START of the process lifecycle.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // The lock service is started only when this permission check passes.
        if (PermissionChecker.hasMiuiOverlayPermission(this)) {
            AppLockService.ServiceStarter.ensureServiceRunning(this)
        }
    }

    /**
     * ON_START of ProcessLifecycleOwner fires when the app's process comes to the foreground, so
     * this reload repeats on every return.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartApplication() {
        mainHandler.post {
            ioScope.launch {
                val application = this@BaseLockAppApplication
                // The instance it replaces is closed below, so its connections and files do not stay open.
                val replaced = runCatching { Databases.dbMediaLock }.getOrNull()
                Databases.dbMediaLock = Room.databaseBuilder(
                    application,
                    MediaDatabase::class.java,
                    HiddenMediaPath.directory + "/.mediaapp.db"
                ).build()
                replaced?.close()
                // The album scan finishes before VaultProvider loads, because both run in sequence
                // in one coroutine.
                MediaAlbumScanner.scan(application)
                VaultProvider.loadAll()
            }
        }
    }

    /** The app's lock settings (preferences), as the setup dialog reads them. */
    val appLockPreferences: AppLockPreferences get() = preferences.value

    companion object {
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseLockAppApplication
    }
}
