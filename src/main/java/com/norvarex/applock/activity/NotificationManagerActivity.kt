/*
 * Shows the notifications held in NotificationHideService.notifications as a selectable list, and
 * keeps a local selection, the select-all menu icon, the OK button and the empty-state view in
 * step with it. onCreate binds the views by hand, hooks up the adapter and registers
 * hideServiceListener, so the service can push additions and removals; onDestroy unregisters it.
 * Selection lives in two places that are updated together: the isSelected flag on each
 * NotificationItem, and the selectedItems list. Tapping a row fires the notification's
 * PendingIntent, unless its app is no longer installed.
 */
package com.norvarex.applock.activity

import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NotificationAdapter
import app.binding.ActivityNotificationManagerBinding
import app.config.BaseApplication
import app.lock.BaseActivity
import app.lock.MainClickListener
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.BaseLockAppApplication
import com.norvarex.applock.service.NotificationHideService
import kotlinx.coroutines.launch
import model.NotificationItem
import toast.ToastHelper

class NotificationManagerActivity : BaseActivity() {
    /**
     * Null until onCreateOptionsMenu runs, so earlier updateMenuIcon calls only change the OK
     * button.
     */
    var optionsMenu: Menu? = null
    lateinit var binding: ActivityNotificationManagerBinding
    /**
     * Mirrors the items whose isSelected flag is true; updateMenuIcon compares its size with the
     * adapter's item count to decide whether everything is selected.
     */
    val selectedItems = ArrayList<NotificationItem>()

    /**
     * Lazy, so itemListener, declared below, is already set when the adapter is built; an eager
     * initializer would read it before it is assigned. On first access every current service
     * notification is marked selected, and the adapter gets that same list, because onEach returns
     * its receiver.
     */
    val adapter by lazy {
        NotificationHideService.notifications.onEach { item ->
            item.isSelected = true
        }.run {
            NotificationAdapter(this, itemListener)
        }
    }

    val hideServiceListener = object : NotificationHideService.ListChangeListener {
        override fun onItemsRemoved(list: ArrayList<NotificationItem>) {
            // Service callbacks are posted to mainScope because updateStatus and the menu update
            // touch views.
            mainScope.launch {
                updateStatus()
            }
        }

        override fun onItemsAdded(list: ArrayList<NotificationItem>) {
            mainScope.launch {
                // New notifications arrive already selected, matching how the initial list is
                // marked in the adapter initializer.
                list.onEach {
                    it.isSelected = true
                    selectedItems.add(it)
                }
                updateStatus()
                updateMenuIcon()
            }
        }
    }

