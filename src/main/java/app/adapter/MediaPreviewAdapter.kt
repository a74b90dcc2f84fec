/*
 * Binds media items to preview pages that show the image through Glide and a play icon for files
 * whose names look like video. Taps on the page and on the play icon are forwarded to the listener
 * with the bound item, and onCreateViewHolder builds the view binding by hand from the inflated
 * layout.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemImageSliderBinding
import com.norvarex.applock.model.MediaItem
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.bumptech.glide.Glide
import com.norvarex.applock.views.ZoomImageView
import java.net.URLConnection

class MediaPreviewAdapter(
    private val list: List<MediaItem>,
    private val mediaPreviewAdapterListener: MediaPreviewListener
) : RecyclerView.Adapter<MediaPreviewAdapter.MediaPreviewViewHolder>() {

    /**
     * onItemClick fires for taps on the whole page, onIconClick for the play icon.
     */
    interface MediaPreviewListener {
        fun onItemClick(item: MediaItem)
        fun onIconClick(item: MediaItem)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: MediaPreviewViewHolder, position: Int) {
        val item = list[position]

        Glide.with(holder.itemView)
            .load(item.path)
            .placeholder(R.drawable.ic_no_photo_vault)
            .into(holder.binding.ivMain)

        // The type is guessed from the file name only, e.g. "clip.mp4" gives "video/mp4"; a name
        // with no known extension yields no type, the startsWith call throws, and the catch leaves
        // isVideo false.
        var isVideo = false

        try {
            val mimeType = URLConnection.guessContentTypeFromName(item.name)
            isVideo = mimeType.startsWith("video")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (isVideo) {
            holder.binding.ivPlay.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            holder.binding.ivPlay.visibility = View.INVISIBLE
        }

        holder.itemView.setOnClickListener {
            mediaPreviewAdapterListener.onItemClick(item)
        }

        holder.binding.ivPlay.setOnClickListener {
            mediaPreviewAdapterListener.onIconClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaPreviewViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_slider, parent, false)

        // Bind the child views, remembering which id to report if one is missing
        var missingId = R.id.iv_main
        val ivMain = ViewBindings.findChildViewById<ZoomImageView>(view, R.id.iv_main)
        if (ivMain != null) {
            missingId = R.id.iv_play
            val ivPlay = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_play)
            if (ivPlay != null) {
                val binding = ItemImageSliderBinding(view as ConstraintLayout, ivMain, ivPlay)
                return MediaPreviewViewHolder(binding)
            }
        }

        // missingId moves on only after each lookup succeeds, so the message names the first
        // absent view, e.g. iv_play when iv_main exists but iv_play does not.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class MediaPreviewViewHolder(var binding: ItemImageSliderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
