package com.norvarex.applock.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AlbumAdapter
import app.lock.ActionClickListener
import app.lock.BaseActivity
import app.vault.VaultProvider
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.model.Album
import com.norvarex.applock.model.AlbumWithMedias
import com.norvarex.applock.model.MediaItem
import com.norvarex.applock.utils.WrapGridLayoutManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Move: lists the vault albums other than the ones the media are in; tapping one moves the media
 * handed over by createIntent into it (ActionClickListener case 0 runs MoveMediaCoroutine) and
 * closes the screen.
 */
class ActivityMoveToAlbum : BaseActivity() {

    companion object IntentFactory {
        /** The media to move, set by createIntent. */
        @JvmField
        val selectedMedias = ArrayList<MediaItem>()

        @JvmStatic
        fun createIntent(context: Context, medias: ArrayList<MediaItem>): Intent {
            selectedMedias.clear()
            selectedMedias.addAll(medias)
            return Intent(context, ActivityMoveToAlbum::class.java)
        }
    }

    /** The album picked. */
    var targetAlbum: Album? = null

    private lateinit var rcv: RecyclerView

    private val adapter by lazy {
        AlbumAdapter(VaultProvider.albums, listener, selectedMedias.map { it.albumId }.distinct())
    }

    private val listener = object : AlbumAdapter.AlbumAdapterListener {
        override fun getSelectionMode(): Int = 0

        override fun onAlbumClick(album: AlbumWithMedias) {
            targetAlbum = album.album
            ActionClickListener(this@ActivityMoveToAlbum, 0).onClick(rcv)
        }

        override fun onAlbumChecked(album: AlbumWithMedias) {}

        override fun onListUpdated() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_move_to_album)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.move_to_album)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)
        toolbar.setNavigationOnClickListener { finish() }
        rcv = findViewById(R.id.rcv)
        rcv.layoutManager = WrapGridLayoutManager(2)
        adapter.filterAlbums()
        rcv.adapter = adapter
        findViewById<TextView>(R.id.layout_no_content).visibility =
            if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** Moves the media into the album picked, then closes the screen. */
    class MoveMediaCoroutine(
        private val activity: ActivityMoveToAlbum,
        completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val album = activity.targetAlbum ?: return
            activity.showLoading()
            selectedMedias.forEach { item ->
                // moveMedia rewrites the row and the target album's list; the item also leaves the
                // list of the album it was in.
                val source = VaultProvider.albums.find { it.album.id == item.albumId }
                VaultProvider.moveMedia(item, album)
                source?.videos?.remove(item)
            }
            selectedMedias.clear()
            activity.hideLoading()
            activity.mainScope.launch { activity.finish() }
        }
    }
}
