/*
 * Shows the intruder photos held by IntruderPhotoStore in a swipeable pager and lets the user
 * delete the photo on screen. The pager opens at the photo whose absolute path came in the intent
 * extra. The activity registers a store listener in onCreate and removes it in onDestroy. Store
 * callbacks refresh the adapter on the main scope. Deletion runs on the io scope, and its effect
 * reaches the screen only through those callbacks. The activity finishes when a page is selected
 * while the store holds no photos.
 */
package com.norvarex.applock.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager2.widget.ViewPager2
import app.adapter.IntruderPreviewAdapter
import app.binding.FramePagerBinding
import app.config.BaseApplication
import app.dialog.DeleteFileDialog
import app.lock.BaseActivity
import app.vault.IntruderPhotoStore
import androidx.viewbinding.ViewBindings
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import java.io.File
import kotlinx.coroutines.launch

class IntruderPreviewActivity : BaseActivity() {
    private lateinit var binding: FramePagerBinding

    /**
     * The adapter is handed the store's shared photo list, so the pager sees changes to it only
     * once a listener callback calls notifyDataSetChanged.
     */
    val adapter: IntruderPreviewAdapter by lazy {
        IntruderPreviewAdapter(IntruderPhotoStore.photos)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_intruder_preview, null, false)

        // Every required child view has to be present, else the first missing one is reported
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The card is looked up only to check that it exists; it is not kept in the binding.
        ViewBindings.findChildViewById<CardView>(view, R.id.container_toolbar) ?: missingView(R.id.container_toolbar)
        val layoutAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_ads) ?: missingView(R.id.layout_ads)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) ?: missingView(R.id.toolbar)
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vp) ?: missingView(R.id.vp)
        // This cast assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        binding = FramePagerBinding(view as ConstraintLayout, layoutAds, toolbar, pager)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.title = getString(R.string.intruder_selfie)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        BaseApplication.instance.setKey("open_intruder_preview")

        binding.toolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_cancel_button, null)
        // ViewPager2 keeps up to three pages on each side of the current one built and laid out.
        binding.pager.offscreenPageLimit = 3
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // An empty store is detected only when a page is selected, not on every store
                // change.
                if (IntruderPhotoStore.photos.isEmpty()) {
                    finish()
                }
            }
        })

        // Registration here must stay paired with removal in onDestroy, or the store keeps calling
        // into a finished activity.
        IntruderPhotoStore.listeners.add(intruderProviderListener)
        binding.pager.adapter = adapter

        // The lookup is a linear match of paths. For example, with photos a, b, c and an extra
        // equal to b's path, the position is 1. A missing extra never equals a path, so the
        // position stays -1 and the pager stays on its first page.
        mainScope.launch {
            val clickedPath = intent.getStringExtra(TAG_CLICK_POSITION)
            var selectedPosition = -1

            for (i in IntruderPhotoStore.photos.indices) {
                if (clickedPath == IntruderPhotoStore.photos[i].absolutePath) {
                    selectedPosition = i
                    break
                }
            }

            if (selectedPosition > -1) {
                binding.pager.currentItem = selectedPosition
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_preview_intruder, menu)

        menu?.findItem(R.id.action_delete)?.let {
            it.icon?.let {
                val wrapDrawable = DrawableCompat.wrap(it)
                DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(this, R.color.colorBlack))
            }
        }

        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        IntruderPhotoStore.listeners.remove(intruderProviderListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                DeleteFileDialog().apply {
                    listener = object : DeleteFileDialog.Listener {
                        override fun onOK() {
                            // The index is read from the pager when the coroutine runs, not when
                            // OK is tapped. The store receives a one-element list.
                            ioScope.launch {
                                val files = ArrayList<File>()
                                files.add(IntruderPhotoStore.photos[this@IntruderPreviewActivity.binding.pager.currentItem])
                                IntruderPhotoStore.deleteIntruderFiles(files)
                            }
                        }
                    }
                }.show(supportFragmentManager, DeleteFileDialog::class.simpleName)
            }
        }

        // Every item, delete included, is also passed to the base class for its default handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * As a property initializer, this object exists from construction, so it is already set when
     * onCreate registers it.
     */
    private val intruderProviderListener = object : IntruderPhotoStore.IntruderListener {
        override fun onLoading() {
            mainScope.launch {
                adapter.notifyDataSetChanged()
            }
        }

        override fun onLoaded() {
            mainScope.launch {
                adapter.notifyDataSetChanged()
            }
        }

        override fun onFileCreated(file: File) {
            mainScope.launch {
                adapter.notifyDataSetChanged()
            }
        }

        // A toast is shown once per deletion callback, whatever the number of files.
        override fun onFilesDeleted(files: ArrayList<File>) {
            mainScope.launch {
                adapter.notifyDataSetChanged()

                Toast.makeText(
                        this@IntruderPreviewActivity,
                        R.string.message_deleted_intruder_photo,
                        Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    companion object {
        /**
         * Intent extra key whose value is compared with each photo's absolute path, not with a
         * numeric position.
         */
        const val TAG_CLICK_POSITION = "tag_click_position"
    }
}
