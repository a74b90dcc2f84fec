/*
 * Shows the items in VaultProvider's trash album in a three-column grid, where taps toggle an item
 * into selectedMedias and the select menu item selects or clears every displayed item. The recover
 * button moves the selected items back into their albums on ioScope, and the unhide button asks
 * for confirmation before passing them to VaultProvider.restoreMedias. Selection lives in two
 * places that are kept in step: the selectedMedias list and each MediaItem's isSelected flag. The
 * VaultProvider listeners are registered in onCreate and removed in onDestroy, and they refresh
 * the adapter, empty state and menu whenever the vault or the trash changes.
 */
package com.norvarex.applock.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.adapter.MediaAdapter
import app.config.BaseApplication
import app.dialog.FilterDialog
import app.dialog.UnHideDialog
import app.lock.BaseActivity
import com.norvarex.applock.model.Album
import com.norvarex.applock.model.MediaItem
import app.sort.SortField
import app.sort.SortOrder
import app.vault.Databases
import app.vault.VaultProvider
import app.vault.recoverListNotifier
import app.vault.recoverProgressNotifier
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.databinding.ActivityRecyclingBinBinding
import com.norvarex.applock.utils.WrapGridLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrashActivity : BaseActivity() {
    private lateinit var binding: ActivityRecyclingBinBinding
    private var optionsMenu: Menu? = null
    /**
     * A copy-on-write list gives each iterator a snapshot, so the loops in recoverMedias,
     * onDestroy and the listeners do not throw when a tap changes the list during the loop.
     */
    private val selectedMedias = java.util.concurrent.CopyOnWriteArrayList<MediaItem>()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private val selectionListener = object : MediaAdapter.MediaAdapterListener {
        override fun getSelectionMode(): Int {
            return 1
        }

        // Taps toggle the flag and keep the list in step with it, so the item is in selectedMedias
        // exactly when isSelected is true.
        override fun onItemClick(media: MediaItem) {
            media.isSelected = !media.isSelected
            // Removing before the conditional add keeps at most one entry per item, so a first tap
            // adds it and a second tap leaves it out.
            selectedMedias.remove(media)

            if (media.isSelected) {
                selectedMedias.add(media)
            }

            adapter.updateAlbum(media, ioScope, mainScope)

            // Recolours the select icon and enables or disables both action buttons for the new
            // selection size.
            updateMenuState()
        }

        override fun onItemLongClick(media: MediaItem) {
            onItemClick(media)
        }
    }

    private val vaultProviderListener = object : VaultProvider.VaultProviderListener {
        override fun onProgress(progress: Long, total: Long) = updateLoading(
            progress,
            total
        )

        // Any change to the vault's medias drops the whole selection, and the display list is
        // rebuilt before the view notification is posted to mainScope.
        override fun onMediasChanged(listMedias: List<MediaItem>) {
            selectedMedias.clear()
            adapter.refreshDisplayList()
            mainScope.launch {
                adapter.notifyDataSetChanged()
                updateEmptyState()
                updateMenuState()
            }
        }
    }

    private val trashListener = object : VaultProvider.TrashListener {
        override fun onTrashProgress(progress: Long, total: Long) = updateLoading(
            progress,
            total
        )

        override fun onTrashUpdated(listMedias: ArrayList<MediaItem>) = Unit

        override fun onTrashRemoved(listMedias: List<MediaItem>) {
            // Matching is by path, not object identity, so recovered items are found even when the
            // provider passes different instances.
            val removedMedias = selectedMedias.filter { item ->
                listMedias.any { removedItem -> removedItem.path == item.path }
            }

            // Clearing the flag as well as the list entry keeps a recovered item from showing as
            // selected if the same object is displayed again.
            for (media in removedMedias) {
                media.isSelected = false
                selectedMedias.remove(media)
            }

            adapter.refreshDisplayList()
            mainScope.launch {
                adapter.notifyDataSetChanged()
                updateEmptyState()
                updateMenuState()
            }
        }
    }

    /**
     * Built on first use from the trash album's own list, which recoverMedias removes recovered
     * items from, and set up with the adapter's stored settings.
     */
    private val adapter: MediaAdapter by lazy {
        val medias = VaultProvider.trashAlbum.videos
        val mediaAdapter = MediaAdapter(medias, selectionListener)
        mediaAdapter.restoreSettings(this, mainScope, ioScope)
        mediaAdapter
    }

    /**
     * The select icon is tinted with the accent colour only when every item is selected. For
     * example, 5 of 5 selected gives the accent, while 3 of 5, or an empty list, gives black.
     */
    private fun updateMenuState() {
        val mediasSize = adapter.itemCount
        // optionsMenu stays null until onCreateOptionsMenu runs, so the icon steps are skipped
        // before then and only the buttons are updated.
        var iconMenu = optionsMenu?.findItem(R.id.action_select)?.icon

        if (selectedMedias.size >= mediasSize && mediasSize != 0 && selectedMedias.size != 0) {
            iconMenu?.let {
                iconMenu = DrawableCompat.wrap(it)
                DrawableCompat.setTint(it, ContextCompat.getColor(this, R.color.colorAccentMain))
            }
        } else {
            iconMenu?.let {
                iconMenu = DrawableCompat.wrap(it)
                DrawableCompat.setTint(it, ContextCompat.getColor(this, R.color.colorBlack))
            }

            optionsMenu?.findItem(R.id.action_select)?.icon = iconMenu
        }

        // Both buttons need at least one selected item and a non-empty list.
        val isNone = selectedMedias.isEmpty() || adapter.itemCount <= 0
        binding.tvUnhide.isEnabled = !isNone
        binding.tvRecover.isEnabled = !isNone
    }

    /**
     * The loading view is hidden in both branches, so any call here ends a visible loading state.
     */
    private fun updateEmptyState() {
        if (adapter.itemCount == 0) {
            binding.layoutNoContent.visibility = View.VISIBLE
            binding.rcv.visibility = View.GONE
            binding.loading.visibility = View.GONE
        } else {
            binding.layoutNoContent.visibility = View.GONE
            binding.rcv.visibility = View.VISIBLE
            binding.loading.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRecyclingBinBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.recycling_bin)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val icBack = ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)
        binding.toolbar.navigationIcon = icBack

        // Both views start hidden, and updateEmptyState below picks which one to show once the
        // adapter is attached.
        binding.layoutNoContent.visibility = View.GONE
        binding.rcv.visibility = View.GONE

        BaseApplication.instance.setKey("open_trash")
        val layoutManager = WrapGridLayoutManager(3)
        binding.rcv.layoutManager = layoutManager

        binding.apply {
            tvRecover.setOnClickListener {
                // Recovery writes to the database, so it runs on ioScope rather than on the click
                // thread.
                ioScope.launch {
                    recoverMedias(this@TrashActivity)
                }
            }

            tvUnhide.setOnClickListener {
                val unHideDialog = UnHideDialog(activity = this@TrashActivity)
                unHideDialog.setConfirmListener(ConfirmCallback(activity = this@TrashActivity))
                unHideDialog.show()
            }

            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }

        // The adapter is attached before the listeners are registered, so a callback never
        // refreshes a grid that has no adapter yet.
        binding.rcv.adapter = adapter
        updateEmptyState()
        VaultProvider.addVaultProviderListener(vaultProviderListener)
        VaultProvider.addTrashListener(trashListener)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_trash, menu)
        optionsMenu = menu
        updateMenuState()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_sort -> {
                val listener = object : FilterDialog.OnFilterChangedListener {
                    override fun onFilterChanged(filterType: SortField, sortType: SortOrder) {
                        // The chosen field and order are not read here; the adapter reloads its
                        // stored settings instead.
                        adapter.restoreSettings(this@TrashActivity, mainScope, ioScope)
                    }
                }

                val accentColor = ResourcesCompat.getColor(resources, R.color.colorAccentMain, theme)
                FilterDialog().also {
                    it.listener = listener
                    it.accentColor = accentColor
                    it.show(supportFragmentManager, FilterDialog::class.simpleName)
                }
                super.onOptionsItemSelected(item)
            }

            R.id.action_select -> {
                mainScope.launch {
                    val adapterSize = adapter.itemCount
                    // Toggles the selection. Selecting 3 of 5 items gives all 5 displayed items,
                    // and with all 5 selected it clears them.
                    if (selectedMedias.size < adapterSize) {
                        selectedMedias.clear()
                        // Replaces the selection with the adapter's displayed items, and it
                        // requires displayedAlbums to be non-null.
                        selectedMedias.addAll(adapter.displayedAlbums!!)
                        for (item in selectedMedias) {
                            item.isSelected = true
                        }

                        // The selection changes on the main scope, where the item taps change it and
                        // views update.
                        mainScope.launch {
                            updateMenuState()
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        // Flags are reset before the list is cleared, because once the list is
                        // empty there is nothing left to loop over.
                        for (item in selectedMedias) {
                            item.isSelected = false
                        }
                        selectedMedias.clear()

                        mainScope.launch {
                            updateMenuState()
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // The items belong to VaultProvider's trash list and outlive this screen, so their flags
        // are reset, on a scope not tied to the activity, before the screen goes away.
        CoroutineScope(Dispatchers.IO).launch {
            for (item in selectedMedias) {
                item.isSelected = false
            }
        }

        VaultProvider.removeVaultProviderListener(vaultProviderListener)
        VaultProvider.removeTrashListener(trashListener)
        super.onDestroy()
    }

    // Moves the selected trash items back into their albums, recreating an album that no longer exists.
    private suspend fun recoverMedias(activity: TrashActivity) {
        // index is the item's position in the selection, and it is passed to the progress notifier
        // for each recovered item.
        selectedMedias.forEachIndexed { index, item ->
            var trashMedias =
                VaultProvider.trashAlbum.videos.filter { it.path == item.path }
            for (media in trashMedias) {
                // The target album is found by name, and the first album whose name equals the
                // item's albumName is used.
                val album = VaultProvider.albums.find { album ->
                    album.album.name == media.albumName
                }

                val path = media.path
                if (album != null) {
                    media.albumId = album.album.id
                    // The row with this path is deleted before the item is written back with its new
                    // album id.
                    Databases.dbMediaLock.mediaDao().deleteByPath(path)
                    Databases.dbMediaLock.mediaDao().insertMedia(media)
                    album.videos.add(media)
                } else {
                    // A new album takes the item's album name, and its id comes from the insert,
                    // so the media row can point at it.
                    val createdAlbum = Album(media.albumName)
                    createdAlbum.id = Databases.dbMediaLock.albumDao().insert(createdAlbum)
                    media.albumId = createdAlbum.id

                    Databases.dbMediaLock.mediaDao().deleteByPath(path)
                    Databases.dbMediaLock.mediaDao().insertMedia(media)

                    // The album is read back by id before it is added to VaultProvider.albums, and
                    // every registered listener is told about it.
                    Databases.dbMediaLock.mediaDao().getAlbumById(createdAlbum.id)
                        ?.let { newAlbum ->
                            VaultProvider.albums.add(newAlbum)

                            val listeners = VaultProvider.listeners
                            for (listener in listeners) {
                                listener.onAlbumAdded(newAlbum)
                            }
                        }
                }

                // trashMedias is a filtered copy, so removing from the trash list here does not
                // disturb the loop over it.
                VaultProvider.trashAlbum.videos.remove(media)
                // Progress is reported on VaultProvider.scope without waiting, so the next item's
                // database work does not wait for the notification.
                VaultProvider.scope.launch {
                    VaultProvider.recoverProgressNotifier(index, selectedMedias)
                }
            }
        }

        // This runs after the loop, and onTrashRemoved then clears the selection of the recovered
        // ids.
        VaultProvider.scope.launch {
            VaultProvider.recoverListNotifier(selectedMedias)
        }

        // hideLoading touches views, so it is posted to mainScope instead of running on the IO
        // thread.
        mainScope.launch {
            activity.hideLoading()
        }
    }

    /**
     * Runs the restore of the current selection once the user confirms in the unhide dialog, and
     * does nothing on cancel.
     */
    inner class ConfirmCallback(private val activity: TrashActivity) :
        UnHideDialog.UnHideListener {
        override fun onCancel() = Unit

        override fun onOk() {
            ioScope.launch {
                activity.showLoading()
                // The loading state wraps the restore call on ioScope, and the live selectedMedias
                // list is passed rather than a copy.
                VaultProvider.restoreMedias(activity, selectedMedias, false)
                activity.hideLoading()
            }
        }
    }
}
