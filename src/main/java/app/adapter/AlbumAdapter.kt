/*
 * Shows albums in a RecyclerView from a working copy, filteredAlbums, which is built from
 * listAlbum minus any album whose id appears in listAlbumMove. The copy can be sorted by a field
 * and order read from preferences, and each row is bound with a thumbnail, media count, name and
 * check box. The update methods launch on a background scope and then hop to the main scope, where
 * they rebuild or reorder filteredAlbums and notify the view. Rebuilding with filterAlbums
 * restores listAlbum's order, so a sort applied by filter lasts only until the next addAlbum or
 * removeAlbum.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAlbumBinding
import app.enums.EnumOrdinals
import prefs.AppPrefs
import app.sort.SortField
import app.sort.SortOrder
import app.vault.formatFileDate
import androidx.viewbinding.ViewBindings
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.norvarex.applock.model.AlbumWithMedias
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The adapter only reads listAlbum, so callers change that list and then call one of the update
 * methods. With the default empty listAlbumMove, no album is excluded.
 */
class AlbumAdapter(
    val listAlbum: List<AlbumWithMedias>,
    private val albumAdapterListener: AlbumAdapterListener,
    private val listAlbumMove: List<Long> = emptyList(),
) : RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {

    /**
     * Every adapter position indexes this list, not listAlbum, so it must be rebuilt or reordered
     * before notifying.
     */
    private val filteredAlbums = ArrayList<AlbumWithMedias>()

    /**
     * Both defaults stay in force until filter reads stored values.
     */
    var filterType = SortField.Name
    private var sortType = SortOrder.Ascending

    init {
        // Filling the list here gives the first layout its rows, and it also calls onListUpdated
        // while the adapter is still being constructed.
        filterAlbums()
    }

    fun addAlbum(
        album: AlbumWithMedias,
        backgroundScope: CoroutineScope,
        mainScope: CoroutineScope,
    ) {
        backgroundScope.launch {
            // The album argument is never inserted. It is only looked up by id in listAlbum, so
            // nothing happens unless listAlbum already holds a matching album.
            val index = listAlbum.indexOfFirst { it.album.id == album.album.id }
            if (index > -1) {
                mainScope.launch {
                    filterAlbums()
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun changeAlbum(
        albumWithMedias: AlbumWithMedias,
        background: CoroutineScope,
        main: CoroutineScope,
    ) {
        background.launch {
            // Gallery albums are matched by path and others by id, and the index is a position in
            // filteredAlbums.
            val index = filteredAlbums.indexOfFirst {
                if (it.album.isFromGallery) {
                    it.album.path == albumWithMedias.album.path
                } else {
                    it.album.id == albumWithMedias.album.id
                }
            }
            // A match refreshes just that row. No match, for example an album excluded through
            // listAlbumMove, falls back to a full refresh.
            if (index > -1) {
                main.launch {
                    notifyItemChanged(index)
                }
            } else {
                main.launch {
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun filter(
        context: Context,
        backgroundScope: CoroutineScope,
        mainScope: CoroutineScope,
    ) {
        val sortTypeStr =
            AppPrefs.getString(context, "tag_sort_type")
        // If valueOf throws for a missing or unknown stored name, the current order is kept.
        this.sortType = try {
            SortOrder.valueOf(sortTypeStr)
        } catch (e: Exception) {
            sortType
        }

        val filterTypeStr =
            AppPrefs.getString(context, "tag_filter_type")
        // The field falls back the same way, keeping its current value when the stored name cannot
        // be parsed.
        this.filterType = try {
            SortField.valueOf(filterTypeStr)
        } catch (e: Exception) {
            filterType
        }
        mainScope.launch {
            try {
                // Sort key by filter position: 1 = name, 2 = file size, any other = file date.
                when (filterType.ordinal) {
                    1 -> filteredAlbums.sortBy { it.album.name }

                    // File.length and lastModified return 0 for a path that does not exist, so
                    // such albums sort first in ascending order.
                    2 -> filteredAlbums.sortBy { File(it.album.path).length() }

                    else -> filteredAlbums.sortBy { File(it.album.path).lastModified() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Descending order is the ascending result reversed, so albums with equal keys also
            // swap their relative order.
            if (sortType == SortOrder.Descending) {
                filteredAlbums.reverse()
            }
            // The notify is posted as a separate task on the main scope, so it runs after the
            // sort.
            mainScope.launch {
                notifyDataSetChanged()
            }
        }
    }

    /** The name VaultActivity uses for filter. */
    fun restoreSettings(context: Context, backgroundScope: CoroutineScope, mainScope: CoroutineScope) =
        filter(context, backgroundScope, mainScope)

    /** The name VaultActivity uses for removeAlbum. */
    fun reloadAlbums(backgroundScope: CoroutineScope, mainScope: CoroutineScope) = removeAlbum(backgroundScope, mainScope)

    fun removeAlbum(backgroundScope: CoroutineScope, mainScope: CoroutineScope) {
        backgroundScope.launch {
            // The background launch only hands off to the main scope, where the list is rebuilt
            // from listAlbum.
            mainScope.launch {
                filterAlbums()
                notifyDataSetChanged()
            }
        }
    }

    fun filterAlbums() {
        filteredAlbums.clear()
        filteredAlbums.addAll(listAlbum)
        // Each album is checked against every id in listAlbumMove.
        filteredAlbums.removeAll { albumWithMedia ->
            listAlbumMove.any { albumWithMedia.album.id == it }
        }
        // When called from addAlbum or removeAlbum, this runs on mainScope, on the main
        // thread.
        albumAdapterListener.onListUpdated()
    }

    override fun getItemCount(): Int {
        return filteredAlbums.size
    }

    override fun onBindViewHolder(
        holder: AlbumViewHolder,
        position: Int,
    ) {
        // position must be below filteredAlbums.size, which getItemCount reports.
        val item = filteredAlbums[position]
        // The thumbnail is the first media's path, and an album with no media shows the
        // placeholder drawable.
        if (item.videos.isEmpty()) {
            Glide.with(holder.itemView)
                .load(R.drawable.ic_no_photo_vault)
                .into(holder.binding.ivMain)
        } else {
            Glide.with(holder.itemView)
                .load(item.videos[0].path)
                .placeholder(R.drawable.ic_no_photo_vault)
                .into(holder.binding.ivMain)
        }

        holder.binding.ivCheck.setImageResource(
            if (item.isSelected) R.drawable.ic_check_box else R.drawable.ic_uncheck_box
        )

        // The count is the number of entries in videos, shown as plain digits.
        holder.binding.tvCount.text = item.videos.size.toString()

        holder.binding.tvName.text = item.album.name

        val selectionMode = albumAdapterListener.getSelectionMode()
        // The check box is shown only in the first selection mode.
        holder.binding.ivCheck.visibility =
            if (EnumOrdinals.ordinal(selectionMode) == 0) View.VISIBLE else View.GONE

        // Both click listeners capture the item bound here and are replaced each time the holder
        // is rebound.
        holder.binding.ivCheck.setOnClickListener {
            albumAdapterListener.onAlbumChecked(item)
        }

        holder.itemView.setOnClickListener {
            albumAdapterListener.onAlbumClick(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AlbumViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_album, parent, false)
        // Looks up every required child view and reports the first one that is missing.
        var missingId = R.id.iv_check
        val ivCheck = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_check)
        if (ivCheck != null) {
            missingId = R.id.iv_main
            val ivMain = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_main)
            if (ivMain != null) {
                missingId = R.id.iv_overlay
                // iv_overlay and iv_pin only need to exist, because the binding is built from the
                // root plus the check, main, count and name views.
                if (ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_overlay) != null) {
                    missingId = R.id.iv_pin
                    if (ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_pin) != null) {
                        missingId = R.id.tv_count
                        val tvCount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_count)
                        if (tvCount != null) {
                            missingId = R.id.tv_name
                            val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                            if (tvName != null) {
                                val binding = ItemAlbumBinding(view as ConstraintLayout, ivCheck, ivMain, tvCount, tvName)
                                return AlbumViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource of the first child view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class AlbumViewHolder(val binding: ItemAlbumBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The listener supplies the current selection mode, receives row and check box clicks, and is
     * told each time filteredAlbums is rebuilt.
     */
    interface AlbumAdapterListener {
        fun getSelectionMode(): Int
        fun onAlbumClick(album: AlbumWithMedias)
        fun onAlbumChecked(album: AlbumWithMedias)
        fun onListUpdated()
    }
}
