/*
 * Hosts the recommended-apps lock list under a toolbar, building its view binding by hand and
 * adding one StepRecommendLockFragment to the body container. Home.isRecommendScreenShowing is
 * true from onCreate until onDestroy. A new intent carrying the permission-return flag resets a
 * stored preference and, if a PermissionDialog is alive and attached, makes it refresh.
 */
package com.norvarex.applock.activity

import app.adapter.AppLockAdapter
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.applist.StepRecommendLockFragment
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.binding.FrameToolbarBinding
import app.config.BaseApplication
import app.dialog.PermissionDialog
import app.lock.BaseActivity
import prefs.AppPrefs

class RecommendAppLockActivity: BaseActivity() {
    private lateinit var binding: FrameToolbarBinding

    /**
     * This is created on first access and then reused, so onCreate adds exactly this configured
     * instance. The listener keeps a reference to this activity.
     */
    private val appListFragment: StepRecommendLockFragment by lazy {
        StepRecommendLockFragment().apply {
            adapterType = AppLockAdapter.AppLockType.APP
            listType = 1
            listener = RecommendExitListener(this@RecommendAppLockActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Home.isRecommendScreenShowing = true
        // The view is inflated with no parent, so the root stays standalone until setContentView
        // attaches it.
        val view = layoutInflater.inflate(R.layout.activity_list_app_recommend, null, false)
        // Each required child view must exist; the first missing one is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val containerBody = ViewBindings.findChildViewById<FrameLayout>(view, R.id.container_body)
            ?: throw missingView(R.id.container_body)
        // container_toolbar is only checked for presence; the binding does not keep it.
        ViewBindings.findChildViewById<CardView>(view, R.id.container_toolbar)
            ?: throw missingView(R.id.container_toolbar)
        val layoutAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_ads)
            ?: throw missingView(R.id.layout_ads)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        // The cast throws if the layout's root is not a ConstraintLayout.
        binding = FrameToolbarBinding(view as ConstraintLayout, containerBody, layoutAds, toolbar)
        BaseApplication.instance.logEvent("open_recommend_app")
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.app_lock)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // A recreated screen gets its list back from the saved state without its listener; it makes way for the new one.
        supportFragmentManager.findFragmentByTag(StepRecommendLockFragment::class.simpleName)?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        // The fragment is tagged with its class's simple name, which is the same tag the lookup
        // above searches for.
        supportFragmentManager.beginTransaction()
            .add(R.id.container_body, appListFragment, StepRecommendLockFragment::class.simpleName)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is cleared only here, so it stays true while the activity exists, even when
        // stopped in the background.
        Home.isRecommendScreenShowing = false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing intent and a missing extra both count as false.
        val isFromXiaomiPermission = intent?.getBooleanExtra("TAG_XIAOMI_PERMISSION", false) ?: false
        if (isFromXiaomiPermission){
            // The preference is reset even when no dialog is open.
            AppPrefs.putBoolean(this, "is_xiao_mi_permission", false)
            val dialogXiaomi = PermissionDialog.instance
            if (dialogXiaomi != null){
                PermissionDialog.isXiaomi = false
                val activity = dialogXiaomi.activity
                // refreshState is called only while the dialog is attached, and it receives that
                // activity.
                if (activity != null) {
                    dialogXiaomi.refreshState(activity)
                }
            }
        }
    }

}
