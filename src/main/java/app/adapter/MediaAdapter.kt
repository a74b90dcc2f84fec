/*
 * Shows MediaItem entries as rows with a Glide-loaded picture, a selection check box and, for
 * files whose names look like video, a duration loaded on an IO dispatcher. listAlbum is the
 * source list and displayedAlbums the shown list, filled from it in init and by
 * refreshDisplayList. restoreSettings reads the saved sort order and field from AppPrefs, then
 * runs MediaFilterSortJob and redraws; updateAlbum hands a new item to listAlbum.findPosition on
 * backgroundScope along with the current sort settings. Taps go to the MediaAdapterListener: a row
 * tap calls onItemClick and a check-box tap calls onItemLongClick.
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
import app.enums.EnumOrdinals
import com.norvarex.applock.model.MediaItem
import prefs.AppPrefs
import app.sort.SortField
import app.sort.SortOrder
import androidx.viewbinding.ViewBindings
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.bumptech.glide.Glide
import app.binding.ItemMediaBinding
import com.makeramen.roundedimageview.RoundedImageView
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaAdapter(
    private val listAlbum: List<MediaItem>,
    private val mediaAdapterListener: MediaAdapterListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows on screen; getItemCount and onBindViewHolder read only this list. It is passed to
     * findPosition in updateAlbum, and MediaFilterSortJob receives the whole adapter.
     */
    var displayedAlbums: ArrayList<MediaItem>

    /**
     * Runs before the filterType and sortType initialisers below; refreshDisplayList touches
     * neither, so their defaults play no part here.
     */
    init {
        displayedAlbums = ArrayList()
        refreshDisplayList()
    }

    fun restoreSettings(context: Context, mainScope: CoroutineScope, backgroundScope: CoroutineScope) {
        var savedSort = AppPrefs.getString(context, "tag_sort_type")
        // Any exception, such as a stored string that names no SortOrder constant, keeps the
        // current value, Ascending by default; a stored "Ascending" yields SortOrder.Ascending.
        sortType = try {
            SortOrder.valueOf(savedSort)
        } catch (e: Exception) {
            sortType
        }
        var savedFilter = AppPrefs.getString(context, "tag_filter_type")
        filterType = try {
            SortField.valueOf(savedFilter)
        } catch (e: Exception) {
            filterType
        }
        // Sorting runs on mainScope. The redraw is posted to mainScope because adapter
        // notifications must run on the main thread.
        mainScope.launch {
            MediaFilterSortJob(this@MediaAdapter, mainScope).filterAndSort()
            mainScope.launch {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Defaults used when no valid setting was restored; both are passed to findPosition on each
     * updateAlbum.
     */
    var filterType: SortField = SortField.Name
    var sortType: SortOrder = SortOrder.Ascending

    /**
     * Replaces the shown rows with every source item in source order, with no sort or filter
     * applied, and does not notify the RecyclerView itself.
     */
    fun refreshDisplayList() {
        displayedAlbums.clear()
        displayedAlbums.addAll(listAlbum)
    }

    /**
     * newItem may be null and is passed on as is; the work runs on backgroundScope, while
     * mainScope is handed along with this adapter.
     */
    fun updateAlbum(newItem: MediaItem?, backgroundScope: CoroutineScope, mainScope: CoroutineScope) {
        backgroundScope.launch {
            listAlbum.findPosition(newItem, mainScope, displayedAlbums, sortType, filterType, this@MediaAdapter)
        }
    }

    override fun getItemCount(): Int {
        return displayedAlbums.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MediaViewHolder
        val item: MediaItem = displayedAlbums[position]
        val binding = viewHolder.binding
        // Holders are recycled, so these three views are hidden on every bind rather than left to
        // the layout's initial state.
        binding.ivOverlay.visibility = View.GONE
        binding.tvCount.visibility = View.GONE
        binding.tvName.visibility = View.GONE
        binding.ivCheck.setImageResource(if (item.isSelected) R.drawable.ic_check_box else R.drawable.ic_uncheck_box)
        // The check box is shown only for the first selection mode
        if (EnumOrdinals.ordinal(mediaAdapterListener.getSelectionMode()) == 0) {
            binding.ivCheck.visibility = View.VISIBLE
        } else {
            binding.ivCheck.visibility = View.GONE
        }
        Glide.with(viewHolder.itemView).load(item.path).placeholder(R.drawable.image_default_album).into(binding.ivMain)
        // guessContentTypeFromName returns null for an unknown extension, and assigning that to a
        // non-null String throws, which lands in the catch and counts as not a video; "clip.mp4"
        // gives "video/mp4" and so true.
        val isVideo = try {
            val contentType: String = URLConnection.guessContentTypeFromName(item.name)
            contentType.startsWith("video")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (isVideo) {
            // A fresh IO-dispatched scope is made per bind, and the holder, the item and the
            // bind-time position go to DurationLoadJob.
            CoroutineScope(Dispatchers.IO).launch {
                DurationLoadJob(viewHolder, item, position).loadDuration()
            }
        }
        viewHolder.itemView.setOnClickListener(MediaItemClick(this, 0, item))
        binding.ivCheck.setOnClickListener(MediaItemLongClick(this, 0, item))
    }

    /**
     * Children are checked in the order iv_check, iv_main, iv_overlay, iv_pin, tv_count, tv_name.
     * All must exist before ItemMediaBinding is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false)
        var missingId = R.id.iv_check
        val ivCheck = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_check)
        if (ivCheck != null) {
            missingId = R.id.iv_main
            val ivMain = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_main)
            if (ivMain != null) {
                missingId = R.id.iv_overlay
                val ivOverlay = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_overlay)
                if (ivOverlay != null) {
                    missingId = R.id.iv_pin
                    val ivPin = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_pin)
                    if (ivPin != null) {
                        missingId = R.id.tv_count
                        val tvCount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_count)
                        if (tvCount != null) {
                            missingId = R.id.tv_name
                            val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                            if (tvName != null) {
                                // The item layout's root has to be a ConstraintLayout, or this
                                // cast throws.
                                val layout = view as ConstraintLayout
                                val itemBinding = ItemMediaBinding(layout, ivCheck, ivMain, ivOverlay, ivPin, tvCount, tvName)
                                return MediaViewHolder(itemBinding)
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the child whose lookup failed, so the message names it by its full
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * getSelectionMode is read on every bind to decide check-box visibility; the two item
     * callbacks receive the tapped MediaItem.
     */
    interface MediaAdapterListener {
        fun getSelectionMode(): Int
        fun onItemClick(albumItem: MediaItem)
        fun onItemLongClick(albumItem: MediaItem)
    }

    /** Row tap: the listener's onItemClick for item (position is not used). */
    class MediaItemClick(private val adapter: MediaAdapter, private val position: Int, private val item: MediaItem) :
        View.OnClickListener {
        override fun onClick(view: View?) = adapter.mediaAdapterListener.onItemClick(item)
    }

    /** Check-box tap: the listener's onItemLongClick for item (position is not used). */
    class MediaItemLongClick(private val adapter: MediaAdapter, private val position: Int, private val item: MediaItem) :
        View.OnClickListener {
        override fun onClick(view: View?) = adapter.mediaAdapterListener.onItemLongClick(item)
    }

    inner class MediaViewHolder(val binding: ItemMediaBinding) :
        RecyclerView.ViewHolder(binding.root)
}
