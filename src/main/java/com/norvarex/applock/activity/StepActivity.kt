/*
 * Runs the first-time setup guide, in which a fingerprint step and a passcode step share one
 * container. If setup is already stored, it goes straight to GoToHomeActivity and closes.
 * Otherwise it may request notification permission, builds its binding by hand and adds both step
 * fragments. It shows the fingerprint step only when the device has the hardware and an enrolled
 * fingerprint; without these, the guide hides line1 and line2 and switches to passcode setup
 * through addStepFragments.
 */
package com.norvarex.applock.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.viewbinding.ViewBindings
import app.applist.PasscodeSetupFragment
import app.applist.StepEnableFingerFragment
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import binding.StepGuideBinding
import com.norvarex.applock.ads.GoToHomeActivity
import app.lock.BaseActivity
import prefs.AppPrefs

class StepActivity : BaseActivity() {
    /**
     * This is created lazily, so the same instance is added in onCreate and later hidden or shown.
     * Its listener gets this activity.
     */
    private val stepOneFragment by lazy { StepEnableFingerFragment().apply {
        listener = StepTintListener(this@StepActivity)
    } }
    /**
     * The callback receives both this activity and the fragment itself.
     */
    private val setupFragment by lazy {PasscodeSetupFragment().apply {
        callback = StepNavigationListener(this@StepActivity, this)
    } }
    lateinit var binding: StepGuideBinding
    /**
     * It is registered as a field initializer, before the activity starts, as the result API
     * requires. The result is ignored, so the guide goes on whether or not the permission is
     * granted.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    /**
     * Hides the fingerprint step and shows passcode setup in two separate transactions. Both
     * fragments must already be added to the container.
     */
    fun addStepFragments() {
        supportFragmentManager.beginTransaction().hide(stepOneFragment).commit()
        supportFragmentManager.beginTransaction().show(setupFragment).commit()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPrefs.init(this)
        val isSetup = AppPrefs.prefs.getBoolean("tag_is_setup", false)
        if (!isSetup) {
            // The request is made only on API 33 and up, only while the permission is missing and
            // no rationale is due.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)
                ) {
                    permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            // This stays 0 unless fingerprint hardware exists and at least one fingerprint is
            // enrolled; then it becomes 1.
            var finger = 0
            val view = layoutInflater.inflate(R.layout.activity_step_guilde, null, false)
            // Each required child view must exist; the first missing one is reported by its resource name
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val containerBody = ViewBindings.findChildViewById<FrameLayout>(view, R.id.container_body)
                ?: throw missingView(R.id.container_body)
            // container_top and tv_step_one are only checked for presence; the binding does not
            // hold them.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.container_top)
                ?: throw missingView(R.id.container_top)
            val line1 = ViewBindings.findChildViewById<View>(view, R.id.line1)
                ?: throw missingView(R.id.line1)
            val line2 = ViewBindings.findChildViewById<View>(view, R.id.line2)
                ?: throw missingView(R.id.line2)
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_step_one)
                ?: throw missingView(R.id.tv_step_one)
            val tvStepThree = ViewBindings.findChildViewById<TextView>(view, R.id.tv_step_three)
                ?: throw missingView(R.id.tv_step_three)
            val tvStepTwo = ViewBindings.findChildViewById<TextView>(view, R.id.tv_step_two)
                ?: throw missingView(R.id.tv_step_two)
            // The cast throws if the layout root is not a ConstraintLayout. On the already-set-up
            // path binding is never assigned, so it must not be read there.
            binding = StepGuideBinding(view as ConstraintLayout, containerBody, line1, line2, tvStepThree, tvStepTwo)
            setContentView(binding.root)
            // Both fragments share one container. Passcode setup is hidden right after being
            // added, so the fingerprint step is the one that can be shown first.
            // A recreated guide gets its steps back from the saved state without their listeners; they make way for new ones.
            supportFragmentManager.fragments.filter { it is StepEnableFingerFragment || it is PasscodeSetupFragment }
                .forEach { supportFragmentManager.beginTransaction().remove(it).commit() }
            // Each fragment is tagged with its simple class name. Every add, hide and show is a
            // separate commit, and these are executed in the order they are posted.
            supportFragmentManager.beginTransaction().add(R.id.container_body, stepOneFragment, StepEnableFingerFragment::class.simpleName).commit()
            supportFragmentManager.beginTransaction().add(R.id.container_body, setupFragment, PasscodeSetupFragment::class.simpleName).commit()
            supportFragmentManager.beginTransaction().hide(setupFragment).commit()
            if (FingerprintManagerCompat.from(this).isHardwareDetected) {
                if (FingerprintManagerCompat.from(this).hasEnrolledFingerprints()) finger = 1
            }
            // For example, hardware that is present with nothing enrolled leaves finger at 0, so
            // the guide opens on passcode setup.
            if (finger != 0) {
                supportFragmentManager.beginTransaction().show(stepOneFragment).commit()
            } else {
                // GONE removes both lines from layout, so they take no space.
                binding.line1.visibility = View.GONE
                binding.line2.visibility = View.GONE
                addStepFragments()
            }
        } else {
            // finish removes the guide from the back stack, so going back does not return to it.
            startActivity(Intent(this, GoToHomeActivity::class.java))
            finish()
        }
    }
}
