/*
 * Reads a video file's duration and shows it as minutes:seconds in one media row. loadDuration
 * reads the metadata on the calling thread, then posts the label update to the main thread.
 */
package app.adapter

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import com.norvarex.applock.model.MediaItem
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DurationLoadJob(
    private val holder: MediaAdapter.MediaViewHolder,
    private val item: MediaItem,
    private val position: Int
) {
    fun loadDuration() {
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(holder.itemView.context, Uri.fromFile(File(item.path)))
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            retriever.release()

            // Without duration metadata the label is left as it was.
            if (time != null) {
                val timeInMilliSec = time.toLong()

                // Example: 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "2:05".
                CoroutineScope(Dispatchers.Main).launch {
                    holder.binding.duration.text = String.format(
                        "%d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(timeInMilliSec),
                        TimeUnit.MILLISECONDS.toSeconds(timeInMilliSec) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(timeInMilliSec)
                        )
                    )

                    // The holder may have been recycled for another row by now; then the label is
                    // hidden so no stale duration shows.
                    if (holder.position == position) {
                        holder.binding.duration.visibility = View.VISIBLE
                    } else {
                        holder.binding.duration.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
