/*
 * Shows the media of one scanned gallery album, picked by the "open_album" intent extra, and lets
 * the user select items and import them into the vault, either into the vault album whose id is
 * selectedAlbumId or into a new album. onCreate registers a scan listener and a vault listener and
 * launches AlbumListUpdateContinuation on ioScope; scan callbacks prune the selection and post UI
 * tasks to mainScope, and the OK button runs the import on ioScope. The state shared by all of
 * these is selectedItems together with each MediaItem's isSelected flag, and the code keeps the
 * two in step. The companion's updateSelectionUi and updateEmptyState are where the select icon,
 * OK button and empty view get redrawn. Both listeners added in onCreate are removed in onDestroy.
 */
package com.norvarex.applock.activity

import app.adapter.MediaAdapter
import app.config.BaseApplication
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.lock.BaseActivity
import com.norvarex.applock.model.AlbumWithMedias
import com.norvarex.applock.utils.WrapGridLayoutManager
import coroutine.CoroutineHelper
import app.binding.ImportAlbumBinding
import com.norvarex.applock.model.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.vault.MediaAlbumScanner
import app.vault.RemoveListenerJob
import app.vault.VaultProvider

class SelectMediaImportItemActivity : BaseActivity() {

    /**
     * Null until onCreateOptionsMenu runs; until then updateSelectionUi cannot find the select
     * icon and leaves it alone.
     */
    private var optionsMenu: Menu? = null
    lateinit var binding: ImportAlbumBinding
    /**
     * Every use goes through a safe call, so UI refreshes that need the adapter do nothing while
     * it is null.
     */
    var mediaAdapter: MediaAdapter? = null
    /**
     * Written from IO and main coroutines alike; copy-on-write lets forEach and removeAll run over
     * a snapshot without a ConcurrentModificationException while another coroutine changes the
     * list.
     */
    private val selectedItems = java.util.concurrent.CopyOnWriteArrayList<MediaItem>()
    /**
     * -1 means no target vault album, so ImportSelectedMediaTask creates a new one instead.
     */
    var selectedAlbumId = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImportAlbumBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(getString(R.string.media))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.navigationIcon =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)
        binding.emptyLayout.visibility = View.GONE
        BaseApplication.instance.setKey("open_select_media_import")
        // Kept hidden until updateEmptyState decides between the list and the empty layout.
        binding.list.visibility = View.GONE
        binding.list.layoutManager = WrapGridLayoutManager(3)

        binding.okButton.setOnClickListener {
            // The import runs off the main thread; its UI refresh is posted back to mainScope
            // through updateCheckIcon.
            CoroutineHelper.launch(ioScope) {
                ImportSelectedMediaTask(this@SelectMediaImportItemActivity).run()
            }
        }
        binding.toolbar.setNavigationOnClickListener { finish() }

        CoroutineHelper.launch(
            ioScope,
            { AlbumListUpdateContinuation(this@SelectMediaImportItemActivity).run() }
        )
        // Both registrations are undone in onDestroy.
        MediaAlbumScanner.scanListeners.add(localMediaProviderLoaderListener)
        VaultProvider.addVaultProviderListener(importListener)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_import_album, menu)
        optionsMenu = menu
        return true
    }


    override fun onDestroy() {
        VaultProvider.removeVaultProviderListener(importListener)
        CoroutineHelper.launch(
            CoroutineScope(Dispatchers.IO)
        ) {
            // The flags are reset because onResume and the adapter read selection from isSelected,
            // and the items can outlive this activity.
            selectedItems.forEach { it.isSelected = false }
        }
        // The scan listener is removed by a job on the scanner's own scope, not directly as the
        // vault listener is.
        CoroutineHelper.launch(
            MediaAlbumScanner.scope,
            RemoveListenerJob(localMediaProviderLoaderListener, null)
        )
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toggles between selecting and clearing everything: with 10 items and 10 selected it
        // clears all, and with 10 items and 3 selected it selects all displayed items.
        if (item.itemId == R.id.action_select) {
            CoroutineHelper.launch(
                mainScope
            ) {
                mediaAdapter?.let { adapter ->
                    val itemCount = adapter.itemCount
                    val selectedCount = selectedItems.size
                    // With 0 items and 0 selected this is also true, so the clear branch runs and
                    // changes nothing.
                    if (selectedCount >= itemCount) {
                        selectedItems.forEach { it.isSelected = false }
                        selectedItems.clear()
                        CoroutineHelper.launch(mainScope) {
                            DeselectAllNotifyTask(this@SelectMediaImportItemActivity).run()
                        }
                    } else {
                        // Clearing first keeps already selected items from being added twice.
                        selectedItems.clear()
                        selectedItems.addAll(mediaAdapter?.displayedAlbums!!)
                        selectedItems.forEach { it.isSelected = true }
                        CoroutineHelper.launch(mainScope) {
                            SelectAllNotifyTask(this@SelectMediaImportItemActivity).run()
                        }
                    }
                }
            }
        }
        // The superclass result is returned even when the select action was handled.
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        // Selection flags may have changed while the activity was paused, so the list is rebuilt
        // and the selection is recomputed below.
        mediaAdapter?.refreshDisplayList()
        mediaAdapter?.notifyDataSetChanged()
        CoroutineHelper.launch(mainScope) {
            // Selection is read from the album's own item list, not from the adapter's displayed
            // list.
            albumLazy.value?.let { album ->
                album.videos?.let { videos ->
                    val newSelectedItems = ArrayList<MediaItem>()
                    for (item in videos) {
                        if (item.isSelected) {
                            newSelectedItems.add(item)
                        }
                    }
                    // The list is replaced, not merged, so it mirrors the flags exactly.
                    selectedItems.clear()
                    selectedItems.addAll(newSelectedItems)
                    CoroutineHelper.launch(mainScope) {
                        ResumeRefreshTask(this@SelectMediaImportItemActivity).run()
                    }
                }
            }
        }

    }

    /**
     * Resolved once, on first access; the result is null when the extra is missing or no scanned
     * album has that path, and a later scan does not resolve it again.
     */
    private val albumLazy: Lazy<AlbumWithMedias?> = lazy {
        val intent = this@SelectMediaImportItemActivity.intent
        intent.getStringExtra("open_album")?.let { albumPath ->
            MediaAlbumScanner.albums.firstOrNull { it.album.path == albumPath }
        }
    }

    // Returns true for a selected item that no longer exists in any scanned local album.
    class UnimportedMediaFilter private constructor() : Function1<MediaItem, Boolean> {
        companion object {
            val INSTANCE: UnimportedMediaFilter = UnimportedMediaFilter()
        }

        /**
         * Flattens every scanned album into one list on each call, then searches it by path, so
         * pruning k selected items over n scanned ones costs about k times n; an item whose path
         * is still found gives false and is kept.
         */
        override fun invoke(mediaItem: MediaItem): Boolean {
            val mediaItems = ArrayList<MediaItem>()
            for (album in MediaAlbumScanner.albums) {
                mediaItems.addAll(album.videos)
            }
            return mediaItems.firstOrNull { mediaItem.path == it.path } == null
        }
    }

    /**
     * Runs after a scan ends, when both the list visibility and the select icon may have changed.
     */
    private class OnLoadedUiTask(private val activity: SelectMediaImportItemActivity) {
        fun run() {
            updateEmptyState(activity)
            updateSelectionUi(activity)
        }
    }

    private class OnLoadingUiTask(private val activity: SelectMediaImportItemActivity) {
        fun run() {
            updateEmptyState(activity)
        }
    }

    /**
     * Does nothing when the selection is empty or the album is unresolved; if selectedAlbumId
     * matches no vault album, nothing is imported but the rescan still runs.
     */
    class ImportSelectedMediaTask(private val activity: SelectMediaImportItemActivity) {
        fun run() {
            if (activity.selectedItems.isNotEmpty()) {
                activity.getMediaList()
                activity.albumLazy.value?.let {
                    if (activity.selectedAlbumId != -1L) {
                        VaultProvider.albums.firstOrNull { album -> album.album.id == activity.selectedAlbumId }
                            ?.let {
                                VaultProvider.addMediasToAlbum(
                                    it.album,
                                    activity.selectedItems
                                )
                            }
                    } else {
                        // The new vault album is built from the opened gallery album.
                        VaultProvider.createAlbum(it.album, activity.selectedItems)
                    }
                    // The rescan triggers onScanEnd, which drops selected items whose paths no
                    // longer appear in any scanned album.
                    MediaAlbumScanner.scan(activity)
                    activity.updateCheckIcon()
                }
            }
        }
    }

    /**
     * A full rebind is needed because the isSelected flag of every item changed.
     */
    private class SelectAllNotifyTask(private val activity: SelectMediaImportItemActivity) {
        fun run() {
            updateSelectionUi(activity)
            activity.mediaAdapter?.notifyDataSetChanged()
        }
    }

    private class DeselectAllNotifyTask(private val activity: SelectMediaImportItemActivity) {
        fun run() {
            updateSelectionUi(activity)
            activity.mediaAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * No rebind here, since onResume has already notified the adapter.
     */
    private class ResumeRefreshTask(private val activity: SelectMediaImportItemActivity) {
       fun run() {
           updateSelectionUi(activity)
       }

    }

    class ItemClickListener(private val activity: SelectMediaImportItemActivity) :
        MediaAdapter.MediaAdapterListener {

        override fun onItemClick(item: MediaItem) {
            val intent = Intent(activity, ImportPreviewActivity::class.java)
            // Both paths are passed so the preview screen can locate the album and the item.
            intent.putExtra("tag_path_album_import", activity.intent.getStringExtra("open_album"))
            intent.putExtra("tag_path_media_import", item.path)
            activity.startActivity(intent)
        }

        override fun onItemLongClick(item: MediaItem) {
            // Removing and then re-adding keeps the item in the list at most once, placed at the
            // end when selected.
            item.isSelected = !item.isSelected
            activity.selectedItems.remove(item)
            if (item.isSelected) {
                activity.selectedItems.add(item)
            }
            activity.mediaAdapter?.updateAlbum(item, activity.ioScope, activity.mainScope)
            updateSelectionUi(activity)
        }

        override fun getSelectionMode(): Int = 1

    }


    /**
     * Built while the activity is being constructed; it uses the activity only when a click
     * arrives.
     */
    val itemListener = ItemClickListener(this)

    /** The opened gallery album (AlbumListUpdateContinuation) and its items. */
    val albumWithMedias: AlbumWithMedias?
        get() = albumLazy.value

    /**
     * Empty when the album could not be resolved.
     */
    fun getMediaList(): List<MediaItem> = albumLazy.value?.videos ?: emptyList()

    fun updateEmptyState() = updateEmptyState(this)

    /** The select icon and OK button after an import, redrawn on the main thread. */
    fun updateCheckIcon() {
        CoroutineHelper.launch(mainScope) { updateSelectionUi(this@SelectMediaImportItemActivity) }
    }

    private val importListener = object : VaultProvider.VaultProviderListener {
        override fun onProgress(progress: Long, total: Long) {
            // Progress is shown against the size of the current selection.
            updateLoading(progress, selectedItems.size.toLong())
        }
    }

    private val localMediaProviderLoaderListener: MediaAlbumScanner.ScanCallback =
        object : MediaAlbumScanner.ScanCallback {
            override fun onScanStart() {
                CoroutineHelper.launch(mainScope) {
                    OnLoadingUiTask(this@SelectMediaImportItemActivity).run()
                }
            }


            override fun onScanEnd() {
                // Selected items that the scan no longer finds are dropped, so they cannot be
                // imported.
                selectedItems.removeAll(UnimportedMediaFilter.INSTANCE)
                // The adapter list is refreshed before the UI task is posted, so that task sees
                // the new item count.
                mediaAdapter?.refreshDisplayList()

                CoroutineHelper.launch(mainScope) {
                    OnLoadedUiTask(this@SelectMediaImportItemActivity).run()
                }
            }
        }

    internal companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
        fun updateSelectionUi(activity: SelectMediaImportItemActivity) {
            val adapter = activity.mediaAdapter
            val selectedItems = activity.selectedItems

            if (adapter != null) {
                val itemCount = adapter.itemCount
                val selectedDrawable = activity.optionsMenu?.findItem(R.id.action_select)?.icon
                if (selectedItems.size >= itemCount
                    && itemCount != 0
                    && selectedItems.isNotEmpty()
                ) {
                    if (selectedDrawable != null) {
                        DrawableCompat.wrap(selectedDrawable)
                        DrawableCompat.setTint(
                            selectedDrawable,
                            ContextCompat.getColor(activity, R.color.colorAccentMain)
                        )
                    }
                } else if (selectedDrawable != null) {
                    val wrappedDrawable = DrawableCompat.wrap(selectedDrawable)
                    DrawableCompat.setTint(
                        selectedDrawable,
                        ContextCompat.getColor(activity, R.color.colorBlack)
                    )
                    // Only this branch puts the wrapped drawable back on the menu item; the accent
                    // branch tints the existing icon in place.
                    activity.optionsMenu?.findItem(R.id.action_select)?.setIcon(wrappedDrawable)
                }
            }
            activity.binding.okButton.isEnabled = selectedItems.isNotEmpty()
        }

        @JvmStatic
        fun updateEmptyState(activity: SelectMediaImportItemActivity) {
            val adapter = activity.mediaAdapter
            if (adapter != null && adapter.itemCount == 0) {
                activity.binding.emptyLayout.visibility = View.VISIBLE
                activity.binding.list.visibility = View.GONE
                activity.binding.progress.visibility = View.GONE
            } else {
                activity.binding.emptyLayout.visibility = View.GONE
                activity.binding.list.visibility = View.VISIBLE
                activity.binding.progress.visibility = View.GONE
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
