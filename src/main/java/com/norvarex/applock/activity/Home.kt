/*
 * Drives the home screen: it builds its view binding by hand, shows a count and up to four icons
 * for two app lists plus a vault media count, and steps the user through a chain of one-shot
 * permission prompts. updateSizeOfCategory refreshes the counts on create, on every resume, and
 * whenever PackageProvider reports a list change through appEventListener. The vault count is
 * computed off the main thread once the reload started in onResume (vaultLoad) has finished, then
 * written back on the main scope. showPermissionIfNeed shows at most one prompt per call and
 * records each prompt in AppPrefs, so later calls move on to the next one. Permission and activity
 * results return through onActivityResult and, via EasyPermissions, through onPermissionsGranted
 * and onPermissionsDenied.
 */
package com.norvarex.applock.activity

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.withResumed

import com.norvarex.applock.db.MediaDatabase
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.receiver.DeviceAdmin

import app.lock.BaseActivity
import app.lock.HomeMenuClickListener
import app.lock.MainClickListener

import app.dialog.BatteryPermissionDialog
import app.dialog.DisplayPopupDialog
import dialog.HelpDialog
import app.dialog.IntruderWarningDialog
import app.dialog.PermissionDialog
import app.dialog.PermissionDialogFragment
import app.dialog.ProtectUninstallDialog

import app.vault.Databases
import app.vault.MediaAlbumScanner
import app.vault.PackageProvider
import app.vault.PermissionChecker
import app.vault.VaultProvider

import app.support.AutoStartPermissionHelper
import app.support.HiddenMediaPath
import app.support.PermissionUtils

import app.binding.HomeBinding
import prefs.AppPrefs
import analytics.EventLogger
import pub.devrel.easypermissions.EasyPermissions
import com.norvarex.applock.model.MediaItem
import androidx.room.Room
import androidx.viewbinding.ViewBindings
import listeners.ContainerClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

/**
 * Implements EasyPermissions.PermissionCallbacks so that onRequestPermissionsResult can hand
 * runtime permission results back to onPermissionsGranted and onPermissionsDenied.
 */
