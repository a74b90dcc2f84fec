/*
 * Builds the settings screen for the app lock, shows stored preferences on checkboxes and labels,
 * and writes each change back to AppPrefs. onCreate inflates the layout, builds
 * ActivitySettingBinding by hand, sets each control from its preference key and only then attaches
 * listeners. The uninstall checkbox follows the real DevicePolicyManager state for DeviceAdmin.
 * That state is read again in onCreate and onResume, on app foreground and background changes, and
 * when ProtectUninstallCallback is cancelled. The relock choice made in a bottom sheet goes into
 * the static AppLockService.relockType, which also drives the relock label.
 */
package com.norvarex.applock.activity

import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import analytics.EventLogger
import app.lock.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norvarex.applock.BaseLockAppApplication
import com.norvarex.applock.ads.BackFromSettingToHomeActivity
import com.norvarex.applock.receiver.DeviceAdmin
import com.norvarex.applock.service.AppLockService
import com.norvarex.applock.service.LockDelay
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.binding.ActivitySettingBinding
import prefs.AppPrefs
import fingerprint.FingerprintHelper
import toast.ToastHelper
import androidx.viewbinding.ViewBindings
import app.lock.AdminToggleListener
import app.lock.NavigationClickListener
import app.ui.ActionClickListener
import app.dialog.ProtectUninstallDialog
import ui.rate.RateDialogFragment

class SettingActivity : BaseActivity() {

    /**
     * Built by hand in onCreate, so any method that reads it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingBinding
    /**
     * Set only by showPopupMenu; onBackPressed checks it so that a back press first closes an open
     * popup.
     */
    @JvmField var popupWindow: PopupWindow? = null

