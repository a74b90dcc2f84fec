/*
 * Shows the media of one vault album in a three-column grid and lets the user select, share, move,
 * restore or trash media, or rename, sort or trash the whole album. The album id arrives in the
 * "open_album" extra; it is looked up in VaultProvider.albums on ioScope, and AttachAdapterTask
 * then builds the MediaAdapter on mainScope. Each step lives in a small Task class whose init
 * block does all the work, so constructing one inside a launch is what runs it. selectedMedias is
 * the shared selection: long clicks, select-all and the share, restore and delete tasks read or
 * change it, and refreshSelectionState mirrors it in the toolbar and bottom bar. VaultProvider
 * listeners, added in onCreate and removed in onDestroy, keep the screen in step with album, media
 * and trash changes.
 */
package com.norvarex.applock.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.model.AlbumWithMedias
import com.norvarex.applock.utils.WrapGridLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.adapter.MediaAdapter
import app.lock.BaseActivity
import databinding.ActivityAlbumBinding
import app.dialog.CreateAlbumDialog
import app.dialog.FilterDialog
import app.dialog.MoveToTrashDialog
import app.dialog.UnHideDialog
import com.norvarex.applock.model.MediaItem
import app.vault.VaultProvider
import app.vault.shareFiles
import app.sort.SortField
import app.sort.SortOrder
import analytics.EventLogger

class ActivityAlbum : BaseActivity() {
    private lateinit var binding: ActivityAlbumBinding
    private var optionsMenu: Menu? = null
    /**
     * Stays null until the background lookup finds the album, and stays null for good if no album
     * matches; the remove actions return early while it is null.
     */
    @JvmField var currentAlbum: AlbumWithMedias? = null
    /**
     * Set only by AttachAdapterTask, so every use goes through ?. and quietly does nothing before
     * the album has loaded.
     */
    var mediaAdapter: MediaAdapter? = null
    /**
     * Items here have isSelected set to true; onItemLongClick removes before it adds, so an item
     * is listed at most once.
     */
    @JvmField val selectedMedias: ArrayList<MediaItem> = arrayListOf()

