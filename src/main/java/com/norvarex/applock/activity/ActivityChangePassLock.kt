/*
 * Hosts a PasscodeFragment in this screen so the user can change the app's passcode. The fragment
 * is created lazily with the "tag_pin_type" intent extra and the inner listener, then added to
 * container_body in onCreate. Events flow back through PassLockListener. Setting a passcode tints
 * the step-two marker and its connecting line to the accent color, and a reset turns them back to
 * brown. Verification shows a toast, stores the "is_pass_code_sssss" flag according to the pin
 * type, returns RESULT_OK and closes.
 */
package com.norvarex.applock.activity

import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import app.applist.PasscodeFragment
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.databinding.ActivityChangePassLockBinding
import app.config.BaseApplication
import app.lock.BaseActivity
import prefs.AppPrefs
import toast.ToastHelper

class ActivityChangePassLock : BaseActivity() {
    companion object {
        const val PIN_TYPE_NONE = 0
    }

    lateinit var binding: ActivityChangePassLockBinding
    val passLockListener = PassLockListener()
    /**
     * Built on first access inside onCreate's transaction. The pin type falls back to -1 when the
     * extra is missing, and the listener is attached so every fragment event reaches this
     * activity.
     */
    val passCodeFragment by lazy {
        val pinType = intent.getIntExtra("tag_pin_type", -1)
        val fragment = PasscodeFragment()
        fragment.callback = passLockListener
        fragment.pinType = pinType
        fragment
    }

    inner class PassLockListener : PasscodeFragment.PasscodeListener {
        /**
         * Runs once the fragment reports success. The flag written here is decided by the same
         * extra the fragment received. Only after that write is RESULT_OK set for the caller and
         * the screen finished.
         */
        override fun onPasscodeVerified() {
            ToastHelper.makeText(this@ActivityChangePassLock, getString(R.string.change_success), R.drawable.ic_done, R.font.opensans_medium, R.drawable.custom_bg_toast, null, R.color.white, false, 1728).show()
            // Remember whether the passcode lock is active, depending on the requested pin type
            if (intent.getIntExtra("tag_pin_type", -1) == -1) AppPrefs.putBoolean(this@ActivityChangePassLock, "is_pass_code_sssss", passCodeFragment.isSettingUp)
            // Pin type 1 stores true and 2 stores false. Any value other than -1, 1 or 2 leaves
            // the stored flag unchanged.
            if (intent.getIntExtra("tag_pin_type", -1) == 1) AppPrefs.putBoolean(this@ActivityChangePassLock, "is_pass_code_sssss", true)
            if (intent.getIntExtra("tag_pin_type", -1) == 2) AppPrefs.putBoolean(this@ActivityChangePassLock, "is_pass_code_sssss", false)
            setResult(Activity.RESULT_OK)
            finish()
        }

        override fun onPasscodeSet() {
            // The accent tint marks step two as reached. onPasscodeReset restores the same two
            // views to brown.
            binding.tvStepTwo.background.setTint(ContextCompat.getColor(this@ActivityChangePassLock, R.color.colorAccentMain))
            binding.line1.background.setTint(ContextCompat.getColor(this@ActivityChangePassLock, R.color.colorAccentMain))
        }

        override fun onPasscodeReset() {
            binding.tvStepTwo.background.setTint(ContextCompat.getColor(this@ActivityChangePassLock, R.color.colorBrownMain))
            binding.line1.background.setTint(ContextCompat.getColor(this@ActivityChangePassLock, R.color.colorBrownMain))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePassLockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(
            getString(
                R.string.change_password
            )
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        BaseApplication.instance.setKey("open_change_pass")
        binding.toolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)
        // The back arrow and the system back action share one path.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        val fm: FragmentManager = supportFragmentManager
        // A recreated screen gets its fragment back from the saved state without listener or pin type; it makes way for the new one.
        fm.findFragmentByTag(PasscodeFragment::class.simpleName)?.let { fm.beginTransaction().remove(it).commit() }
        fm.beginTransaction().apply {
            // The tag is the class's simple name, which lets a recreated activity find this
            // fragment and remove it.
            add(R.id.container_body, passCodeFragment, PasscodeFragment::class.simpleName)
            show(passCodeFragment)
            commit()
        }
    }
}