class Home : BaseActivity(),
    EasyPermissions.PermissionCallbacks {

    /** The vault reload of the last resume; the vault count waits for it. */
    private var vaultLoad: Job? = null

    /**
     * Every PackageProvider event except onListsReady triggers a full refresh of the counts and
     * icons. It is registered in onCreate and removed in onDestroy, so events reach only live
     * activities. Each refresh is launched on mainScope because updateSizeOfCategory writes to
     * views.
     */
    private val appEventListener = object : PackageProvider.PackageProviderListener {
        override fun onListsReady() {}

        override fun onListsReset() {
            mainScope.launch { updateSizeOfCategory() }
        }

        override fun onAppUnlocked(appInfo: AppInfo) {
            mainScope.launch { updateSizeOfCategory() }
        }

        override fun onAppHidden(appInfo: AppInfo) {
            mainScope.launch { updateSizeOfCategory() }
        }

        override fun onListsUpdated() {
            mainScope.launch { updateSizeOfCategory() }
        }

        override fun onAppLocked(appInfo: AppInfo) {
            mainScope.launch { updateSizeOfCategory() }
        }

        override fun onAppRemoved() {
            mainScope.launch { updateSizeOfCategory() }
        }

        override fun onAppAdded(appInfo: AppInfo) {
            mainScope.launch { updateSizeOfCategory() }
        }
    }

    /**
     * Saved by onCreateOptionsMenu so onResume can update the warning item. It stays null until
     * the options menu has been created, and while it is null onResume skips that update.
     */
    var menu: Menu? = null
    lateinit var binding: HomeBinding
    /**
     * Built with this activity as its argument, and used by showPermissionIfNeed for the
     * auto-start step.
     */
    private val autoStartController = AutoStartPermissionHelper(this)

    companion object {
        // Set to true just before the device admin screen opens and before the camera permission
        // request; onDestroy sets it back to false.
        @JvmField var permissionRequested = false
        // Every Home adds itself in onCreate and removes itself in onDestroy. onBackPressed uses
        // this list to finish all of them together.
        val instances = ArrayList<Home>()

        /** True while RecommendAppLockActivity is open (it sets and clears it). */
        @JvmField var isRecommendScreenShowing = false

        // Requires at least four views in iconViews and fills them in order. Example: with 2 apps,
        // views 0 and 1 get the first two icons and views 2 and 3 are hidden. With 4 or more apps,
        // all four views are shown, but only the first three get an app icon; the fourth keeps
        // whatever drawable it already had. INVISIBLE rather than GONE keeps the row's layout size
        // fixed.
        fun updateIconViews(apps: ArrayList<AppInfo>, iconViews: ArrayList<ImageView>) {
            when (apps.size) {
                0 -> {
                    iconViews[0].setVisibility(View.INVISIBLE)
                    iconViews[1].setVisibility(View.INVISIBLE)
                    iconViews[2].setVisibility(View.INVISIBLE)
                    iconViews[3].setVisibility(View.INVISIBLE)
                }
                1 -> {
                    iconViews[0].setVisibility(View.VISIBLE)
                    iconViews[0].setImageDrawable(apps[0].icon)
                    iconViews[1].setVisibility(View.INVISIBLE)
                    iconViews[2].setVisibility(View.INVISIBLE)
                    iconViews[3].setVisibility(View.INVISIBLE)
                }
                2 -> {
                    iconViews[0].setVisibility(View.VISIBLE)
                    iconViews[0].setImageDrawable(apps[0].icon)
                    iconViews[1].setVisibility(View.VISIBLE)
                    iconViews[1].setImageDrawable(apps[1].icon)
                    iconViews[2].setVisibility(View.INVISIBLE)
                    iconViews[3].setVisibility(View.INVISIBLE)
                }
                3 -> {
                    iconViews[0].setVisibility(View.VISIBLE)
                    iconViews[0].setImageDrawable(apps[0].icon)
                    iconViews[1].setVisibility(View.VISIBLE)
                    iconViews[1].setImageDrawable(apps[1].icon)
                    iconViews[2].setVisibility(View.VISIBLE)
                    iconViews[2].setImageDrawable(apps[2].icon)
                    iconViews[3].setVisibility(View.INVISIBLE)
                }
                else -> {
                    iconViews[0].setVisibility(View.VISIBLE)
                    iconViews[0].setImageDrawable(apps[0].icon)
                    iconViews[1].setVisibility(View.VISIBLE)
                    iconViews[1].setImageDrawable(apps[1].icon)
                    iconViews[2].setVisibility(View.VISIBLE)
                    iconViews[2].setImageDrawable(apps[2].icon)
                    iconViews[3].setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Does nothing when DeviceAdmin is already an active admin. Otherwise it first shows
     * ProtectUninstallDialog, and only a confirm opens the system screen for adding a device
     * admin.
     */
    fun requestDeviceAdmin() {
        val devicePolicyManager = getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager
        if (!devicePolicyManager.isAdminActive(
                    ComponentName(
                        this,
                        DeviceAdmin::class.java
                    )
                )
        ) {
            val confirmDialog = ProtectUninstallDialog()
            confirmDialog.listener = object : ProtectUninstallDialog.ProtectListener {
                override fun onConfirm() {
                    permissionRequested = true
                    Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).apply {
                        putExtra(
                            DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName(
                                this@Home,
                                DeviceAdmin::class.java
                            )
                        )
                        putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                            getString(R.string.add_admin_extra_app_text))
                        // The result of request code 1246 is not handled in onActivityResult. The
                        // next onResume checks the admin state again instead.
                        startActivityForResult(this, 1246)
                    }
                }

                override fun onCancel() {
                    // Cancelling moves on to the next step of the prompt chain, so refusing admin
                    // does not stop the later prompts.
                    showPermissionIfNeed()
                }

            }
            confirmDialog.show(supportFragmentManager, ProtectUninstallDialog::class.simpleName)
        }
    }

    /**
     * Work is deferred until the lifecycle is at least RESUMED, so dialogs are never shown on a
     * stopped activity. onCreate and onResume both call this method, and so does the warning menu
     * action. Each step sets its AppPrefs flag and then returns, so one call shows one prompt and
     * the next call reaches the following step.
     */
    fun showPermissionIfNeed() {
        mainScope.launch {
            lifecycle.withResumed {
                if (PermissionChecker.isMiui()) {
                    // AppPrefs.init is called before each prefs read.
                    AppPrefs.init(this@Home)
                    // The flag defaults to true, so the MIUI popup appears on the first call only
                    // and is then switched off before it is shown.
                    if (AppPrefs.prefs.getBoolean("is_xiao_mi_permission", true)) {
                        EventLogger.logEvent("on_xiao_mi_permission")
                        AppPrefs.putBoolean(this@Home, "is_xiao_mi_permission", false)
                        val displayPopupDialog = DisplayPopupDialog()
                        displayPopupDialog.listener = object : DisplayPopupDialog.DisplayPopupListener {
                            override fun show(id: Int) {
                                when (id) {
                                    DisplayPopupDialog.SHOW_GUIDE_XIAOMI -> {
                                        GuideActivity.showGuideXiaoMi(this@Home)
                                    }
                                    DisplayPopupDialog.PERMISSION_POPUP -> {
                                        checkAndAskPermission(this@Home)
                                    }
                                }
                            }
                        }
                        displayPopupDialog.show(supportFragmentManager, DisplayPopupDialog::class.simpleName)
                        return@withResumed
                    }
                }
                AppPrefs.init(this@Home)
                // The auto-start request runs only while background running is not allowed and it
                // has not been asked for before. Its flag is set to true after the request, so it
                // is asked at most once.
                if (!AppPrefs.prefs.getBoolean("key_allow_background_app", false)) {
                    AppPrefs.init(this@Home)
                    if (AppPrefs.prefs.getBoolean("is_auto_start_app", false).not()) {
                        EventLogger.logEvent("on_auto_start")
                        autoStartController.requestVendorPermission(this@Home)
                        AppPrefs.putBoolean(this@Home, "is_auto_start_app", true)
                        return@withResumed
                    }
                }
                AppPrefs.init(this@Home)
                // On the first start, this call goes only as far as the device admin request,
                // which itself shows nothing if admin is already active. The battery and intruder
                // steps start from the second call.
                if (AppPrefs.prefs.getBoolean("is_fist_start_app", true)) {
                    AppPrefs.putBoolean(this@Home, "is_fist_start_app", false)
                    requestDeviceAdmin()
                } else {
                    // The battery dialog is offered only while the app is not ignoring battery
                    // optimizations and is_battery_app is still false. The warning menu action
                    // clears that flag again so the dialog can be shown once more.
                    if (PermissionChecker.isIgnoringBatteryOptimizations(this@Home).not()) {
                        AppPrefs.init(this@Home)
                        if (AppPrefs.prefs.getBoolean("is_battery_app", false).not()) {
                            val batteryPermissionDialog = BatteryPermissionDialog()
                            batteryPermissionDialog.listener = object : BatteryPermissionDialog.BatteryPermissionListener {
                                override fun show(id: Int) {
                                    when (id) {
                                        BatteryPermissionDialog.BATTERY_PERMISSION_ALLOW -> {
                                            PermissionUtils.startBatteryOptimize(this@Home, Global.REQUEST_BATTERY)
                                        }
                                        BatteryPermissionDialog.BATTERY_PERMISSION_HELP -> {
                                            HelpDialog().show(supportFragmentManager, HelpDialog::class.simpleName)
                                        }
                                    }
                                }
                            }
                            batteryPermissionDialog.show(supportFragmentManager, BatteryPermissionDialog::class.simpleName)
                            AppPrefs.putBoolean(this@Home, "is_battery_app", true)
                            return@withResumed
                        }
                    }
                    AppPrefs.init(this@Home)
                    // The intruder warning is shown only once for each time tag_in_trust_new is
                    // set to true, because it is reset before the dialog appears.
                    if (AppPrefs.prefs.getBoolean("tag_in_trust_new", false)) {
                        AppPrefs.putBoolean(this@Home, "tag_in_trust_new", false)
                        val intruderWarningDialog = IntruderWarningDialog()
                        intruderWarningDialog.listener = object : IntruderWarningDialog.IntruderWarningListener {
                            override fun show(id: Int) {
                                when (id) {
                                    IntruderWarningDialog.INTRUDER_WARNING_ALLOW -> {
                                        Intent(this@Home, IntruderActivity::class.java).apply {
                                            startActivity(this)
                                        }
                                    }
                                }
                            }

                        }
                        intruderWarningDialog.show(supportFragmentManager, IntruderWarningDialog::class.simpleName)
                    }
                }
            }
        }
    }

    /**
     * Must run on the main thread because it writes to binding. The two app counts are written
     * straight away as "count text", for example "3 " followed by the no_app_locked string. The
     * vault count follows later from ioScope.
     */
    fun updateSizeOfCategory() {
        val lockedApps: ArrayList<AppInfo> = PackageProvider.getAppsByType(3)
        val lockedAppsText = "${lockedApps.size} ${getString(R.string.no_app_locked)}"
        binding.tvTitleApplockMore.text = lockedAppsText

        val lockedAppIcons: ArrayList<ImageView> = arrayListOf(
            binding.icApplock1,
            binding.icApplock2,
            binding.icApplock3,
            binding.icApplockMore
        )

        updateIconViews(
            lockedApps,
            lockedAppIcons
        )

        // Uses the same four-view icon scheme as the first list, through updateIconViews.
        val hiddenApps: ArrayList<AppInfo> = PackageProvider.getAppsByType(4)
        val hiddenAppsText = "${hiddenApps.size} ${getString(R.string.no_app_hiden)}"
        binding.tvTitleNotifyMore.text = hiddenAppsText

        val hiddenAppIcons: ArrayList<ImageView> = arrayListOf(
            binding.icNotify1,
            binding.icNotify2,
            binding.icNotify3,
            binding.icNotifyMore
        )

        updateIconViews(
            hiddenApps,
            hiddenAppIcons
        )
        // Joins the reload that onResume started, so the count covers the freshly loaded albums.
        // When it is called from onCreate, vaultLoad is still null and the join is skipped. Only
        // each album's videos list is summed. Example: albums holding 2 and 5 videos give "7".
        ioScope.launch {
            vaultLoad?.join()
            val vaultAlbums = VaultProvider.albums
            val vaultMedias: ArrayList<MediaItem> = ArrayList()
            vaultAlbums.forEach { albumWithMedias ->
                vaultMedias.addAll(albumWithMedias.videos)
            }
            mainScope.launch {
                binding.tvTitleVaultMore.text = vaultMedias.size.toString()
            }
        }
    }

    /**
     * A denial for the intruder request re-runs onResume, which reloads the vault and re-checks
     * the prompts. Any other request code opens PermissionDialogFragment for that code.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == IntruderActivity.REQUEST_CODE) {
            onResume()
        } else {
            PermissionDialogFragment(requestCode).show(
                supportFragmentManager,
                PermissionDialog::class.simpleName
            )
        }
    }

    /**
     * Once the intruder permission is granted, IntruderActivity opens after onResume has been
     * re-run. Any other granted request rescans media and reloads the vault in the background.
     * This path does not refresh the counts itself.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == IntruderActivity.REQUEST_CODE) {
            onResume()
            Intent(this, IntruderActivity::class.java).apply {
                startActivity(this)
            }
        } else {
            ioScope.launch {
                MediaAlbumScanner.scan(this@Home)
                VaultProvider.loadAll()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is judged by the current permission state, not by resultCode. On Android R
        // and above, that means all-files access; below R, it means the storage runtime
        // permissions.
        if (requestCode == 1234 && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                EasyPermissions.hasPermissions(
                    this,
                    *PermissionUtils.STORAGE_PERMISSIONS
                )
            })
        ) {
            showLoading()
            ioScope.launch {
                // Opens the media database file inside HiddenMediaPath.PATH and stores it in
                // Databases.dbMediaLock. This happens before the scan and the vault load in the
                // same coroutine, so both run after it is set.
                Databases.dbMediaLock = Room.databaseBuilder(
                    application,
                    MediaDatabase::class.java,
                    "${HiddenMediaPath.PATH}/.mediaapp.db"
                )
                    .build()
                MediaAlbumScanner.scan(this@Home)
                VaultProvider.loadAll()
                hideLoading()
                // The refresh is posted back to mainScope because this coroutine runs on ioScope
                // and updateSizeOfCategory touches views.
                mainScope.launch { updateSizeOfCategory() }
            }
        }
        // Checked separately from the 1234 case above. When the notification listener is enabled,
        // the state is saved in AppPrefs and AppLockListActivity opens with list type 1.
        if (requestCode == 1235 && PermissionUtils.isNotificationListenerEnabled(this)) {
            AppPrefs.putBoolean(this, "KEY_STATES_NOTIFIER_ORGANIZER", true)
            Intent(this, AppLockListActivity::class.java).apply {
                putExtra("tag_app_lock_type", 1)
                startActivity(this)
            }
        }
    }

    /**
     * Does not call super. Back finishes every Home in instances and then empties the list.
     */
    override fun onBackPressed() {
        instances.forEach {
            it.finish()
        }
        instances.clear()
    }

    /**
     * Registers in instances first, then binds the views, adds the PackageProvider listener, and
     * only after that runs the first refresh and the permission chain.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        instances.add(this)
        val view = layoutInflater.inflate(R.layout.activity_home, null, false)

        // Fails with the resource name of the first id that the layout lacks
        fun findRequiredView(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val containerApplock = findRequiredView(R.id.container_applock) as LinearLayout
        findRequiredView(R.id.container_body) as LinearLayout
        val containerNotify = findRequiredView(R.id.container_notify) as LinearLayout
        val containerPhotoVault = findRequiredView(R.id.container_photo_vault) as LinearLayout
        findRequiredView(R.id.container_toolbar) as CardView
        val icApplock1 = findRequiredView(R.id.ic_applock_1) as ImageView
        val icApplock2 = findRequiredView(R.id.ic_applock_2) as ImageView
        val icApplock3 = findRequiredView(R.id.ic_applock_3) as ImageView
        val icApplockMore = findRequiredView(R.id.ic_applock_more) as ImageView
        val icNotify1 = findRequiredView(R.id.ic_notify_1) as ImageView
        val icNotify2 = findRequiredView(R.id.ic_notify_2) as ImageView
        val icNotify3 = findRequiredView(R.id.ic_notify_3) as ImageView
        val icNotifyMore = findRequiredView(R.id.ic_notify_more) as ImageView
        val icVault1 = findRequiredView(R.id.ic_vault_1) as ImageView
        val icVault2 = findRequiredView(R.id.ic_vault_2) as ImageView
        val icVault3 = findRequiredView(R.id.ic_vault_3) as ImageView
        val icVaultMore = findRequiredView(R.id.ic_vault_more) as ImageView
        val layoutAds = findRequiredView(R.id.layout_ads) as FrameLayout
        findRequiredView(R.id.list_icon_applock) as LinearLayout
        findRequiredView(R.id.list_icon_notify) as LinearLayout
        findRequiredView(R.id.list_icon_vault) as LinearLayout
        val toolbar = findRequiredView(R.id.toolbar) as Toolbar
        findRequiredView(R.id.tv_title) as TextView
        findRequiredView(R.id.tv_title_applock) as TextView
        val tvTitleApplockMore = findRequiredView(R.id.tv_title_applock_more) as TextView
        findRequiredView(R.id.tv_title_notify) as TextView
        val tvTitleNotifyMore = findRequiredView(R.id.tv_title_notify_more) as TextView
        findRequiredView(R.id.tv_title_photo_vault) as TextView
        val tvTitleVaultMore = findRequiredView(R.id.tv_title_vault_more) as TextView
        val root = view as ConstraintLayout
        // The argument order must match the HomeBinding constructor. Every view passed here was
        // checked above, so the properties that updateSizeOfCategory reads are non-null.
        binding = HomeBinding(
            root, containerApplock, containerNotify,
            containerPhotoVault, icApplock1, icApplock2, icApplock3, icApplockMore,
            icNotify1, icNotify2, icNotify3, icNotifyMore, icVault1,
            icVault2, icVault3, icVaultMore, layoutAds,
            toolbar, tvTitleApplockMore, tvTitleNotifyMore, tvTitleVaultMore
        )
        setContentView(root)
        setSupportActionBar(binding.toolbar)
        // Blanks the action bar title while the toolbar is still used as the support action bar
        // for the menu.
        supportActionBar?.title = ""
        binding.containerApplock.setOnClickListener(HomeMenuClickListener(this, 0))
        binding.containerPhotoVault.setOnClickListener(MainClickListener(this, 0))
        binding.containerNotify.setOnClickListener(ContainerClickListener(this, 1))
        // Added before the first updateSizeOfCategory, so list changes that arrive after this
        // point also trigger a refresh.
        PackageProvider.addListener(this.appEventListener)
        updateSizeOfCategory()
        showPermissionIfNeed()
        EventLogger.logEvent("open_home")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        this.menu = menu
        // The warning item is shown when DeviceAdmin is not an active admin, or when the app is
        // not ignoring battery optimizations on API 23 and above. Example: with admin active and
        // optimizations ignored, it is hidden. onResume repeats this check.
        menu?.findItem(R.id.action_warning)?.let { item ->
            item.setVisible((getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager).isAdminActive(
                    ComponentName(
                        this,
                        DeviceAdmin::class.java
                    )
                ).not() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (getSystemService(
                        Context.POWER_SERVICE
                    ) as PowerManager).isIgnoringBatteryOptimizations(
                    packageName
                ).not())
        }

        return true
    }

    /**
     * Undoes what onCreate set up, so a destroyed activity gets no more PackageProvider refreshes
     * and drops out of instances.
     */
    override fun onDestroy() {
        super.onDestroy()
        instances.remove(this)
        PackageProvider.removeListener(appEventListener)
        permissionRequested = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            R.id.action_intruder -> {
                EventLogger.logEvent("action_intruder")
                // When the camera permission is missing, it is requested here. The answer comes
                // back through onRequestPermissionsResult and then to the EasyPermissions
                // callbacks.
                if (EasyPermissions.hasPermissions(
                            this,
                            *PermissionUtils.CAMERA_PERMISSIONS
                        )
                ) {
                    Intent(this, IntruderActivity::class.java).apply {
                        startActivity(this)
                    }
                } else {
                    PermissionUtils.requestCameraPermission(this)
                    permissionRequested = true
                }
                super.onOptionsItemSelected(item)
            }
            R.id.action_setting -> {
                EventLogger.logEvent("action_setting")
                Intent(this, SettingActivity::class.java).apply {
                    startActivity(this)
                }
                super.onOptionsItemSelected(item)
            }
            // Handles the two conditions behind the warning item in turn. A missing device admin
            // is requested first. Otherwise the battery flag is cleared so that
            // showPermissionIfNeed can offer the battery dialog again.
            R.id.action_warning -> {
                EventLogger.logEvent("action_warning")
                (getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager).apply {
                    if (isAdminActive(ComponentName(this@Home, DeviceAdmin::class.java)).not()) {
                        requestDeviceAdmin()
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (getSystemService(
                            Context.POWER_SERVICE
                        ) as PowerManager).isIgnoringBatteryOptimizations(
                            packageName
                        ).not()
                    ) {
                        AppPrefs.putBoolean(this@Home, "is_battery_app", false)
                        showPermissionIfNeed()
                    }
                }
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Passes the result on to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onResume() {
        super.onResume()
        // The vault count of the UI refresh below waits for this reload (vaultLoad), so it counts
        // the loaded albums.
        vaultLoad = ioScope.launch { VaultProvider.loadAll() }
        showPermissionIfNeed()
        // Runs only while DeviceAdmin is an active admin. It looks up the first activity that
        // handles the system Settings action and reads its package name. In this block that local
        // packageName hides the Context property.
        ioScope.launch {
            (getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager).apply {
                if (isAdminActive(ComponentName(this@Home, DeviceAdmin::class.java))) {
                    val settingsActivities = packageManager.queryIntentActivities(
                        Intent(
                            Settings.ACTION_SETTINGS
                        ), PackageManager.MATCH_DEFAULT_ONLY
                    )
                    val packageName = if (settingsActivities.isEmpty()) {
                        ""
                    } else {
                        settingsActivities[0].activityInfo.packageName
                    }

                    // Among the apps from getAppsByType(1), it finds the one whose package matches
                    // that Settings package and is not yet locked, then locks it through
                    // PackageProvider. If there is no match, nothing changes.
                    val installedApps: List<AppInfo> = PackageProvider.getAppsByType(1)
                    val appSettings = installedApps.find { app ->
                        packageName == app.packageName && app.isLocked.not()
                    }
                    appSettings?.let { PackageProvider.lockApp(it) }

                }
            }
        }
        updateSizeOfCategory()
        // Uses the same visibility rule as onCreateOptionsMenu, so the warning item updates once
        // the user has granted admin or the battery exemption. This packageName is the app's own,
        // not the Settings package found above.
        if (menu?.findItem(R.id.action_warning) != null) {
            menu?.findItem(R.id.action_warning)?.setVisible(
                ((getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager).isAdminActive(
                    ComponentName(
                        this,
                        DeviceAdmin::class.java
                    )
                ).not()) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (getSystemService(
                    Context.POWER_SERVICE
                ) as PowerManager).isIgnoringBatteryOptimizations(packageName).not())
            )
        }
    }
}
