/*
 * Shows the device's scanned media albums in a two-column grid, lets the user pick whole albums,
 * and imports their media into the vault. The grid is backed by the shared
 * MediaAlbumScanner.albums list, and the scanner callbacks switch the screen between progress,
 * empty and list views and drop selections whose albums vanish after a rescan. A selection is kept
 * both in selectedAlbums and in each album's isSelected flag, and the code changes the two
 * together. The OK button runs ImportSelectedAlbumsTask on ioScope, which then triggers a rescan.
 * The listeners registered in onCreate are removed again in onDestroy.
 */
package com.norvarex.applock.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.adapter.AlbumAdapter
import app.binding.ImportAlbumBinding
import app.config.BaseApplication
import app.lock.BaseActivity
import com.norvarex.applock.model.MediaItem
import app.vault.MediaAlbumScanner
import app.vault.VaultProvider
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.model.AlbumWithMedias
import com.norvarex.applock.utils.WrapGridLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImportAlbumActivity : BaseActivity() {

    private lateinit var binding: ImportAlbumBinding
    /**
     * Changed from scanner callbacks, IO coroutines and the main thread, so a copy-on-write list
     * lets iteration and removal overlap without a ConcurrentModificationException.
     */
    private val selectedAlbums = java.util.concurrent.CopyOnWriteArrayList<AlbumWithMedias>()
    /**
     * Media count of the import in progress, used as the progress total; it is 0 when no import is
     * running.
     */
    private var pendingImportCount = 0
    private val selectionMode = 1
    /**
     * Null until onCreateOptionsMenu stores it; updateSelectionState only tints the select icon
     * once it is set.
     */
    private var optionsMenu: Menu? = null
    /**
     * Read from the "tag_import_to_album" extra in onCreate; -1 means each selected album becomes
     * a new vault album, and any other value names an existing vault album to add into.
     */
    private var targetAlbumId: Long = -1

    companion object {
        const val ZERO_INDEX = 0
    }

    private val localMediaLoaderListener = object : MediaAlbumScanner.ScanCallback {
        override fun onScanStart() {
            mainScope.launch {
                updateEmptyState()
            }
        }

        override fun onScanEnd() {
            // Drop selections whose album no longer exists after the rescan
            selectedAlbums.removeAll { selectedItem ->
                MediaAlbumScanner.albums.find { item ->
                    item.album.path == selectedItem.album.path
                } == null
            }
            // The adapter is refreshed on mainScope because view updates must run on the main
            // thread.
            mainScope.launch {
                adapter.filterAlbums()
            }
        }
    }

    private val importProgressListener = object : VaultProvider.VaultProviderListener {
        override fun onProgress(processed: Long, total: Long) {
            // The provider's own total is ignored; the total is the number of media items gathered
            // for this import, so 4 processed out of 8 gathered items reports 4 of 8.
            updateLoading(processed, pendingImportCount.toLong())
        }
    }

    private val albumAdapterListener = object : AlbumAdapter.AlbumAdapterListener {
        override fun getSelectionMode(): Int {
            return selectionMode
        }

        // Opens the per-item picker for this album and forwards targetAlbumId, so items picked
        // there go to the same destination.
        override fun onAlbumClick(album: AlbumWithMedias) {
            val intent = Intent(this@ImportAlbumActivity, SelectMediaImportItemActivity::class.java)
            intent.putExtra("open_album", album.album.path)
            intent.putExtra("tag_import_to_album", targetAlbumId)
            startActivity(intent)
        }

        override fun onListUpdated() {
            mainScope.launch {
                updateEmptyState()
                updateSelectionState()
            }
        }

        // Flag and list change together: removing before the conditional add keeps at most one
        // entry per album, so selecting adds it once and deselecting only removes it.
        override fun onAlbumChecked(album: AlbumWithMedias) {
            album.isSelected = !album.isSelected
            selectedAlbums.remove(album)
            if (album.isSelected) {
                selectedAlbums.add(album)
            }
            adapter.changeAlbum(album, ioScope, mainScope)
            updateSelectionState()
        }
    }

    /**
     * Created on first use in onCreate and holds the scanner's shared list, so changes to that
     * list appear once the adapter is notified.
     */
    val adapter: AlbumAdapter by lazy {
        AlbumAdapter(
            MediaAlbumScanner.albums,
            albumAdapterListener
        )
    }

    // Imports the selected albums into the vault, either as new albums or into the target album
    class ImportSelectedAlbumsTask(private val activity: ImportAlbumActivity) {
        /**
         * Does nothing when no album is selected; the vault calls run on the caller's thread,
         * which is ioScope from the OK button.
         */
        fun run() {
            if (activity.selectedAlbums.isNotEmpty()) {
                activity.showLoading()
                val list = activity.selectedAlbums
                val medias = ArrayList<MediaItem>()
                // Counts every media item across the selected albums; for example, albums with 3
                // and 5 items give a pendingImportCount of 8.
                for (item in list) {
                    medias.addAll(item.videos)
                }
                activity.pendingImportCount = medias.size
                try {
                    for (item in list) {
                        // With no target, each selected album becomes its own vault album;
                        // otherwise every album's media is added to the one vault album whose id
                        // matches.
                        if (activity.targetAlbumId == -1L) {
                            VaultProvider.createAlbum(
                                item.album, item.videos
                            )
                        } else {
                            val targetAlbum = VaultProvider.albums.firstOrNull { album ->
                                album.album.id == activity.targetAlbumId
                            }
                            // If no vault album has the target id, the media of this album is
                            // skipped without any error.
                            if (targetAlbum != null) {
                                VaultProvider.addMediasToAlbum(
                                    targetAlbum.album, item.videos
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception stops the remaining albums, but the rescan, hideLoading and the
                    // counter reset below still run.
                    e.printStackTrace()
                }
                // Rescans the device albums; onScanEnd then removes selections whose album paths
                // no longer exist.
                MediaAlbumScanner.scan(activity)
                activity.hideLoading()
                activity.pendingImportCount = 0
            }
        }
    }

    /**
     * Tints the select icon with the accent colour only when every listed album is selected, and
     * black otherwise; for example, 3 of 3 gives accent and 2 of 3 gives black. An empty list
     * stays black even though 0 >= 0.
     */
    fun updateSelectionState() {
        val itemCount = adapter.itemCount
        var selectIconDrawable = optionsMenu?.findItem(R.id.action_select)?.icon
        if (selectedAlbums.size >= itemCount && itemCount != 0 && selectedAlbums.isNotEmpty()) {
            if (selectIconDrawable != null) {
                DrawableCompat.wrap(selectIconDrawable)
                DrawableCompat.setTint(
                    selectIconDrawable,
                    ContextCompat.getColor(this, R.color.colorAccentMain)
                )
            }
        } else {
            if (selectIconDrawable != null) {
                val wrapped = DrawableCompat.wrap(selectIconDrawable)
                DrawableCompat.setTint(
                    selectIconDrawable,
                    ContextCompat.getColor(this, R.color.colorBlack)
                )
                selectIconDrawable = wrapped
            }
            val selectIcon = optionsMenu?.findItem(R.id.action_select)
            selectIcon?.icon = selectIconDrawable
        }

        // Import is possible only when at least one album is selected.
        binding.okButton.isEnabled = selectedAlbums.isNotEmpty()
    }

    /**
     * Shows exactly one of three views: the progress view while scanning, the empty layout when
     * the adapter has no items, and the list otherwise.
     */
    fun updateEmptyState() {
        if (MediaAlbumScanner.scanning) {
            binding.emptyLayout.visibility = View.GONE
            binding.list.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
        } else if (adapter.itemCount == 0) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
            binding.progress.visibility = View.GONE
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImportAlbumBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.media)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val upArrow = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_back,
            null
        )
        binding.toolbar.navigationIcon = upArrow
        binding.emptyLayout.visibility = View.GONE
        // The list stays hidden until updateEmptyState at the end of onCreate picks the right
        // view.
        binding.list.visibility = View.GONE
        binding.list.adapter = adapter
        val layoutManager = WrapGridLayoutManager(2)
        binding.list.layoutManager = layoutManager
        // Registered before the first updateEmptyState so the scan start and end reach this
        // screen.
        MediaAlbumScanner.scanListeners.add(localMediaLoaderListener)
        BaseApplication.setKey("open_import_album")
        ioScope.launch {
            targetAlbumId = intent.getLongExtra("tag_import_to_album", -1)
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.okButton.setOnClickListener {
            // The import is started on ioScope to keep the vault work off the main thread.
            ioScope.launch {
                ImportSelectedAlbumsTask(this@ImportAlbumActivity).run()
            }
        }
        VaultProvider.addVaultProviderListener(importProgressListener)

        updateEmptyState()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_import_album, menu)
        updateSelectionState()
        // Stored so that later updateSelectionState calls can reach the select icon.
        optionsMenu = menu
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        VaultProvider.removeVaultProviderListener(importProgressListener)
        // The album objects are shared with the scanner, so their isSelected flags are cleared;
        // otherwise selections would stay set in the shared list after this screen closes.
        CoroutineScope(Dispatchers.IO).launch {
            selectedAlbums.forEach { album ->
                album.isSelected = false
            }
            selectedAlbums.clear()
            MediaAlbumScanner.albums.forEach { album ->
                album.isSelected = false
            }
        }

        // The listener is removed on the scanner's own scope, the same scope that holds
        // scanListeners.
        MediaAlbumScanner.scope.launch {
            MediaAlbumScanner.scanListeners.remove(localMediaLoaderListener)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Works as a toggle: with fewer selected than shown, every scanned album is selected (2 of
        // 5 becomes 5 of 5), and otherwise all selections are cleared.
        if (item.itemId == R.id.action_select) {
            mainScope.launch {
                val totalCount = adapter.itemCount
                val selectedCount = selectedAlbums.size
                if (selectedCount < totalCount) {
                    selectedAlbums.clear()
                    val scannedAlbums = MediaAlbumScanner.albums
                    selectedAlbums.addAll(scannedAlbums)
                    scannedAlbums.forEach { album ->
                        album.isSelected = true
                    }
                    selectedAlbums.forEach { album ->
                        album.isSelected = true
                    }
                    mainScope.launch {
                        updateSelectionState()
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    selectedAlbums.forEach { album ->
                        album.isSelected = false
                    }
                    selectedAlbums.clear()
                    mainScope.launch {
                        updateSelectionState()
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Other menu items, such as the home button, go to the base class handling.
        return super.onOptionsItemSelected(item)
    }
}