    val itemListener = object : NotificationAdapter.NotificationListener {
        // Checks the source package first, so a notification from an uninstalled app shows an
        // error toast instead of firing its intent.
        override fun onItemClick(item: NotificationItem) {
            try {
                val packageName = item.packageName
                var installed = false
                if (packageName != null) {
                    try {
                        // getPackageInfo throws NameNotFoundException for an unknown package, so
                        // installed stays false and a null package name counts as not installed.
                        packageManager.getPackageInfo(packageName, 0)
                        installed = true
                    } catch (e: PackageManager.NameNotFoundException) {
                        // the app has been uninstalled
                    }
                }
                if (!installed) {
                    val message = getString(R.string.app_has_remove)
                    ToastHelper.makeText(
                        this@NotificationManagerActivity,
                        message,
                        R.drawable.ic_notifications_on_button,
                        R.font.opensans_medium,
                        R.drawable.custom_bg_toast,
                        R.color.colorError,
                        R.color.white,
                        false,
                        1600
                    ).show()
                    return
                }
                item.pendingIntent?.intentSender?.run {
                    // Sends the notification's own PendingIntent with request code 1; a
                    // notification without an intent does nothing.
                    startIntentSenderForResult(this, 1, null, 0, 0, 0)
                }
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }

        // Reads isSelected after the adapter has set it, then mirrors the new state into
        // selectedItems.
        override fun onCheckChanged(item: NotificationItem) {
            if (item.isSelected) {
                selectedItems.add(item)
            } else {
                selectedItems.remove(item)
            }
            updateMenuIcon()
        }
    }

    fun updateMenuIcon() {
        val itemCount = adapter.itemCount
        var icon =
            optionsMenu?.findItem(R.id.action_select)?.icon
        // All selected means at least as many selected as adapter rows and at least one: 3 rows
        // with 3 selected gives the accent tint; 0 rows with 0 selected, or 3 rows with 2
        // selected, gives black.
        if (selectedItems.size >= itemCount && !selectedItems.isEmpty()) {
            icon?.let {
                DrawableCompat.wrap(it)
                DrawableCompat.setTint(
                    it,
                    ContextCompat.getColor(this, R.color.colorAccentMain)
                )
            }
        } else {
            icon?.let {
                icon = DrawableCompat.wrap(it)
                DrawableCompat.setTint(
                    it,
                    ContextCompat.getColor(this, R.color.colorBlack)
                )
            }
            optionsMenu?.findItem(R.id.action_select)?.icon = icon
        }
        // OK is usable only while something is selected.
        binding.tvOk.isEnabled = selectedItems.isNotEmpty()
    }

    /**
     * Decides between the list and the empty-state view from the service list, and enables OK from
     * the items' isSelected flags rather than from selectedItems.
     */
    fun updateStatus() {
        // The scan of the service list runs off the main thread. View changes are posted back to
        // mainScope because views may only be touched on the UI thread.
        ioScope.launch {
            val hasSelected =
                NotificationHideService.notifications.any { item -> item.isSelected }
            mainScope.launch {
                binding.tvOk.isEnabled = hasSelected
                if (NotificationHideService.notifications.isEmpty()) {
                    binding.recyclerView.visibility = View.INVISIBLE
                    binding.layoutNoContent.visibility = View.VISIBLE
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.layoutNoContent.visibility = View.GONE
                    // Redraws every row, because the service list may have grown or shrunk in
                    // place.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Each view is looked up in layout order, and the binding is built only when all seven are
     * present; any missing one ends in the exception below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_manager_notification, null, false);
        // missingId always holds the ID of the view checked last. If a lookup fails, the exception names
        // the first missing view: with no rcv, for example, the message reports R.id.rcv.
        var missingId= R.id.container_toolbar
        if (view.findViewById<CardView>(R.id.container_toolbar) != null) {
            missingId = R.id.layout_ads
            val layoutAds = view.findViewById<FrameLayout>(R.id.layout_ads)
            if (layoutAds != null) {
                missingId = R.id.layout_no_content
                val layoutNoContent = view.findViewById<ConstraintLayout>(R.id.layout_no_content)
                if (layoutNoContent != null) {
                    missingId = R.id.loading
                    if (view.findViewById<ProgressBar>(R.id.loading) != null) {
                        missingId = R.id.no_content
                        if (view.findViewById<ImageView>(R.id.no_content) != null) {
                            missingId = R.id.rcv
                            val rcv = view.findViewById<RecyclerView>(R.id.rcv)
                            if (rcv != null) {
                                missingId = R.id.toolbar
                                val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                                if (toolbar != null) {
                                    missingId = R.id.tv_ok
                                    val tvOk = view.findViewById<TextView>(R.id.tv_ok)
                                    if (tvOk != null) {
                                        binding = ActivityNotificationManagerBinding(view as ConstraintLayout, layoutAds, layoutNoContent, rcv, toolbar, tvOk)

                                        BaseApplication.instance.logEvent("open_notify_manager")
                                        setContentView(binding.root)
                                        setSupportActionBar(binding.toolbar)
                                        supportActionBar?.setTitle(getString(R.string.notification))
                                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                        binding.toolbar.navigationIcon = ResourcesCompat.getDrawable(
                                            resources, R.drawable.ic_back, null
                                        )
                                        // Both the list and the empty view start hidden;
                                        // updateStatus shows the right one once it has checked the
                                        // service list.
                                        binding.layoutNoContent.visibility = View.GONE
                                        binding.recyclerView.visibility = View.GONE
                                        // First access to adapter, which marks every current
                                        // notification selected; the addAll below then makes
                                        // selectedItems match those flags.
                                        binding.recyclerView.adapter = adapter
                                        selectedItems.addAll(NotificationHideService.notifications)
                                        binding.recyclerView.layoutManager =
                                            LinearLayoutManager(this)
                                        binding.tvOk.setOnClickListener {
                                            // Hands the click to MainClickListener with the code
                                            // 1.
                                            MainClickListener(this, 1).onClick(it)
                                        }
                                        binding.toolbar.setNavigationOnClickListener {
                                            onBackPressed()
                                        }
                                        // The initial status is set before the listener is
                                        // registered, so the first update comes from this call.
                                        updateStatus()
                                        NotificationHideService.listeners.add(hideServiceListener)
                                        // Application-wide flag that stays true until onDestroy.
                                        BaseLockAppApplication.instance.isNotificationScreenOpen =
                                            true
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; missingId holds that view's
        // ID.
        throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(missingId)
        ))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_import_album, menu)
        optionsMenu = menu
        // Called again here because the icon could not be tinted before the menu existed.
        updateMenuIcon()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the selection on exit.
        selectedItems.clear()
        // The listener is an inner object that captures this activity; leaving it in the service's
        // list would keep callbacks posting view updates to a destroyed screen.
        NotificationHideService.listeners.remove(hideServiceListener)
        BaseLockAppApplication.instance.isNotificationScreenOpen = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_list -> {
                super.onOptionsItemSelected(item)
            }
            // Toggles between selecting all and selecting none: with 5 rows and 2 selected, all 5
            // become selected; with 5 of 5 selected, all are cleared. The flags on the items are
            // changed together with selectedItems so the adapter and the icon agree.
            R.id.action_select -> {
                mainScope.launch {
                    val itemCount = adapter.itemCount
                    if (selectedItems.size < itemCount) {
                        selectedItems.clear()
                        // Refills from the service list instead of adding to the old list, so
                        // items selected earlier are not added twice.
                        selectedItems.addAll(NotificationHideService.notifications)
                        selectedItems.forEach {
                            it.isSelected = true
                        }
                        mainScope.launch {
                            updateMenuIcon()
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        // Flags are cleared before the list is emptied, since afterwards there is
                        // nothing left to iterate.
                        selectedItems.forEach {
                            it.isSelected = false
                        }
                        selectedItems.clear()
                        mainScope.launch {
                            updateMenuIcon()
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                // The toggle is launched on mainScope and runs after this handler returns; the
                // result returned here is the superclass's.
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
