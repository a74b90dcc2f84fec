/*
 * Shows the overlay, usage-access and, when isXiaomi is set, start-in-background permissions as
 * switches, and sends the user to the matching system pages. A switch tap puts the switch back to
 * its old state and replaces the executor with one running a watcher runnable. It then opens the
 * settings page. The watcher waits for the grant, or for the next onResume, and then brings the
 * host activity back to front on lifecycleScope. refreshState reloads every switch from the real
 * permission state; onViewCreated, onResume and onActivityResult each call it. instance points at
 * the live dialog from onCreate until onDestroy.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.PermissionDialogBinding
import app.config.BaseApplication
import androidx.viewbinding.ViewBindings
import app.vault.PermissionChecker
import app.vault.PackageProvider
import coroutine.CoroutineHelper
import com.google.android.material.switchmaterial.SwitchMaterial
import com.norvarex.applock.activity.AppLockListActivity
import com.norvarex.applock.activity.GuideDialogActivity
import com.norvarex.applock.activity.RecommendAppLockActivity
import com.norvarex.applock.model.AppInfo
import com.norvarex.applock.service.AppLockService
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

class PermissionDialog : BaseBottomSheetDialog() {

    @JvmField
    var appInfo: AppInfo? = null
    @JvmField
    var listener: PermissionListener? = null
    lateinit var binding: PermissionDialogBinding
    /**
     * Holds at most one watcher at a time. Each switch tap shuts down the previous executor before
     * creating a new one, and onActivityResult and onDestroy shut it down as well.
     */
    @JvmField
    var executor: ExecutorService? = null
    /** Counts the sheet's resumes; runnableXiaomiCheck waits for the next one, the way back from the MIUI page. */
    @Volatile
    var resumes = 0

    // Brings the hosting activity back to front after the MIUI permission page
    @JvmField
    val runnableXiaomiCheck = Runnable {
        // The MIUI pages give no state to poll, so it waits until the user has come back from them.
        val resumed = resumes
        // The loop also ends when the fragment detaches, because activity becomes null. In that
        // case neither branch below starts anything.
        while (activity != null && resumes == resumed) Thread.sleep(200)
        // lifecycleScope runs the block on the main thread, so startActivity is not called from
        // the executor thread. A host of any other class gets no intent.
        lifecycleScope.launch {
            if (activity is RecommendAppLockActivity) {
                val intent = Intent(activity, RecommendAppLockActivity::class.java)
                // REORDER_TO_FRONT brings a host instance that already exists in the task forward,
                // instead of stacking a second copy on top.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                intent.putExtra("TAG_XIAOMI_PERMISSION", true)
                startActivity(intent)
            } else if (activity is AppLockListActivity) {
                val intent = Intent(activity, AppLockListActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                intent.putExtra("TAG_XIAOMI_PERMISSION", true)
                startActivity(intent)
            }
        }
    }

    // Brings the hosting activity back to front after the overlay settings page
    @JvmField
    val runnableOverlay = Runnable {
        // Waits for the grant first, so the user is not taken off the settings page before it.
        while (activity?.let { PermissionChecker.canDrawOverlays(it) } == false) Thread.sleep(200)
        // The loop condition compares against false, so a detached fragment (a null activity) also
        // ends the wait.
        lifecycleScope.launch {
            if (activity is RecommendAppLockActivity) {
                val intent = Intent(activity, RecommendAppLockActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            } else if (activity is AppLockListActivity) {
                val intent = Intent(activity, AppLockListActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            }
        }
    }

    // Brings the hosting activity back to front after the usage access settings page
    @JvmField
    val runnableUserStart = Runnable {
        // Same wait as runnableOverlay, but it polls usage-stats access every 200 ms.
        while (activity?.let { PermissionChecker.hasUsageStatsPermission(it) } == false) Thread.sleep(200)
        lifecycleScope.launch {
            if (activity is RecommendAppLockActivity) {
                val intent = Intent(activity, RecommendAppLockActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            } else if (activity is AppLockListActivity) {
                val intent = Intent(activity, AppLockListActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result ends the current watcher executor before the switches are resynced.
        executor?.shutdown()
        val activity = this.activity
        if (activity != null) {
            refreshState(activity)
        }
    }

    /** The overlay and usage-access pages give no result, so the switches resync on the way back too. */
    override fun onResume() {
        super.onResume()
        // The change in this count is what releases runnableXiaomiCheck from its wait on the
        // executor thread.
        resumes++
        activity?.let { refreshState(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared again in onDestroy, so other code sees a non-null instance only while this
        // dialog exists.
        instance = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_permission_guilde, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.container_overlay_permission
        // Same fail-fast lookup as in MoveToTrashDialog, over eight views. tv_title is required
        // but not stored. If sw_usage_access is missing, for example, the exception names that id.
        val containerOverlayPermission =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.container_overlay_permission)
        if (containerOverlayPermission != null) {
            id = R.id.container_start_in_background
            val containerStartInBackground =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.container_start_in_background)
            if (containerStartInBackground != null) {
                id = R.id.container_usage_access
                val containerUsageAccess =
                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.container_usage_access)
                if (containerUsageAccess != null) {
                    id = R.id.sw_overlay
                    val swOverlay = ViewBindings.findChildViewById<SwitchMaterial>(view, R.id.sw_overlay)
                    if (swOverlay != null) {
                        id = R.id.sw_start_in_background
                        val swStartInBackground =
                            ViewBindings.findChildViewById<SwitchMaterial>(view, R.id.sw_start_in_background)
                        if (swStartInBackground != null) {
                            id = R.id.sw_usage_access
                            val swUsageAccess =
                                ViewBindings.findChildViewById<SwitchMaterial>(view, R.id.sw_usage_access)
                            if (swUsageAccess != null) {
                                id = R.id.tv_ok
                                val tvOk = ViewBindings.findChildViewById<TextView>(view, R.id.tv_ok)
                                if (tvOk != null) {
                                    id = R.id.tv_title
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                                        // Throws ClassCastException if the layout's root is not a
                                        // ConstraintLayout.
                                        val root = view as ConstraintLayout
                                        binding = PermissionDialogBinding(
                                            root, containerOverlayPermission, containerStartInBackground,
                                            containerUsageAccess, swOverlay, swStartInBackground, swUsageAccess, tvOk
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        executor?.shutdown()
        instance = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no appInfo set, the OK button is labelled with the done string.
        if (appInfo == null) {
            binding.tvOk.text = getString(R.string.done)
        }
        // If the dialog is already detached, no listeners are attached at all.
        val activity = this.activity ?: return
        refreshState(activity)
        // PermissionSetupCoroutine runs on PackageProvider.scope, not on the fragment's lifecycle.
        binding.tvOk.setOnClickListener { CoroutineHelper.launch(PackageProvider.scope) { PermissionSetupCoroutine(this@PermissionDialog).run() } }
        // Tapping the row opens the overlay page directly, with no guide and no watcher.
        binding.containerOverlayPermission.setOnClickListener { PermissionChecker.requestOverlayPermission(activity) }
        binding.swOverlay.setOnClickListener {
            // CompoundButton flips its checked state before it calls the click listener. Flipping
            // it back keeps the switch showing the real permission until refreshState runs.
            binding.swOverlay.isChecked = !binding.swOverlay.isChecked
            // Submitting to a fresh single-thread executor runs the busy-wait off the main thread.
            executor?.shutdown()
            executor = Executors.newSingleThreadExecutor()
            executor?.submit(runnableOverlay)
            // The settings page opens first. The guide activity then starts on top of it.
            PermissionChecker.requestOverlayPermission(activity)
            showGuide(activity, 3)
        }
        binding.swUsageAccess.setOnClickListener {
            binding.swUsageAccess.isChecked = !binding.swUsageAccess.isChecked
            executor?.shutdown()
            executor = Executors.newSingleThreadExecutor()
            executor?.submit(runnableUserStart)
            PermissionChecker.openUsageAccessActivity(activity)
            showGuide(activity, 5)
        }
        // Turning the switch off is undone while usage access is still granted.
        binding.swUsageAccess.setOnCheckedChangeListener(UsageAccessSwitchListener(activity, this))

        binding.swOverlay.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked && PermissionChecker.canDrawOverlays(activity)) {
                binding.swOverlay.isChecked = true
            }
        }

        binding.containerUsageAccess.setOnClickListener {
            // Like the overlay row, this opens the page without the guide or a watcher.
            PermissionChecker.openUsageAccessActivity(activity)
        }
        if (isXiaomi) {
            binding.containerStartInBackground.setOnClickListener {
                // performClick on the switch goes through its own click handler, so a tap on the
                // row gets the same toggle-and-revert and the same watcher.
                binding.swStartInBackground.performClick()
            }
            binding.swStartInBackground.setOnClickListener {
                binding.swStartInBackground.isChecked = !binding.swStartInBackground.isChecked
                executor?.shutdown()
                executor = Executors.newSingleThreadExecutor()
                executor?.submit(runnableXiaomiCheck)
                // Opens the auto-start management page by its class name. runnableXiaomiCheck then
                // waits for the next onResume, because that page offers no permission state to
                // poll.
                PermissionChecker.openPermissionActivity(
                    requireActivity(),
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                )
            }
            binding.swStartInBackground.setOnCheckedChangeListener(MiuiPermissionSwitchListener(activity, this))
            // Below API 23 the overlay permission is always held, so the row is enabled.
            val enable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(activity)
            } else {
                true
            }
            binding.containerStartInBackground.isEnabled = enable
            binding.containerStartInBackground.visibility = View.VISIBLE
        } else {
            // On devices where isXiaomi is false, the start-in-background row is hidden.
            binding.containerStartInBackground.visibility = View.GONE
        }
    }

    /**
     * Shows the guide over the settings page just opened and polls (PermissionHandler type 3
     * overlay, 5 usage access) until the permission is granted, which closes the guide.
     */
    private fun showGuide(activity: FragmentActivity, permissionType: Int) {
        // NEW_TASK lets the guide start as its own task on top of the settings page.
        activity.startActivity(Intent(activity, GuideDialogActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // The first poll happens 200 ms after the guide starts.
        PermissionChecker.PermissionHandler(activity, permissionType).sendEmptyMessageDelayed(1003, 200L)
    }

    fun refreshState(activity: FragmentActivity) {
        val canDrawOverlays = PermissionChecker.canDrawOverlays(activity)
        // Both switches copy the permission checks directly, so a grant or a revoke done outside
        // this sheet shows up on the next refresh.
        binding.swOverlay.isChecked = canDrawOverlays
        val hasUsageStats = PermissionChecker.hasUsageStatsPermission(activity)
        binding.swUsageAccess.isChecked = hasUsageStats
        // This switch's checked state comes only from isXiaomi, not from any permission check: it
        // is checked exactly when isXiaomi is false.
        binding.swStartInBackground.isChecked = !isXiaomi
        // Both the start-in-background switch and its row stay disabled until overlay drawing is
        // allowed.
        val startSwitchEnabled = PermissionChecker.canDrawOverlays(activity)
        binding.swStartInBackground.isEnabled = startSwitchEnabled
        val startRowEnabled = PermissionChecker.canDrawOverlays(activity)
        binding.containerStartInBackground.isEnabled = startRowEnabled
        val isMiuiOverlay = PermissionChecker.hasMiuiOverlayPermission(activity)
        // OK is enabled only when hasMiuiOverlayPermission is true and isXiaomi is false.
        binding.tvOk.isEnabled = isMiuiOverlay && !isXiaomi
        if (binding.tvOk.isEnabled) {
            // Records the key setup_all_done_permission through BaseApplication each time a
            // refresh enables OK.
            BaseApplication.instance.setKey("setup_all_done_permission")
        }
        if (PermissionChecker.hasMiuiOverlayPermission(activity)) {
            // Runs on every refresh that sees this permission, so the service can be brought to
            // the foreground several times during one visit.
            AppLockService.bringAppLockServiceForeground(activity)
        }
    }

    interface PermissionListener {
        fun onConfirm()
    }

    companion object {
        /**
         * The static reference is what the lint warning is about. It is set in onCreate and
         * cleared in onDestroy.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: PermissionDialog? = null

        /**
         * Computed once, when the companion is first initialised. Because it is a var, other code
         * can change it, and that affects every dialog created later.
         */
        @JvmField
        var isXiaomi = PermissionChecker.isMiui()
    }
}
