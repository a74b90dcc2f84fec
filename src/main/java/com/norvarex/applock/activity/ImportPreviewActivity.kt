/*
 * Shows the media items of one album in a swipeable pager, opens video items in ExoPlayerActivity
 * when tapped, and lets the user flip each item's selection from a toolbar check action. The album
 * is found lazily in MediaAlbumScanner.albums by a path passed as an intent extra; mediaList and
 * the adapter are built from it on first use in onCreate. Page changes and the check action both
 * call updateCheckIcon, which reads the pager's current item. After setup, the index of the item
 * whose path matches a second extra is handed to PreviewPageRunnable, posted 200 ms later.
 */
package com.norvarex.applock.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import app.adapter.MediaPreviewAdapter
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.binding.ToolbarPagerBinding
import app.config.BaseApplication
import com.norvarex.applock.model.MediaItem
import app.lock.BaseActivity
import app.lock.ImportClickListener
import app.lock.ImportPreviewSizeTask
import app.lock.PreviewPageRunnable
import coroutine.CoroutineHelper
import app.vault.MediaAlbumScanner
import java.io.File
import java.net.URLConnection

class ImportPreviewActivity : BaseActivity() {
    lateinit var binding: ToolbarPagerBinding

    /**
     * Both callbacks act the same way: they guess the MIME type from the file name, start
     * ExoPlayerActivity with a file Uri for videos, and ignore every other item.
     */
    private val previewListener = object : MediaPreviewAdapter.MediaPreviewListener {
        override fun onItemClick(item: MediaItem) {
            var isVideo = false
            try {
                // For an unknown extension the guess is null, and assigning it to a non-null
                // String throws; the catch then leaves isVideo false. For example, "clip.mp4"
                // gives "video/mp4" and plays, while "notes" plays nothing.
                val mimeType: String = URLConnection.guessContentTypeFromName(item.name)
                isVideo = mimeType.contains("video")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isVideo) {
                startActivity(
                        Intent(this@ImportPreviewActivity, ExoPlayerActivity::class.java).setData(
                                Uri.fromFile(File(item.path))
                        )
                )
            }

        }

        override fun onIconClick(item: MediaItem) {
            var isVideo = false
            try {
                val mimeType: String = URLConnection.guessContentTypeFromName(item.name)
                isVideo = mimeType.contains("video")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isVideo) {
                startActivity(
                        Intent(this@ImportPreviewActivity, ExoPlayerActivity::class.java).setData(
                                Uri.fromFile(File(item.path))
                        )
                )
            }
        }

    }

    /**
     * Null when no album's path equals the extra.
     */
    private val album by lazy {
        MediaAlbumScanner.albums
                .find { it.album.path == intent.getStringExtra("tag_path_album_import") }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    val mediaList: List<MediaItem> by lazy {
        // A missing album gives an empty list; updateCheckIcon, the check action and
        // onPageSelected all test for emptiness.
        album?.videos ?: emptyList()
    }

    private val adapter by lazy {
        MediaPreviewAdapter(mediaList, previewListener)
    }

    /**
     * Stays null until onCreateOptionsMenu runs, so icon updates made before then are skipped by
     * the safe calls.
     */
    private var menu: Menu? = null

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)

        binding.toolbar.navigationIcon = drawable
        // Keeps three pages on each side of the current one alive.
        binding.pager.offscreenPageLimit = 3
        binding.toolbar.setNavigationOnClickListener(
                ImportClickListener(this, 1)
        )
        BaseApplication.instance.logEvent("open_import_image_album")
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // An empty list closes the screen instead of updating the icon.
                if(mediaList.isEmpty()){
                finish()
                }else{

                updateCheckIcon()
                }
            }
        })
        binding.pager.adapter = adapter
        // Started here and again after each toggle, so it runs once per selection change.
        CoroutineHelper.launch(mainScope) { ImportPreviewSizeTask(this@ImportPreviewActivity).run() }
        // Jump to the media item that was tapped to open this screen
        CoroutineHelper.launch(mainScope) {
            // indexOfFirst returns -1 when no path matches, and then nothing is posted.
            val index = mediaList.indexOfFirst {
                it.path == intent.getStringExtra("tag_path_media_import")
            }
            if (index > -1) mainHandler.postDelayed(
                    PreviewPageRunnable(this@ImportPreviewActivity, index), 200
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_preview_import_media, menu)
        this.menu = menu
        return true
    }
    fun updateCheckIcon() {
        // The else pairs with the inner if, so an empty list changes nothing; otherwise a selected
        // item shows ic_check_box and an unselected one shows ic_uncheck_box.
        if (mediaList.isNotEmpty()) if (mediaList[binding.pager.currentItem].isSelected) menu
                ?.findItem(R.id.action_check)
                ?.icon =
            ResourcesCompat.getDrawable(
                resources, R.drawable.ic_check_box, null
            )
        else menu?.findItem(R.id.action_check)?.icon = ResourcesCompat.getDrawable(
            resources, R.drawable.ic_uncheck_box, null
        )
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.action_check -> {
                if (mediaList.isNotEmpty()) {
                    // Flips the flag on the same MediaItem object the adapter holds, because both
                    // use mediaList.
                    mediaList[binding.pager.currentItem].isSelected = !mediaList[binding.pager.currentItem].isSelected
                    updateCheckIcon()
                    CoroutineHelper.launch(mainScope) { ImportPreviewSizeTask(this@ImportPreviewActivity).run() }
                }
                }
            }

        // Every item, action_check included, still goes on to the superclass.
        return super.onOptionsItemSelected(item)
    }


}
