/*
 * Shows a tabbed list screen for locking either apps or notifications, with the mode chosen by the
 * "tag_app_lock_type" extra. onCreate builds three tabs and three AppListFragment pages in
 * matching order, then links the TabLayout and ViewPager2 both ways so that selecting either one
 * moves the other. Back first closes a showing AppSearchFragment; otherwise it opens
 * BackFromListAppLockToHomeActivity before finishing. onNewIntent clears the Xiaomi permission
 * flag and refreshes an open PermissionDialog, and the menu offers NotificationManagerActivity
 * only in notification mode.
 */
package com.norvarex.applock.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import app.adapter.AppLockAdapter
import adconfig.AdOptions
import app.config.BaseApplication
import app.applist.AppListFragment
import app.applist.AppSearchFragment
import app.applist.PasscodePagerAdapter
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.binding.AppLockListBinding
import com.google.android.material.tabs.TabLayout
import com.norvarex.applock.ads.BackFromListAppLockToHomeActivity
import prefs.AppPrefs
import core.ads.objects.AdViewLoadListener
import core.ads.objects.NativeAdLayoutProvider
import app.dialog.PermissionDialog
import app.lock.BaseActivity
import app.lock.SearchTouchListener

class AppLockListActivity : BaseActivity() {

    companion object {
        const val INITIAL_TAB = 0
    }

    /**
     * Pages for the ViewPager2. The lazy adapter is first built at binding.vp.adapter, after all
     * three pages have been added.
     */
    private val fragmentList = ArrayList<AppListFragment>()
    private val adapter by lazy { PasscodePagerAdapter(fragmentList, this) }

    /**
     * Replaced in onBackPressed by the search fragment found showing, so the remove transaction
     * targets the fragment that is actually displayed.
     */
    @JvmField var listFragment: AppSearchFragment = AppSearchFragment.create()

    lateinit var binding: AppLockListBinding

    /**
     * An extra of 0, or no extra at all, gives APP; any other value, for example 1, gives
     * NOTIFICATION.
     */
    val appLockType: AppLockAdapter.AppLockType by lazy {
        if (intent.getIntExtra("tag_app_lock_type", 0) == 0) {
            AppLockAdapter.AppLockType.APP
        } else {
            AppLockAdapter.AppLockType.NOTIFICATION
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AppLockListBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        BaseApplication.instance.setKey("open_applock_list")

        binding.toolbar.navigationIcon =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.tab.run {
            // The second argument is true only for the first tab added, because tabCount is 0 just
            // then, so "all" starts selected.
            addTab(binding.tab.newTab().apply { text = getString(R.string.all) }, this.tabCount == 0)
            addTab(binding.tab.newTab().apply { text = getString(R.string.suggested) }, this.tabCount == 0)
            if (appLockType == AppLockAdapter.AppLockType.NOTIFICATION) {
                addTab(binding.tab.newTab().apply { text = getString(R.string.hided) }, this.tabCount == 0)
                supportActionBar?.title = getString(R.string.notification)
            } else {
                addTab(binding.tab.newTab().apply { text = getString(R.string.locked) }, this.tabCount == 0)
                supportActionBar?.title = getString(R.string.app_lock)
            }
        }
        // Page order must match tab order because both use the same position. The third page is
        // type 3 for apps and 4 for notifications, decided by the same extra test as appLockType.
        fragmentList.add(AppListFragment.create(1, appLockType))
        fragmentList.add(AppListFragment.create(2, appLockType))
        if (intent.getIntExtra("tag_app_lock_type", 0) == 0) {
            fragmentList.add(AppListFragment.create(3, appLockType))
        } else {
            fragmentList.add(AppListFragment.create(4, appLockType))
        }

        // A limit of 3 with three pages keeps every page alive while switching tabs.
        binding.vp.offscreenPageLimit = 3
        binding.vp.adapter = adapter
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tab.apply {
                    // Swipes update the tab strip here, and the tab listener below handles the
                    // other direction.
                    selectTab(getTabAt(position), true)
                }
            }
        })
        binding.tab.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        binding.vp.currentItem = it.position
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            }
        )

        binding.root.setOnTouchListener(SearchTouchListener(this))

        (application as BaseApplication).apply {
            currentActivity = this@AppLockListActivity
            val adManager = adManager
            val layoutContainer = binding.layoutAds
            adManager.showAdxLoader(
                "Office_banner_home_bottom_240424", layoutContainer,
                AdViewLoadListener(AdOptions(), NativeAdLayoutProvider(this@AppLockListActivity), layoutContainer, adManager)
            )
        }
    }

    override fun onBackPressed() {
        // Matches any AppSearchFragment held by the fragment manager whose isShowing() returns
        // true.
        val showingSearch = supportFragmentManager.fragments.firstOrNull { it is AppSearchFragment && it.isShowing() }
        // After a recreation the showing search is the restored fragment, not the new listFragment.
        if (showingSearch != null) listFragment = showingSearch as AppSearchFragment
        // When search is showing, back only removes it and hides containerSearch, so the screen
        // stays open. Otherwise the home activity is started before super finishes this one.
        if (showingSearch != null) {
            supportFragmentManager
                .beginTransaction()
                .remove(listFragment)
                .commit()
            binding.containerSearch.visibility = View.GONE
        } else {
            startActivity(Intent(this, BackFromListAppLockToHomeActivity::class.java))
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // When this flag is true, both the stored preference and the static isXiaomi flag are
            // cleared. The dialog is then refreshed only if it is still attached to an activity.
            if (it.getBooleanExtra("TAG_XIAOMI_PERMISSION", false)) {
                AppPrefs.put(this, "is_xiao_mi_permission", false)

                PermissionDialog.instance?.let { dialog ->
                    PermissionDialog.isXiaomi = false
                    dialog.activity?.let { activity ->
                        dialog.refreshState(activity)
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_notification, menu)
        // AppPrefs.init runs before AppPrefs.prefs is read. The item shows only when the
        // preference (default true) is set and the mode is NOTIFICATION, so APP mode always hides
        // it.
        menu?.findItem(R.id.action_list)?.let { item ->
            AppPrefs.init(this)
            item.isVisible =
                AppPrefs.prefs.getBoolean("KEY_STATES_NOTIFIER_ORGANIZER", true)
                    && appLockType == AppLockAdapter.AppLockType.NOTIFICATION
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_list -> {
                startActivity(Intent(this, NotificationManagerActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
