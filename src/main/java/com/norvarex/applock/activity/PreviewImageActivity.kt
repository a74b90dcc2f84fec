/*
 * Shows the media of one vault album in a swipeable pager and lets the user share, move, trash,
 * restore or inspect the page in view. The album comes from the "open_album" long extra and the
 * starting page from the "open_media_path" extra, and both are read on first use in onCreate. Each
 * action indexes the same list the adapter shows with the pager's current item. Trash and restore
 * run on ioScope between showLoading and hideLoading, while provider listeners, added in onCreate
 * and removed in onDestroy, report progress and post adapter refreshes to mainScope.
 */
package com.norvarex.applock.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import app.adapter.MediaPreviewAdapter
import analytics.EventLogger
import app.binding.ActivityPreviewImageBinding
import app.dialog.DetailsDialog
import app.dialog.MoveToTrashDialog
import app.dialog.UnHideDialog
import app.lock.BaseActivity
import com.norvarex.applock.model.MediaItem
import app.vault.shareFiles
import app.vault.VaultProvider
import com.norvarex.applock.model.AlbumWithMedias
import java.io.File
import java.net.URLConnection
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import kotlinx.coroutines.launch

class PreviewImageActivity : BaseActivity() {



    lateinit var binding: ActivityPreviewImageBinding
    /**
     * Both taps on a page go to openIfVideo, so tapping a non-video does nothing here.
     */
    private val mediaClickListener = object : MediaPreviewAdapter.MediaPreviewListener {
        override fun onItemClick(mediaItem: MediaItem) {
            openIfVideo(mediaItem)
        }

        override fun onIconClick(mediaItem: MediaItem) {
            openIfVideo(mediaItem)
        }

        private fun openIfVideo(mediaItem: MediaItem) {
            // The MIME type is guessed from the file name's extension only. When no type is
            // guessed, the null result cannot be stored in the non-null String, so the exception
            // is caught and the item counts as not a video.
            val isVideo = try {
                val mime: String = URLConnection.guessContentTypeFromName(mediaItem.name)
                mime.contains("video")
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (isVideo) {
                Intent(this@PreviewImageActivity, ExoPlayerActivity::class.java).apply {
                    // The player receives the item as a file Uri built from its path.
                    data = Uri.fromFile(File(mediaItem.path))
                    startActivity(this)
                }
            }
        }
    }

    private val currentAlbum: AlbumWithMedias? by lazy {
        // When the extra is missing, the default id -1 is used, and with no album matching it, the
        // pager shows an empty list.
        VaultProvider.albums.firstOrNull { it.album.id == intent.getLongExtra("open_album", -1L) }
    }
    private val albumImages: List<MediaItem> by lazy {
        // Items are taken from the album's videos list.
        currentAlbum?.videos ?: listOf()
    }
    val previewAdapter: MediaPreviewAdapter by lazy {
        MediaPreviewAdapter(mediaList, mediaClickListener)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewImageBinding.inflate(layoutInflater)
        setContentView(binding.root)


        setSupportActionBar(binding.toolbar)
        EventLogger.logEvent("open_preview_image")
        supportActionBar?.title = getString(R.string.media)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.navigationIcon =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)

        // Keeps three pages on each side of the current one laid out, so nearby swipes need no
        // fresh binding.
        binding.vp.offscreenPageLimit = 3

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // If the list is empty when a page is selected, the screen closes and no index is
                // read.
                if (mediaList.isEmpty()) finish()
                else {
                    // The toolbar title follows the selected page; for example, selecting position
                    // 2 shows the name of the third item.
                    supportActionBar?.title = mediaList[position].name
                }
            }
        })

        binding.icShare.setOnClickListener {
            shareMedia(mediaList[binding.vp.currentItem])
        }
        binding.ivMove.setOnClickListener {
            showMoveToAlbumActivity(albumImages[binding.vp.currentItem])
        }
        binding.ivRemove.setOnClickListener {
            currentAlbum?.let { album ->
                val dialog = MoveToTrashDialog()
                dialog.listener = object : MoveToTrashDialog.OnDialogListener {
                    override fun onOk() {
                        ioScope.launch {
                            showLoading()
                            // Only the current item is wrapped in a one-item AlbumWithMedias that
                            // reuses the open album, so the other items stay where they are.
                            VaultProvider.moveToTrash(
                                arrayListOf(
                                    AlbumWithMedias(
                                        album.album,
                                        arrayListOf(mediaList[binding.vp.currentItem])
                                    )
                                ),
                                false
                            )
                            hideLoading()
                        }
                    }

                    // Cancelling leaves the item untouched.
                    override fun onCancel() {}
                }
                dialog.show(
                    supportFragmentManager,
                    MoveToTrashDialog::class.java.simpleName
                )
            }
        }
        binding.ivRestore.setOnClickListener {
            val dialog = UnHideDialog()
            dialog.listener = object : UnHideDialog.OnDialogListener {
                override fun onOk() {
                    ioScope.launch {
                        showLoading()
                        // The current item is passed as a one-item list, and the screen refreshes
                        // through the provider listeners.
                        VaultProvider.restoreMedias(
                            this@PreviewImageActivity,
                            arrayListOf(mediaList[binding.vp.currentItem]),
                            false
                        )
                        hideLoading()
                    }
                }

                override fun onCancel() {}
            }
            dialog.show(
                supportFragmentManager,
                UnHideDialog::class.java.simpleName
            )
        }


        // Attach the adapter, then jump to the media passed in the intent.
        mainScope.launch {
            binding.vp.adapter = previewAdapter
            // indexOfFirst gives -1 when the path extra is absent or matches no item.
            val index = mediaList.indexOfFirst { it.path == intent.getStringExtra("open_media_path") }
            // Notifying the adapter and moving the pager are done on mainScope because they touch
            // views.
            mainScope.launch {
                previewAdapter.notifyDataSetChanged()
                // For example, if the path matches the third item, the index is 2 and the pager
                // opens there; if it is -1, the pager opens on DEFAULT_INDEX.
                if (index >= 0) binding.vp.currentItem = index else binding.vp.currentItem = DEFAULT_INDEX
            }
        }

        // These registrations pair with the removals in onDestroy, so the provider drops its
        // references to this screen when it is destroyed.
        VaultProvider.addTrashListener(trashListener)
        VaultProvider.addVaultProviderListener(vaultProviderListener)

    }

    companion object {
        /**
         * The page shown when the requested media is not found.
         */
        const val DEFAULT_INDEX = 0
    }

    /** Shares the file of the page shown. */
    private fun shareMedia(item: MediaItem) = shareFiles(listOf(item.path))

    /** Opens the move screen for the page shown. */
    private fun showMoveToAlbumActivity(item: MediaItem) =
        startActivity(ActivityMoveToAlbum.createIntent(this, arrayListOf(item)))
    /**
     * This is a property initializer, so it runs at construction, before onCreate registers it
     * with the provider.
     */
    private val trashListener = object : VaultProvider.TrashListener {
        override fun onTrashUpdated(libraryVideos: ArrayList<MediaItem>) {
            // Provider callbacks post the adapter refresh to mainScope before touching it.
            mainScope.launch { previewAdapter.notifyDataSetChanged() }
        }

        override fun onTrashRemoved(listMedias: List<MediaItem>) {
            mainScope.launch { previewAdapter.notifyDataSetChanged() }
        }

        override fun onTrashProgress(progress: Long, total: Long) {
            // Progress goes straight to updateLoading without a hop to mainScope.
            updateLoading(progress, total)
        }
    }

    private val vaultProviderListener = object : VaultProvider.VaultProviderListener {
        // Any album update refreshes the whole adapter, whichever album changed.
        override fun onAlbumUpdated(album: AlbumWithMedias) {
            mainScope.launch { previewAdapter.notifyDataSetChanged() }
        }

        override fun onProgress(progress: Long, total: Long) {
            updateLoading(progress, total)
        }

        override fun onMediasChanged(listMedias: List<MediaItem>) {
            mainScope.launch { previewAdapter.notifyDataSetChanged() }
        }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_preview, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        VaultProvider.removeTrashListener(trashListener)
        VaultProvider.removeVaultProviderListener(vaultProviderListener)
    }

    /**
     * Only the info item is handled here. The super result is returned for every item, so the info
     * action also passes through to the base handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_info) {
            EventLogger.logEvent("action_info")
            val mediaImage = mediaList[binding.vp.currentItem]
            val dialog = DetailsDialog()
            dialog.mediaItem = mediaImage
            dialog.show(supportFragmentManager, DetailsDialog::class.simpleName)
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Returns the same list as albumImages, so the adapter, the buttons and the page callback all
     * index one list.
     */
    val mediaList get() = albumImages
}
