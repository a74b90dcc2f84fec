package app.adapter

import android.view.View
import com.norvarex.applock.model.MediaItem

/** Row tap of MediaAdapter: the listener's onItemClick for item (position is not used). */
class MediaItemClick(private val adapter: MediaAdapter, private val position: Int, private val item: MediaItem) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.mediaAdapterListener.onItemClick(item)
    }
}

/** Check-box tap of MediaAdapter: the listener's onItemLongClick for item (position is not used). */
class MediaItemLongClick(private val adapter: MediaAdapter, private val position: Int, private val item: MediaItem) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.mediaAdapterListener.onItemLongClick(item)
    }
}
