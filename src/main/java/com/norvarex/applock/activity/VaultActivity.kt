/*
 * Shows the albums held by VaultProvider in a two-column grid and lets the user select albums to
 * share, unhide, trash or move their media. The adapter reads VaultProvider.albums directly, and
 * this activity registers listeners on VaultProvider so that loading, error, progress and album
 * changes feed back into the screen. updateViews picks between the loading, empty and list states.
 * refreshSelectionState keeps the select icon and the bottom buttons in step with selectedAlbums.
 * The menu exists only after onCreateOptionsMenu, so every menu lookup is null-safe and
 * updateViews runs again once the menu is inflated.
 */
package com.norvarex.applock.activity

import app.adapter.AlbumAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.config.BaseApplication
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.databinding.ActivityVaultBinding
import app.lock.AlbumClickListener
import app.lock.BaseActivity
import app.lock.ImportClickListener
import app.lock.VaultClickListener
import adconfig.AdOptions
import com.norvarex.applock.ads.BackFromVaultToHomeActivity
import com.norvarex.applock.model.AlbumWithMedias
import com.norvarex.applock.utils.WrapGridLayoutManager
import core.ads.objects.AdViewLoadListener
import core.ads.objects.NativeAdLayoutProvider
import app.dialog.FilterDialog
import app.dialog.MoveToTrashDialog
import app.dialog.UnHideDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.norvarex.applock.model.MediaItem
import app.sort.SortField
import app.sort.SortOrder
import toast.ToastHelper
import app.vault.VaultProvider
import app.vault.shareFiles

class VaultActivity : BaseActivity() {
    /**
     * Handed to the adapter through getSelectionMode; this activity never changes it.
     */
    private val selectionMode = 1

    companion object {
        const val DEFAULT_ID = 0
    }
    /**
     * Stays null until onCreateOptionsMenu runs. Until then, every optionsMenu?.findItem call here
     * does nothing.
     */
    private var optionsMenu: Menu? = null
    /**
     * Click handlers read this list from ioScope while the menu and adapter callbacks change it. A
     * CopyOnWriteArrayList iterates over a snapshot, so those loops cannot throw
     * ConcurrentModificationException. Its entries are the same objects as in
     * VaultProvider.albums, and each one's isSelected flag is kept equal to its membership here.
     */
    private val selectedAlbums = java.util.concurrent.CopyOnWriteArrayList<AlbumWithMedias>()
    lateinit var binding: ActivityVaultBinding

    /**
     * Load and loading callbacks only re-run updateViews on mainScope. Album add and remove go to
     * the adapter, which receives both scopes to do its own work.
     */
    private val vaultProviderListener = object : VaultProvider.VaultProviderListener {
        override fun onLoaded() {
            mainScope.launch {
                updateViews()
            }
        }

        override fun onLoading() {
            mainScope.launch {
                updateViews()
            }
        }

        override fun onError() {
            mainScope.launch {
                val message = getString(R.string.error_when_vault)
                ToastHelper.makeText(
                    this@VaultActivity, message,
                    R.drawable.ic_error,
                    R.font.opensans_medium,
                    R.drawable.custom_bg_toast,
                    R.color.colorWrong,
                    R.color.white, false, 1600
                ).show()
            }
        }

        // Forwards the counts to updateLoading as they arrive, without launching on mainScope
        // first.
        override fun onProgress(progress: Long, total: Long) {
            updateLoading(progress, total)
        }

        override fun onAlbumRemoved(album: AlbumWithMedias) {
            adapter.reloadAlbums(ioScope, mainScope)
        }

        override fun onAlbumAdded(album: AlbumWithMedias) {
            adapter.addAlbum(album, ioScope, mainScope)
        }

        override fun onAlbumUpdated(album: AlbumWithMedias) {}
    }

