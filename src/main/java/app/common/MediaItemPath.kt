package app.common

import com.norvarex.applock.model.MediaItem
import java.io.File

/**
 * A gallery file as a vault item not yet stored: its name, its path as both current and original
 * path, and no album.
 */
fun String.toMediaItem(): MediaItem {
    val name = File(this).name
    return MediaItem(name, this, name, this, 0, "")
}