    /**
     * Registered with the application at the end of onCreate and cleared in onDestroy; both
     * foreground and background changes re-read the admin state into the uninstall checkbox.
     */
    val lockListener = object : BaseLockAppApplication.ForegroundListener {
        override fun onForeground() = syncDeviceAdminSwitch()
        override fun onBackground() = syncDeviceAdminSwitch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so layout params from a parent are not applied; the root is
        // later cast to ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.activty_setting, null, false)

        // Looks up a required child view and fails with its resource name when it is absent
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup is cast to the type the binding expects, so a view of another type throws
        // ClassCastException here. The toolbar container is only checked for presence, not kept.
        val containerAppLock = requireChild(R.id.container_app_lock) as LinearLayout
        val containerCamouflage = requireChild(R.id.container_camouflage) as LinearLayout
        val containerChangePassword = requireChild(R.id.container_change_password) as LinearLayout
        val containerFingerprint = requireChild(R.id.container_fingerprint) as LinearLayout
        val containerLanguage = requireChild(R.id.container_language) as LinearLayout
        val containerLockNewApp = requireChild(R.id.container_lock_new_app) as LinearLayout
        val containerPasswordType = requireChild(R.id.container_password_type) as LinearLayout
        val containerPrivacy = requireChild(R.id.container_privacy) as LinearLayout
        val containerRate = requireChild(R.id.container_rate) as LinearLayout
        val containerRelock = requireChild(R.id.container_relock) as LinearLayout
        val containerShare = requireChild(R.id.container_share) as LinearLayout
        requireChild(R.id.container_toolbar) as CardView
        val containerUninstall = requireChild(R.id.container_uninstall) as LinearLayout
        val containerVibration = requireChild(R.id.container_vibration) as LinearLayout
        val layoutAds = requireChild(R.id.layout_ads) as FrameLayout
        val line = requireChild(R.id.line)
        val swApplock = requireChild(R.id.sw_applock) as CheckBox
        val swFinger = requireChild(R.id.sw_finger) as CheckBox
        val swLockNewapp = requireChild(R.id.sw_lock_newapp) as CheckBox
        val swUninstall = requireChild(R.id.sw_uninstall) as CheckBox
        val swVibration = requireChild(R.id.sw_vibration) as CheckBox
        val toolbar = requireChild(R.id.toolbar) as Toolbar
        val tvRelock = requireChild(R.id.tv_relock) as TextView
        val tvType = requireChild(R.id.tv_type) as TextView
        val root = view as ConstraintLayout
        // The arguments are positional, so their order must match the constructor's parameter
        // order exactly.
        binding = ActivitySettingBinding(
            root, containerAppLock, containerCamouflage, containerChangePassword,
            containerFingerprint, containerLanguage, containerLockNewApp, containerPasswordType,
            containerPrivacy, containerRate, containerRelock, containerShare,
            containerUninstall, containerVibration, layoutAds, line,
            swApplock, swFinger, swLockNewapp, swUninstall, swVibration, toolbar,
            tvRelock, tvType
        )
        setContentView(root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.setting)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        EventLogger.logEvent("setting_opened")

        // Replaces the default up arrow, and routes the click through onBackPressed so the popup
        // check and the home-screen launch both apply.
        binding.toolbar.navigationIcon =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Initialize UI
        AppPrefs.init(this)
        // A missing key defaults to false, which shows the pattern label.
        binding.tvType.text = getString(
            if (AppPrefs.prefs.getBoolean("is_pass_code_sssss", false)) R.string.pin else R.string.pattern
        )
        AppPrefs.init(this)
        val fingerprintManager = FingerprintManagerCompat.from(this)
        // Checked only when the stored flag (default true), the hardware and an enrolled
        // fingerprint all agree. For example, a true flag with no enrolled finger shows the box
        // unchecked without changing the stored value.
        binding.swFinger.isChecked = AppPrefs.prefs.getBoolean("is_enable_finger_print", true) &&
                fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()

        binding.swFinger.isEnabled = FingerprintHelper.isFingerprintReady(this)
        binding.containerFingerprint.isEnabled = FingerprintHelper.isFingerprintReady(this)
        AppPrefs.init(this)
        // Every switch defaults to true, so on a fresh install all of them show as on. These
        // values are set before any listener exists, so loading them writes nothing back.
        binding.swApplock.isChecked = AppPrefs.prefs.getBoolean("is_enable_app_lock", true)
        AppPrefs.init(this)
        binding.swUninstall.isChecked = AppPrefs.prefs.getBoolean("is_enable_uninstall", true)
        AppPrefs.init(this)
        binding.swLockNewapp.isChecked = AppPrefs.prefs.getBoolean("is_enable_lock_new_app", true)
        AppPrefs.init(this)
        binding.swVibration.isChecked = AppPrefs.prefs.getBoolean("is_enable_vibration", true)

        // Listeners
        binding.containerPasswordType.setOnClickListener(ActionClickListener(this, 1))
        // Tapping the row only toggles the checkbox; saving happens in the checkbox listener
        // below.
        binding.containerFingerprint.setOnClickListener { binding.swFinger.toggle() }
        // The fingerprint row and its divider line are hidden together when fingerprint is not
        // ready, so no stray separator is left behind.
        binding.containerFingerprint.visibility =
            if (FingerprintHelper.isFingerprintReady(this)) View.VISIBLE else View.GONE
        binding.line.visibility =
            if (FingerprintHelper.isFingerprintReady(this)) View.VISIBLE else View.GONE
        binding.swFinger.setOnCheckedChangeListener { _, isChecked ->
            AppPrefs.prefs.edit().putBoolean("is_enable_finger_print", isChecked).apply()
        }
        binding.containerChangePassword.setOnClickListener { changePassword() }
        binding.containerAppLock.setOnClickListener { binding.swApplock.toggle() }
        binding.swApplock.setOnCheckedChangeListener { _, isChecked ->
            AppPrefs.prefs.edit().putBoolean("is_enable_app_lock", isChecked).apply()
        }
        binding.containerVibration.setOnClickListener { binding.swVibration.toggle() }
        binding.swVibration.setOnCheckedChangeListener { _, isChecked ->
            AppPrefs.prefs.edit().putBoolean("is_enable_vibration", isChecked).apply()
        }
        binding.containerRelock.setOnClickListener {
            showLockAfterBottomSheet()
        }
        binding.containerCamouflage.setOnClickListener {
            startActivity(Intent(this, IconCamouflageActivity::class.java))
        }
        binding.containerUninstall.setOnClickListener {
            binding.swUninstall.toggle()
        }
        // Saves the flag, then passes the change to AdminToggleListener, which handles the admin
        // request or its removal.
        binding.swUninstall.setOnCheckedChangeListener { _, isChecked ->
            AppPrefs.prefs.edit().putBoolean("is_enable_uninstall", isChecked).apply()
            AdminToggleListener(this).onCheckedChanged(binding.swUninstall, isChecked)
        }
        binding.containerLockNewApp.setOnClickListener {
            binding.swLockNewapp.toggle()
        }
        binding.swLockNewapp.setOnCheckedChangeListener { _, isChecked ->
            AppPrefs.prefs.edit().putBoolean("is_enable_lock_new_app", isChecked).apply()
        }
        binding.containerLanguage.setOnClickListener {
            startActivity(Intent(this, ImplementSelectLanguageActivity::class.java))
        }
        binding.containerShare.setOnClickListener { share() }
        binding.containerRate.setOnClickListener {
            try {
            // The market scheme needs an app that handles it; the catch below covers devices that
            // have none.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                // No store app on the device: the row does nothing.
            }
        }
        // Reads the static relock type, so the label shows whatever the service currently holds.
        updateLockDelayLabel()
        binding.containerPrivacy.setOnClickListener {
            NavigationClickListener(this, 1).onClick(it)
        }
        // Runs after the uninstall listener is attached. If the admin state differs from the box,
        // the box changes and the listener fires. For example, the default true with admin
        // inactive becomes false, which stores false and calls AdminToggleListener with false.
        syncDeviceAdminSwitch()
        // Makes this activity the application's single foreground listener until onDestroy clears
        // it.
        BaseLockAppApplication.instance.foregroundListener = lockListener
    }

