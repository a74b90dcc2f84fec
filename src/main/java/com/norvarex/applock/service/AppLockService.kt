/*
 * Runs a sticky foreground service that watches which app is in front and covers locked apps with
 * a lock screen. onCreate sets up preferences, the home-key listener, the notification and the
 * receivers, then starts a 50 ms stream that lets ticks through only when UsageAccessChecker
 * accepts them, maps each tick to the front package with ForegroundPackageQuery and hands it to
 * ForegroundAppHandler. showLock records lockedPackage and sets the static relockPending before
 * showing either the overlay LockWindow or NewLockActivity. onUnlocked, clearCurrentLock and
 * dismissLock reset that state. The companion fields let other classes reach this state while the
 * service runs.
 */
package com.norvarex.applock.service

import com.norvarex.applock.activity.NewLockActivity
import android.app.ActivityManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import app.monitor.ForegroundAppHandler
import app.monitor.ForegroundPackageQuery
import app.monitor.ErrorIgnorer
import app.monitor.UsageAccessChecker
import app.monitor.UsageStatsHolder
import app.support.ForegroundNotificationBuilder
import app.support.HomeKeyWatcher
import app.vault.PermissionChecker
import app.config.BaseApplication
import prefs.AppPrefs
import androidx.core.content.ContextCompat
import app.compat.applyCutoutMode
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.views.LockWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.HashSet
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Flowable

class AppLockService : Service() {