    /**
     * A fixed value handed to the adapter through MediaItemListener.getSelectionMode.
     */
    private val selectionMode: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            title = getString(R.string.media)
            setDisplayHomeAsUpEnabled(true)
        }

        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)
        binding.toolbar.navigationIcon = drawable
        // Both the empty layout and the list start hidden; updateEmptyState shows exactly one of
        // them once the adapter exists.
        binding.layoutNoContent.visibility = View.GONE
        binding.rcv.visibility = View.GONE
        val wrapGridLayoutManager = WrapGridLayoutManager(3)
        binding.rcv.layoutManager = wrapGridLayoutManager
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        EventLogger.logEvent("open_album")
        // With no extra the id is -1L; if no album has that id, nothing is attached and the screen
        // keeps its hidden views.
        ioScope.launch {
            val albumID = intent.getLongExtra("open_album", -1L)
            val album = VaultProvider.albums.firstOrNull {
                it.album.id == albumID
            }

            album?.let {
                currentAlbum = it
                // The adapter and views are set on mainScope, after the lookup has finished on
                // ioScope.
                mainScope.launch { AttachAdapterTask(this@ActivityAlbum, it) }
            }
        }

        binding.ivAddImage.setOnClickListener { pickMedia() }

        // These two registrations are paired with the removals in onDestroy.
        VaultProvider.addVaultProviderListener(vaultProviderListener)
        VaultProvider.addTrashListener(mediaChangeListener)

        binding.icShare.setOnClickListener {
            ioScope.launch { ShareSelectedTask(this@ActivityAlbum) }
        }
        binding.ivRestore.setOnClickListener {
            val dialog = UnHideDialog()
            dialog.listener = RestoreDialogListener(this)
            dialog.show(supportFragmentManager, UnHideDialog::class.simpleName)
        }
        binding.ivRemove.setOnClickListener {
            mainScope.launch {
                // The album is read when the click runs, so a tap before loading finishes shows no
                // dialog.
                val album = currentAlbum ?: return@launch
                val dialog = MoveToTrashDialog()
                dialog.listener = DeleteDialogListener(this@ActivityAlbum, album)
                dialog.show(supportFragmentManager, MoveToTrashDialog::class.simpleName)
            }
        }
        binding.ivMove.setOnClickListener { moveSelectedMedia(selectedMedias) }
    }

    /** Add media: the import screens, with this album as the one the media go to. */
    private fun pickMedia() {
        val intent = Intent(this, ImportAlbumActivity::class.java)
        // Without a loaded album the target extra is omitted and the import screen starts without
        // an album id.
        currentAlbum?.let { intent.putExtra("tag_import_to_album", it.album.id) }
        startActivity(intent)
    }

    /** Move: the move screen with the selected media. */
    private fun moveSelectedMedia(medias: ArrayList<MediaItem>) =
        startActivity(ActivityMoveToAlbum.createIntent(this, medias))

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_album, menu)
        optionsMenu = menu

        if (menu != null) {
            // MenuBuilder is the support library's menu class; enabling optional icons lets items
            // shown in the overflow display their icons.
            if (menu is MenuBuilder) {
                menu.setOptionalIconsVisible(true)
            }
        }

        val deleteIcon =
            menu?.findItem(R.id.action_recycling)?.icon
        if (deleteIcon != null) {
            DrawableCompat.wrap(deleteIcon)
            DrawableCompat.setTint(deleteIcon, ContextCompat.getColor(this, R.color.colorBlack))
        }

        return true
    }

    override fun onDestroy() {
        // Each selected item's isSelected flag is reset before the list is emptied; clearing first
        // would leave no items whose flags could be reset.
        CoroutineScope(Dispatchers.IO).launch {
            unSelectAll(selectedMedias)
            selectedMedias.clear()
        }

        VaultProvider.removeVaultProviderListener(vaultProviderListener)
        VaultProvider.removeTrashListener(mediaChangeListener)

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every branch falls through to the super call at the end, which also handles items not
        // listed here.
        when (item.itemId) {
            R.id.action_rename -> {
                EventLogger.logEvent("action_rename_in_album")
                val dialog = CreateAlbumDialog()
                dialog.album = currentAlbum
                dialog.show(supportFragmentManager, CreateAlbumDialog::class.simpleName)
            }

            R.id.action_select -> {
                EventLogger.logEvent("action_select_in_album")
                mainScope.launch {
                    // Select toggles between all and none. With 5 items and 2 selected, 2 < 5, so
                    // all 5 displayed items are selected; with 5 of 5 selected, all are cleared.
                    val count = mediaAdapter?.getItemCount() ?: return@launch

                    if (selectedMedias.size < count) {
                        selectedMedias.clear()
                        // The list is rebuilt from displayedAlbums, so earlier picks are replaced
                        // rather than duplicated.
                        selectedMedias.addAll(mediaAdapter?.displayedAlbums!!)
                        selectedMedias.forEach { it.isSelected = true }
                        mainScope.launch { RefreshAfterSelectTask(this@ActivityAlbum) }
                    } else {
                        selectedMedias.forEach { it.isSelected = false }
                        selectedMedias.clear()
                        mainScope.launch { RefreshAfterDeselectTask(this@ActivityAlbum) }
                    }
                }
            }

            R.id.action_sort -> {
                EventLogger.logEvent("action_sort_in_album")
                val listener = object : FilterDialog.OnFilterChangedListener {
                    override fun onFilterChanged(filterType: SortField, sortType: SortOrder) {
                        // The chosen field and order are not used here; the adapter only reruns
                        // restoreSettings.
                        mediaAdapter?.restoreSettings(
                            this@ActivityAlbum,
                            mainScope,
                            ioScope
                        )
                    }
                }

                val accentColor =
                    ResourcesCompat.getColor(resources, R.color.colorAccentMain, theme)

                val dialog = FilterDialog()
                dialog.listener = listener
                dialog.accentColor = accentColor
                dialog.show(supportFragmentManager, FilterDialog::class.simpleName)
            }

            // This trashes the whole album through RemoveDialogListener and AlbumRemoveTask, while
            // ivRemove trashes only the selected media through DeleteDialogListener and
            // DeleteTask.
            R.id.action_recycling -> {
                EventLogger.logEvent("action_remove_in_album")
                mainScope.launch {
                    val album = currentAlbum ?: return@launch
                    val dialog =
                        MoveToTrashDialog().apply {
                            listener = RemoveDialogListener(this@ActivityAlbum, album)
                        }
                    dialog.show(supportFragmentManager, MoveToTrashDialog::class.simpleName)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        mainScope.launch {
            // The display list is rebuilt on mainScope before the views are refreshed there too,
            // so returning to this screen picks up changes made elsewhere.
            mediaAdapter?.refreshDisplayList()
            mainScope.launch { RefreshListTask(this@ActivityAlbum) }
        }
    }

    /**
     * Opens the preview screen with the album id and the tapped item's path.
     */
    class PreviewLaunchTask(
        private val activity: ActivityAlbum,
        private val album: AlbumWithMedias,
        private val item: MediaItem
    ) {
        init {
            val intent = Intent(activity, PreviewImageActivity::class.java).apply {
                putExtra(
                    "open_album", album.album.id
                )
                putExtra(
                    "open_media_path", item.path
                )
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Looks the album up again in VaultProvider.albums by the intent's id, rather than using
     * currentAlbum, and starts the preview on mainScope only if it is found.
     */
    class PreviewLookupTask(
        private val activity: ActivityAlbum,
        private val item: MediaItem
    ) {

        init {
            val albumID = activity.intent.getLongExtra("open_album", -1L)
            val album = VaultProvider.albums.firstOrNull {
                it.album.id == albumID
            }

            if (album != null) {
                activity.mainScope.launch {
                    PreviewLaunchTask(activity, album, item)
                }
            }
        }
    }

    /**
     * Builds the adapter from the album's videos with the activity's MediaItemListener, stores it
     * on the activity, and shows the album name as the title.
     */
    class AttachAdapterTask(
        private val activity: ActivityAlbum,
        private val album: AlbumWithMedias
    ) {
        init {
            val adapter = MediaAdapter(
                album.videos, activity.listener
            ).apply {
                restoreSettings(
                    activity,
                    activity.mainScope,
                    activity.ioScope
                )
            }

            activity.mediaAdapter = adapter
            activity.binding.rcv.adapter = adapter
            activity.supportActionBar?.title = album.album.name

            activity.updateEmptyState()
        }
    }

    private fun unSelectAll(list: MutableList<MediaItem>) {
        list.forEach {
            it.isSelected = false
        }
    }

    // Tints the select icon by whether all items are selected and swaps the add button for the action bar
    fun refreshSelectionState() {
        val adapter = mediaAdapter
        if (adapter != null) {
            val itemCount = adapter.itemCount
            val selectIcon = optionsMenu?.findItem(R.id.action_select)?.icon

            if (selectedMedias.size < itemCount) {
                if (selectIcon != null) {
                    DrawableCompat.wrap(selectIcon)
                    DrawableCompat.setTint(selectIcon, ContextCompat.getColor(this, R.color.colorBlack))
                }
            } else if (selectIcon != null) {
                DrawableCompat.wrap(selectIcon)
                DrawableCompat.setTint(selectIcon, ContextCompat.getColor(this, R.color.colorAccentMain))
            }
        }

        // Any selection swaps the add button for the cvMore action bar; an empty selection swaps
        // them back.
        if (selectedMedias.isNotEmpty()) {
            binding.ivAddImage.visibility = View.GONE
            binding.cvMore.visibility = View.VISIBLE
        } else {
            binding.ivAddImage.visibility = View.VISIBLE
            binding.cvMore.visibility = View.GONE
        }
    }

    /**
     * If the adapter is null, null == 0 is false, so the list branch runs and the list is shown,
     * not the empty layout.
     */
    fun updateEmptyState() {
        if (mediaAdapter?.itemCount == 0) {
            binding.layoutNoContent.visibility = View.VISIBLE
            binding.rcv.visibility = View.GONE
            binding.loading.visibility = View.GONE
        } else {
            binding.layoutNoContent.visibility = View.GONE
            binding.rcv.visibility = View.VISIBLE
            binding.loading.visibility = View.GONE
            mediaAdapter?.notifyDataSetChanged()
        }

        // The title is set again here, so a rename reported through currentAlbum appears after
        // every refresh.
        currentAlbum?.let {
            supportActionBar?.title = it.album.name
        }
    }

    /**
     * Runs after select-all: the toolbar state is updated first, then the grid is redrawn so every
     * cell shows its new flag.
     */
    class RefreshAfterSelectTask(private val activity: ActivityAlbum) {

        init {
            activity.refreshSelectionState()
            activity.mediaAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The same steps as after select-all, run once every item's flag has been cleared.
     */
    class RefreshAfterDeselectTask(private val activity: ActivityAlbum) {

        init {
            activity.refreshSelectionState()
            activity.mediaAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Routes the adapter's callbacks to the activity: a tap opens the preview and a long press
     * toggles the selection.
     */
    class MediaItemListener(private val activity: ActivityAlbum) : MediaAdapter.MediaAdapterListener {

        override fun getSelectionMode(): Int {
            return activity.selectionMode
        }

        override fun onItemClick(item: MediaItem) {
            activity.ioScope.launch {
                PreviewLookupTask(activity, item)
            }
        }

        override fun onItemLongClick(item: MediaItem) {
            // The item is always removed and then added back only when it is now selected. For
            // example, selecting an item already in the list still leaves a single copy.
            item.isSelected = !item.isSelected
            activity.selectedMedias.remove(item)

            if (item.isSelected) {
                activity.selectedMedias.add(item)
            }

            // Only this item is passed to the adapter, so the whole grid is not redrawn.
            activity.mediaAdapter?.updateAlbum(
                item,
                activity.ioScope,
                activity.mainScope
            )

            activity.refreshSelectionState()
        }
    }

    /**
     * Created when the activity object is built, so it already exists when AttachAdapterTask reads
     * it after onCreate.
     */
    private val listener: MediaItemListener = MediaItemListener(this)

    private val mediaChangeListener: VaultProvider.TrashListener = object : VaultProvider.TrashListener {

        // Moves to trash are ignored here; DeleteTask refreshes this screen after its move.
        override fun onTrashRemoved(listMedias: List<MediaItem>) {}

        // The list is rebuilt and the selection emptied where the callback runs; only the toolbar
        // and bottom bar update is sent to mainScope.
        override fun onTrashUpdated(media: ArrayList<MediaItem>) {
            mediaAdapter?.refreshDisplayList()
            selectedMedias.clear()
            mainScope.launch {
                refreshSelectionState()
            }
        }

        override fun onTrashProgress(progress: Long, total: Long) {
            // Trash progress goes to the same loading display as vault progress.
            updateLoading(progress, total)
        }
    }

    private val vaultProviderListener: VaultProvider.VaultProviderListener =
        object : VaultProvider.VaultProviderListener {

            override fun onAlbumUpdated(album: AlbumWithMedias) {
                mainScope.launch {
                    AlbumChangeTask(this@ActivityAlbum, album)
                }
            }

            // Closes the screen only when the removed album is the one shown; before the album
            // loads, the event is ignored.
            override fun onAlbumRemoved(album: AlbumWithMedias) {
                val current =
                    currentAlbum ?: return

                if (current.album.id != album.album.id) {
                    return
                }

                finish()
            }

            override fun onMediasChanged(listMedias: List<MediaItem>) {
                // Any media change reruns the unhide refresh, which rebuilds the list and clears
                // the selection.
                ioScope.launch {
                    UnhideTask(this@ActivityAlbum)
                }
            }

            override fun onProgress(progress: Long, total: Long) {
                updateLoading(progress, total)
            }
        }

    /**
     * Updates the title only when the changed album has the same id as the one shown.
     */
    class AlbumChangeTask(private val activity: ActivityAlbum, private val album: AlbumWithMedias) {

        init {
            val currentAlbum = activity.currentAlbum
            if (currentAlbum != null && album.album.id == currentAlbum.album.id) {
                activity.supportActionBar?.title = album.album.name
            }
        }
    }

    class DeleteTask(
        private val activity: ActivityAlbum,
        private val album: AlbumWithMedias
    ) {
        init {
            // The selection is wrapped with the album's own record, and its media list is
            // selectedMedias itself, not a copy.
            val selection = AlbumWithMedias(
                album.album,
                activity.selectedMedias
            )
            val albums = arrayListOf(selection)
            // Whether the whole album is moved is decided by count. For example, 4 selected of 4
            // videos gives true, while 3 of 4 gives false.
            val isMoveAll = activity.selectedMedias.size == album.videos.size
            VaultProvider.moveToTrash(albums, isMoveAll)
            // The rest relisted and the selection cleared, as after an unhide.
            UnhideTask(activity)
        }
    }

    class DeleteDialogListener(
        private val activity: ActivityAlbum,
        private val album: AlbumWithMedias
    ) : MoveToTrashDialog.MoveToTrashListener {

        override fun onCancel() {}

        override fun onOk() {
            // The loading view is shown before the launch and hidden inside the coroutine once
            // DeleteTask returns.
            activity.showLoading()
            activity.ioScope.launch {
                DeleteTask(activity, album)
                activity.hideLoading()
            }
        }
    }

    /**
     * Collects the paths of the selected items in selection order; with nothing selected, an empty
     * list is passed to shareFiles.
     */
    class ShareSelectedTask(private val activity: ActivityAlbum) {

        init {
            val paths =
                ArrayList<String>()
            for (item in activity.selectedMedias) {
                paths.add(item.path)
            }

            shareFiles(activity, paths)
        }
    }

    /**
     * Moves the whole album to trash with the all flag set, showing the loading view around the
     * call.
     */
    class AlbumRemoveTask(
        private val activity: ActivityAlbum,
        private val album: AlbumWithMedias
    ) {

        init {
            activity.showLoading()
            val albums = arrayListOf(album)

            VaultProvider.moveToTrash(
                albums, true
            )
            activity.hideLoading()
        }
    }

    /**
     * Rebuilds the display list and empties the selection in the caller's coroutine, then sends
     * the view refresh to mainScope. The items' isSelected flags are not reset here.
     */
    class UnhideTask(private val activity: ActivityAlbum) {

        init {
            activity.mediaAdapter?.refreshDisplayList()
            activity.selectedMedias.clear()
            activity.mainScope.launch {
                UnhideRefreshTask(activity)
            }
        }
    }

    class UnhideRefreshTask(private val activity: ActivityAlbum) {

        init {
            // The grid is redrawn before the empty state and selection bar are updated from the
            // new counts.
            activity.mediaAdapter?.notifyDataSetChanged()
            activity.updateEmptyState()
            activity.refreshSelectionState()
        }
    }

    class RefreshListTask(private val activity: ActivityAlbum) {

        /**
         * The same three refresh steps as UnhideRefreshTask, used when the screen resumes.
         */
        init {
            activity.mediaAdapter?.notifyDataSetChanged()
            activity.updateEmptyState()
            activity.refreshSelectionState()
        }
    }

    class RemoveDialogListener(
        private val activity: ActivityAlbum,
        private val album: AlbumWithMedias
    ) : MoveToTrashDialog.MoveToTrashListener {

        override fun onCancel() {}

        override fun onOk() {
            activity.ioScope.launch {
                AlbumRemoveTask(activity, album)
            }
        }
    }

    class RestoreTask(private val activity: ActivityAlbum) {

        init {
            activity.apply {
                showLoading()
                val adapter = mediaAdapter
                // Restoring counts as restoring all only when the selection size equals the
                // adapter's item count, so 6 of 6 gives true. A null adapter gives false.
                val isAll = adapter != null && selectedMedias.size == adapter.itemCount

                VaultProvider.restoreMedias(this, selectedMedias, isAll)
                hideLoading()
            }
        }
    }

    /**
     * Runs the restore on ioScope when the unhide dialog is confirmed; cancelling does nothing.
     */
    class RestoreDialogListener(private val activity: ActivityAlbum) : UnHideDialog.UnHideListener {

        override fun onCancel() {}

        override fun onOk() {
            activity.ioScope.launch {
                RestoreTask(activity)
            }
        }
    }
}