    /**
     * Registered near the end of onCreate and removed in onDestroy. A trash removal only refreshes
     * the view state.
     */
    private val trashListener = object : VaultProvider.TrashListener {
        override fun onTrashRemoved(listMedias: List<MediaItem>) {
            mainScope.launch {
                updateViews()
            }
        }

        override fun onTrashProgress(progress: Long, total: Long) {
            updateLoading(progress, total)
        }
    }

    /**
     * Loading takes priority over emptiness. While VaultProvider.isLoadingAll is true, an adapter
     * with 0 items still shows the spinner, not the empty layout. Sort and select are shown only
     * in the list state, which is also the only branch that redraws the adapter.
     */
    private fun updateViews() {
        if (VaultProvider.isLoadingAll) {
            binding.layoutNoContent.visibility = View.GONE
            binding.rcv.visibility = View.GONE
            binding.loading.visibility = View.VISIBLE
            optionsMenu?.findItem(R.id.action_sort)?.isVisible = false
            optionsMenu?.findItem(R.id.action_select)?.isVisible = false
        } else if (adapter.itemCount == 0) {
            binding.layoutNoContent.visibility = View.VISIBLE
            binding.rcv.visibility = View.GONE
            binding.loading.visibility = View.GONE
            optionsMenu?.findItem(R.id.action_sort)?.isVisible = false
            optionsMenu?.findItem(R.id.action_select)?.isVisible = false
        } else {
            binding.layoutNoContent.visibility = View.GONE
            binding.rcv.visibility = View.VISIBLE
            binding.loading.visibility = View.GONE
            optionsMenu?.findItem(R.id.action_sort)?.isVisible = true
            optionsMenu?.findItem(R.id.action_select)?.isVisible = true
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The select icon gets the accent tint only when every item is selected. With 3 items and 3
     * selected it is accented; with 2 selected it is black. The itemCount != 0 and isNotEmpty
     * checks stop an empty list (0 >= 0) from showing as fully selected.
     */
    private fun refreshSelectionState() {
        val itemCount = adapter.itemCount
        val selectMenu = optionsMenu?.findItem(R.id.action_select)
        var icon = selectMenu?.icon
        if (selectedAlbums.size >= itemCount && itemCount != 0 && selectedAlbums.isNotEmpty()) {
            if (icon != null) {
                DrawableCompat.wrap(icon)
                DrawableCompat.setTint(icon, ContextCompat.getColor(this, R.color.colorAccentMain))
            }
        } else {
            if (icon != null) {
                val wrapped = DrawableCompat.wrap(icon)
                DrawableCompat.setTint(icon, ContextCompat.getColor(this, R.color.colorBlack))
                icon = wrapped
            }
            optionsMenu?.findItem(R.id.action_select)?.icon = icon
        }
        // While anything is selected, the action card cvMore replaces the create and import
        // buttons.
        if (selectedAlbums.isNotEmpty()) {
            binding.ivCreateAlbum.visibility = View.GONE
            binding.ivImportAlbum.visibility = View.GONE
            binding.cvMore.visibility = View.VISIBLE
        } else {
            binding.ivCreateAlbum.visibility = View.VISIBLE
            binding.ivImportAlbum.visibility = View.VISIBLE
            binding.cvMore.visibility = View.GONE
        }
    }

    /**
     * super runs first, so this screen finishes its back handling before the next activity is
     * started.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, BackFromVaultToHomeActivity::class.java)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VaultProvider.addVaultProviderListener(vaultProviderListener)
        binding = ActivityVaultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.valut)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val drawable = resources.getDrawable(R.drawable.ic_back, null)
        binding.toolbar.navigationIcon = drawable
        // Both content views start hidden. updateViews then decides which of the three states to
        // show.
        binding.layoutNoContent.visibility = View.GONE
        binding.rcv.visibility = View.GONE
        binding.rcv.layoutManager = WrapGridLayoutManager(2)
        binding.rcv.adapter = adapter
        updateViews()
        binding.ivCreateAlbum.setOnClickListener(AlbumClickListener(this, 3))
        binding.ivImportAlbum.setOnClickListener(ImportClickListener(this, 3))
        binding.toolbar.setNavigationOnClickListener(VaultClickListener(this, 2))
        // Share the files of every video in the selected albums
        binding.icShare.setOnClickListener {
            // Paths are gathered on ioScope, and the share call is launched back on mainScope.
            ioScope.launch {
                val paths = ArrayList<String>()
                for (album in selectedAlbums) {
                    paths.addAll(album.videos.map { it.path })
                }
                mainScope.launch {
                    shareFiles(this@VaultActivity, paths)
                }
            }
        }
        // Ask for confirmation, then unhide the medias of the selected albums
        binding.ivRestore.setOnClickListener {
            // The media list is captured when the button is tapped, not when OK is pressed. Albums
            // selected after the dialog opens are not included.
            ioScope.launch {
                val medias = ArrayList<MediaItem>()
                for (album in selectedAlbums) {
                    medias.addAll(album.videos)
                }
                mainScope.launch {
                    val dialog = UnHideDialog()
                    dialog.listener = object : UnHideDialog.Listener {
                        override fun onOk() {
                            ioScope.launch {
                                // showLoading and hideLoading bracket the restore inside the same
                                // coroutine, so the loading state lasts for the whole call.
                                showLoading()
                                VaultProvider.restoreMedias(this@VaultActivity, medias, true)
                                hideLoading()
                            }
                        }

                        override fun onCancel() {}
                    }
                    dialog.show(supportFragmentManager, UnHideDialog::class.simpleName)
                }
            }
        }
        // Ask for confirmation, then move the selected albums to the trash
        binding.ivRemove.setOnClickListener {
            val dialog = MoveToTrashDialog()
            dialog.listener = object : MoveToTrashDialog.Listener {
                override fun onOk() {
                    ioScope.launch {
                        showLoading()
                        // The ArrayList copy hands the provider a fixed list, so later selection
                        // changes do not alter what is being trashed.
                        VaultProvider.moveToTrash(ArrayList(selectedAlbums), true)
                        hideLoading()
                    }
                }

                override fun onCancel() {}
            }
            dialog.show(supportFragmentManager, MoveToTrashDialog::class.simpleName)
        }
        // Open the move screen with the medias of the selected albums
        binding.ivMove.setOnClickListener {
            // Collects every video of the selected albums and passes the list to
            // ActivityMoveToAlbum through its intent factory.
            ioScope.launch {
                val medias = ArrayList<MediaItem>()
                for (album in selectedAlbums) {
                    medias.addAll(album.videos)
                }
                mainScope.launch {
                    startActivity(ActivityMoveToAlbum.createIntent(this@VaultActivity, medias))
                }
            }
        }
        BaseApplication.logEvent("event_hide_image")
        // A new screen starts with an empty selection list. The isSelected flags on the shared
        // album objects are reset in onDestroy, not here.
        selectedAlbums.clear()
        VaultProvider.addTrashListener(trashListener)
        val baseApplication = application as BaseApplication
        baseApplication.currentActivity = this
        val adManager = baseApplication.adManager
        val layoutProvider = NativeAdLayoutProvider(this)
        val loadCallback = AdOptions()
        val layoutAds = binding.layoutAds
        // Loads a banner into layoutAds. The listener gets the layout provider and the ad manager
        // so it can fill that same container.
        adManager.loadBanner(
            "Office_banner_home_bottom_240424", layoutAds,
            AdViewLoadListener(loadCallback, layoutProvider, layoutAds, adManager)
        )
    }

    /**
     * Keeps the menu and re-applies updateViews, because earlier calls skipped the sort and select
     * items while the menu was null.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_vault, menu)
        optionsMenu = menu

        updateViews()
        return true
    }

    /**
     * The lazy block runs on first access, which happens in onCreate after construction. By then
     * `listener`, declared below, is already initialised. The adapter wraps VaultProvider.albums
     * and applies the saved settings once, when it is created.
     */
    private val adapter: AlbumAdapter by lazy {
        val albumAdapter = AlbumAdapter(VaultProvider.albums, listener)
        albumAdapter.restoreSettings(this, ioScope, mainScope)
        return@lazy albumAdapter
    }


    private val listener = object : AlbumAdapter.AlbumAdapterListener {
        override fun onAlbumClick(album: AlbumWithMedias) {
            val intent = Intent(this@VaultActivity, ActivityAlbum::class.java)
            intent.putExtra("open_album", album.album.id)
            startActivity(intent)
        }

        // Removing before the conditional add keeps at most one entry per album. Selecting removes
        // nothing and then adds the album. Deselecting removes it and adds nothing back.
        override fun onAlbumChecked(album: AlbumWithMedias) {
            album.isSelected = !album.isSelected

            selectedAlbums.remove(album)
            if (album.isSelected) selectedAlbums.add(album)
            adapter.changeAlbum(album, ioScope, mainScope)
            refreshSelectionState()
        }

        override fun getSelectionMode(): Int {
            return selectionMode
        }

        // Selections are matched to VaultProvider.albums by album id, not by object identity. An
        // album that is no longer listed drops out of the selection before the view and icon are
        // refreshed.
        override fun onListUpdated() {
            selectedAlbums.removeAll { albumWithMediaItems -> VaultProvider.albums.none { it.album.id == albumWithMediaItems.album.id } }

            mainScope.launch {
                this@VaultActivity.updateViews()
                this@VaultActivity.refreshSelectionState()
            }
        }
    }

    /**
     * The album objects are shared with VaultProvider.albums, so their isSelected flags are
     * cleared here. Without this they would still be set when another screen reads them. Both
     * listeners are removed so the provider stops calling into this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        CoroutineScope(Dispatchers.IO).launch {
            selectedAlbums.forEach { it.isSelected = false }
        }

        VaultProvider.removeVaultProviderListener(vaultProviderListener)
        VaultProvider.removeTrashListener(trashListener)
    }

    /**
     * Each handled branch starts its action and then returns whatever super.onOptionsItemSelected
     * returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_recycling -> {
                BaseApplication.logEvent("action_trash")
                val intent = Intent(this, TrashActivity::class.java)
                startActivity(intent)

                super.onOptionsItemSelected(item)
            }
            R.id.action_select -> {
                BaseApplication.logEvent("action_select")
                mainScope.launch {
                    val itemCount = adapter.itemCount
                    // Toggles select-all. With 5 items and 2 selected, every album in
                    // VaultProvider.albums becomes selected. With 5 of 5 selected, every flag is
                    // cleared and the list is emptied.
                    if (selectedAlbums.size < itemCount) {
                        selectedAlbums.clear()
                        selectedAlbums.addAll(VaultProvider.albums)
                        selectedAlbums.forEach { it.isSelected = true }

                        mainScope.launch {
                            refreshSelectionState()
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        selectedAlbums.forEach { it.isSelected = false }
                        selectedAlbums.clear()

                        mainScope.launch {
                            refreshSelectionState()
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

                super.onOptionsItemSelected(item)
            }
            R.id.action_sort -> {
                BaseApplication.logEvent("action_sort")
                // The chosen SortField and SortOrder are not used here. The adapter re-runs
                // restoreSettings to rebuild its order.
                val filterListener = object : FilterDialog.OnFilterChangedListener {
                    override fun onFilterChanged(filterType: SortField, sortType: SortOrder) {
                        adapter.restoreSettings(this@VaultActivity, ioScope, mainScope)
                    }
                }
                val accentColor = ResourcesCompat.getColor(resources, R.color.colorAccentMain, theme)

                val dialog = FilterDialog()
                dialog.listener = filterListener
                dialog.accentColor = accentColor
                dialog.show(supportFragmentManager, FilterDialog::class.simpleName)

                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Re-filters and refreshes both the view state and the selection state, so changes made on the
     * album, move or trash screens show up on return.
     */
    override fun onResume() {
        super.onResume()
        adapter.filterAlbums()
        updateViews()
        refreshSelectionState()
    }

}