    /**
     * Handle of the polling stream, checked in onCreate so a second stream is not built while one
     * is live; it also goes into disposables so onDestroy stops it.
     */
    private var subscription: Disposable? = null
    /**
     * Built on first use by PackageReceiverFactory, registered in onCreate and unregistered in
     * onDestroy.
     */
    private val packageReceiver by lazy(PackageReceiverFactory)
    /**
     * Both scopes below share this job, so cancelling it at the end of onDestroy ends coroutines
     * in either.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private val ioScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Main-thread handler for the delayed dismissals here and for the LockRunnable that
     * LockScheduler posts.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Package whose lock is current, or null when none is; isLocking compares against it.
     */
    private var lockedPackage: String? = null
    /**
     * One holder shared by the usage-access filter and the foreground query of the polling stream.
     */
    private val monitor by lazy { UsageStatsHolder(this) }

    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_ON -> {}
                // Screen off forgets every unlocked package, so each must be unlocked again, and
                // removes any lock at once.
                Intent.ACTION_SCREEN_OFF -> {
                    clearUnlockWindow()
                    dismissLock(true)
                }
            }
        }
    }

    /**
     * Full-screen translucent overlay built on first access; it uses TYPE_APPLICATION_OVERLAY from
     * API 26 and TYPE_SYSTEM_ALERT below that.
     */
    private val overlayView by lazy {
        val layoutType = Build.VERSION.SDK_INT.let {
            if (it >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        // FLAG_NOT_FOCUSABLE is absent, so the window can take focus and key input; touches
        // outside it are reported as outside events.
        val flags = (
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                )
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            layoutType,
            flags,
            PixelFormat.TRANSLUCENT
        )

        // Cutout handling only exists from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.applyCutoutMode()
        }

        // No open or close animation, and the lock always shows in portrait.
        params.windowAnimations = 0
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        LockWindow(this, windowManager, params, AppLockListener(this))
    }

    /**
     * Clears lockedPackage and relockPending before closing the window, so isLocking is false for
     * every package afterwards; immediate is handed straight to closeWindow.
     */
    fun dismissLock(immediate: Boolean) {
        lockedPackage = null
        relockPending = false
        overlayView.closeWindow(immediate)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        AppPrefs.init(this)
        val prefs = AppPrefs.prefs
        // tag_start_service is set true on every create and not cleared here, so finding it true
        // means an earlier create happened; then a key built from API level and model is sent,
        // e.g. API 33 and model A-B give stopped_33_A_B, and any failure is only printed.
        val tagStartService = prefs.getBoolean("tag_start_service", false)
        if (tagStartService) {
            val api = Build.VERSION.SDK_INT
            try {
                BaseApplication.instance.setKey(
                    "stopped_" + api + "_" + Build.MODEL.replace(
                        "-",
                        "_"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        AppPrefs.putBoolean(this, "tag_start_service", true)
        // A long press ends the lock, without immediate close, only while a lock is pending; a
        // short press always dismisses the lock 100 ms later, recording a key first if one was
        // pending.
        homeKeyWatcher.listener =
            object : HomeKeyWatcher.Listener {
                override fun onLongPress() {
                    if (relockPending) {
                        BaseApplication.instance.setKey("action_home_long_press")
                        dismissLock(false)
                    }
                }

                override fun onPress() {
                    if (relockPending) {
                        BaseApplication.instance.setKey("action_home_press")
                    }

                    handler.postDelayed({ dismissLock(true) }, 100)
                }
            }
        // The receiver is only created here; it is registered together with the polling stream
        // below.
        homeKeyWatcher.receiver = homeKeyWatcher.HomeKeyReceiver()

        val notification = ForegroundNotificationBuilder(this).buildNotification()
        // The same id 1 is used for notify and startForeground, so both refer to one notification.
        NotificationManagerCompat.from(this.applicationContext).notify(1, notification)
        startForeground(1, notification)

        registerReceiver(screenReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        })

        ContextCompat.registerReceiver(this, packageReceiver, IntentFilter().apply {
            addAction("android.intent.action.PACKAGE_INSTALL")
            addAction("android.intent.action.INSTALL_PACKAGE")
            addAction("android.intent.action.PACKAGE_ADDED")
            addAction("android.intent.action.PACKAGE_FULLY_REMOVED")
            addDataScheme("package")
        }, ContextCompat.RECEIVER_NOT_EXPORTED)

        // The second check only runs when subscription is non-null, so the forced unwrap there
        // holds.
        if (subscription == null || subscription?.isDisposed!!) {
            // An error reaching ErrorIgnorer terminates an RxJava stream, so polling would stop
            // until the service is created again.
            subscription = Flowable.interval(50, 50, TimeUnit.MILLISECONDS, Schedulers.computation())
                .filter(UsageAccessChecker(monitor))
                .map(ForegroundPackageQuery(monitor))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    ForegroundAppHandler(this), ErrorIgnorer
                )
            disposables.add(subscription!!)
            // The home-key receiver is registered only when a new stream is built, on the
            // watcher's own context.
            homeKeyWatcher.receiver?.let {
                homeKeyWatcher.context.registerReceiver(it, homeKeyWatcher.intentFilter)
            }
        }

        // The overlay is refreshed only when overlays are allowed; otherwise it stays unbuilt
        // here.
        if (PermissionChecker.canDrawOverlays(this)) {
            overlayView.refreshUi()
        }

        AppPrefs.init(this)
        // Defaults to AFTER_EXIT, and only the exact value SCREEN_OFF selects lockAfterScreenOff.
        val relockType = AppPrefs.prefs.getString("tag_re_lock_type", "AFTER_EXIT")
        // 1: re-lock when the screen goes off, 2: re-lock after leaving the app
        AppLockService.relockType = if (relockType == "SCREEN_OFF") LockDelay.lockAfterScreenOff else LockDelay.lockAfterExit

        // Each newly created service replaces both statics, so they point at the latest instance.
        lockScheduler = LockScheduler(this)
        lockCallback = this
    }

    /**
     * Lays the lock over the locked app: the overlay window while overlays are allowed, otherwise
     * NewLockActivity with the package in KEY_PACKAGE_NAME (once while it shows).
     */
    fun showLock(appInfo: AppInfo) {
        lockedPackage = appInfo.packageName
        relockPending = true
        if (PermissionChecker.canDrawOverlays(this)) {
            overlayView.show(appInfo)
        } else if (!isLockScreenShowing) {
            // Set before startActivity, so a second showLock before the activity reports back
            // starts nothing.
            isLockScreenShowing = true
            startActivity(
                Intent(this, NewLockActivity::class.java)
                    .putExtra("KEY_PACKAGE_NAME", appInfo.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /** True while packageName is under the lock, shown or just unlocked and not yet handed over. */
    fun isLocking(packageName: String) = lockedPackage == packageName

    /**
     * A lock screen was unlocked (LockRunnable for the window, NewLockActivity directly): the
     * package stays open until its relock rule takes it back.
     */
    fun onUnlocked(packageName: String?) {
        // A null name only clears the lock state; the set is emptied again on screen off.
        packageName?.let { unlockedPackages.add(it) }
        lastUnlockTime = System.currentTimeMillis()
        lockedPackage = null
        relockPending = false
        isLockScreenShowing = false
    }

    /** NewLockActivity went away without an unlock; the app is locked again when next in front. */
    fun clearCurrentLock() {
        lockedPackage = null
        relockPending = false
    }

    private val homeKeyWatcher by lazy { HomeKeyWatcher(this) }
    private val disposables = CompositeDisposable()

    /**
     * The stream is disposed and the receivers removed before the lock is dismissed; the job is
     * cancelled last, after super.onDestroy.
     */
    override fun onDestroy() {
        unregisterReceiver(screenReceiver)
        unregisterReceiver(packageReceiver)
        disposables.dispose()
        homeKeyWatcher.receiver?.let { homeKeyWatcher.context.unregisterReceiver(it) }
        dismissLock(true)
        // Cleared only if no newer service has taken the static.
        if (lockCallback === this) lockCallback = null
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
        job.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read.
        return Service.START_STICKY
    }

    private var lastUnlockTime = -1L
    /**
     * Packages unlocked since the last screen off; onUnlocked adds to it and clearUnlockWindow
     * empties it.
     */
    val unlockedPackages = HashSet<String>()

    private fun clearUnlockWindow() {
        unlockedPackages.clear()
    }

    companion object {
        @JvmField
        var lockScheduler: LockScheduler? = null
        /**
         * Default until onCreate reads the preference.
         */
        @JvmField
        var relockType = LockDelay.lockAfterExit

        /**
         * True from showLock until onUnlocked, clearCurrentLock or dismissLock; gates the home-key
         * actions and returnHome.
         */
        @JvmField
        var relockPending = false

        /** The running service, told by NewLockActivity when it unlocks or goes away. */
        @JvmField
        var lockCallback: AppLockService? = null

        /** True from starting NewLockActivity until it unlocks or goes away. */
        @JvmField
        var isLockScreenShowing = false

        /** Starts the lock service once its permissions are granted. */
        @JvmStatic
        fun bringAppLockServiceForeground(context: Context) {
            ServiceStarter.ensureServiceRunning(context)
        }

        /**
         * Sends the user home only while a lock is pending; either way the lock is dismissed 150
         * ms later on the main thread.
         */
        @JvmStatic
        fun returnHome(service: AppLockService) {
            if (relockPending) {
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                service.startActivity(startMain)
            }

            service.handler.postDelayed({ service.dismissLock(true) }, 150)
        }
    }

    object ServiceStarter {

        fun ensureServiceRunning(context: Context) {
            if (!PermissionChecker.canDrawOverlays(context)) {
                return
            }

            // Stays true unless one of the app's packages runs with foreground importance
            var needStart = true
            try {
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // A null list or any other failure is caught and printed, leaving needStart true.
                for (processInfo in manager.runningAppProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (runningProcess in processInfo.pkgList) {
                            if (runningProcess == context.packageName) {
                                needStart = false
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // On API 26 and up with the app not in the foreground, a foreground-service start is
            // posted 100 ms later; otherwise, e.g. app in front on API 30, a plain startService
            // goes through the application.
            if (needStart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Handler(Looper.getMainLooper())
                    .postDelayed({ ContextCompat.startForegroundService(context, Intent(context, AppLockService::class.java)) }, 100)
            } else {
                BaseApplication.instance.startService(
                    Intent(
                        context,
                        AppLockService::class.java
                    )
                )
            }
        }
    }
}