    /**
     * Neither radio button is pre-checked here. Each listener acts only when its button becomes
     * checked, and the sheet stays open after a choice until the user closes it.
     */
    fun showLockAfterBottomSheet() {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_lock_after, null)
        val dialog = BottomSheetDialog(this)
        view.findViewById<RadioButton>(R.id.rbLockAfter).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The relock choice goes to AppLockService.relockType and to "tag_re_lock_type",
                // which the service reads when it starts again.
                AppLockService.relockType = LockDelay.lockAfterExit
                // The stored text is what a restarted service reads back; the static field alone
                // does not outlive the process.
                AppPrefs.putString(this, "tag_re_lock_type", "AFTER_EXIT")

                updateLockDelayLabel()
                showSavedToast()
            }
        }

        view.findViewById<RadioButton>(R.id.rbScreenOFF).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                AppLockService.relockType = LockDelay.lockAfterScreenOff
                AppPrefs.putString(this, "tag_re_lock_type", "SCREEN_OFF")

                updateLockDelayLabel()
                showSavedToast()
            }
        }

        dialog.setContentView(view)
        dialog.show()
    }
    fun showSavedToast() {
        ToastHelper.CustomToastBuilder
            .create(this, getString(R.string.saved),R.drawable.ic_check, R.font.opensans_medium, R.drawable.custom_bg_toast, arrowColorRes = R.color.white, showArrow = false)
            .show()
    }
    /**
     * Any value other than lockAfterScreenOff, including the starting value, shows the after-exit
     * text.
     */
    fun updateLockDelayLabel() {
        val relockType = AppLockService.relockType
        binding.tvRelock.text = when (relockType) {
            LockDelay.lockAfterScreenOff -> getString(R.string.after_screen_off)
            else -> getString(R.string.after_exit)
        }
    }

    /**
     * Asks the system whether DeviceAdmin is active and mirrors that answer onto the checkbox.
     * This can fire the uninstall checkbox listener when the state changes.
     */
    fun syncDeviceAdminSwitch() {

        val devicePolicyManager = getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager
        val adminComponent = ComponentName(this, DeviceAdmin::class.java)

        val isActive = devicePolicyManager.isAdminActive(adminComponent)
        binding.swUninstall.isChecked = isActive
    }

    /**
     * Passes tag_pin_type 1 when the PIN flag is set and 2 otherwise, so ActivityChangePassLock
     * opens for the current lock type.
     */
    private fun changePassword() {
        if (AppPrefs.prefs.getBoolean("is_pass_code_sssss", false)) {
            startActivity(Intent(this, ActivityChangePassLock::class.java).putExtra("tag_pin_type", 1))
        } else {
            startActivity(Intent(this, ActivityChangePassLock::class.java).putExtra("tag_pin_type", 2))
        }
    }


    private fun share() {
        // Plain-text send intent whose body embeds this package's Play Store link; the same string
        // serves as subject and chooser title.
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_SUBJECT, "Send to your friend ")
            putExtra(
                Intent.EXTRA_TEXT,
                "All Applock : \n \nAll Applock helps lock any application on your phone, protect your private data. \n\nhttps://play.google.com/store/apps/details?id=$packageName\n\n"
            )
            type = "text/plain"
        }

        startActivityForResult(Intent.createChooser(sendIntent, "Send to your friend "), 0) }

    /**
     * Marks the current lock type with a check icon. Picking an entry writes the PIN flag, updates
     * the type label and closes the popup.
     */
    private fun showPopupMenu(anchor: View) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popup_password_type, null)

        val rbPattern: TextView = view.findViewById(R.id.rbPattern)
        val rbPin: TextView = view.findViewById(R.id.rbPin)

        val isPin = AppPrefs.prefs.getBoolean("is_pass_code_sssss", false)

        // Hiện check icon đúng vị trí
        rbPattern.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (!isPin) R.drawable.ic_check else 0, 0)
        rbPin.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isPin) R.drawable.ic_check else 0, 0)

        // Focusable and outside-touchable with a transparent background, so a tap outside the
        // popup dismisses it.
        val popup = PopupWindow(
            view,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            elevation = 20f
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        rbPin.setOnClickListener {
            AppPrefs.prefs.edit().putBoolean("is_pass_code_sssss", true).apply()
            binding.tvType.text = getString(R.string.pin)
            popup.dismiss()
        }

        rbPattern.setOnClickListener {
            AppPrefs.prefs.edit().putBoolean("is_pass_code_sssss", false).apply()
            binding.tvType.text = getString(R.string.pattern)
            popup.dismiss()
        }

        popupWindow = popup
        popup.showAsDropDown(anchor, 0, 0)
    }
    /**
     * A back press with the popup showing only closes it. Otherwise it opens
     * BackFromSettingToHomeActivity and then finishes this screen.
     */
    override fun onBackPressed() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow?.dismiss()
            return
        }
        startActivity(Intent(this, BackFromSettingToHomeActivity::class.java))
        super.onBackPressed()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clears the application's listener unconditionally, so the application no longer calls
        // into this finished activity.
        BaseLockAppApplication.instance.foregroundListener = null
    }

    /** The listener type RateDialogFragment takes. */
    interface RateListener : RateDialogFragment.OnRatingListener

    /**
     * Uninstall protection asked for from the switch (AdminToggleListener): OK opens the system
     * page that adds DeviceAdmin; either way the switch then follows the real admin state.
     */
    class ProtectUninstallCallback(val activity: SettingActivity) : ProtectUninstallDialog.ProtectListener {
        /**
         * Opens the system page to add DeviceAdmin with an explanation string. The result is not
         * read here; onResume re-reads the admin state when the user returns.
         */
        override fun onConfirm() {
            activity.startActivity(Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).apply {
                putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName(activity, DeviceAdmin::class.java))
                putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, activity.getString(R.string.add_admin_extra_app_text))
            })
        }

        /**
         * Cancelling resets the checkbox to the real admin state, so it does not stay checked
         * without admin rights.
         */
        override fun onCancel() = activity.syncDeviceAdminSwitch()
    }

    companion object {
        /** The target kind the Java click dispatchers read before acting on this screen. */
        const val NO_ACTION = 0
    }
    /**
     * Each time the screen returns, for example from the system admin page or the password screen,
     * it re-reads the admin state and the stored lock type.
     */
    override fun onResume() {
        super.onResume()
        syncDeviceAdminSwitch()
        AppPrefs.init(this)
        binding.tvType.text = getString(
            if (AppPrefs.prefs.getBoolean("is_pass_code_sssss", false)) R.string.pin else R.string.pattern
        )
    }
}
