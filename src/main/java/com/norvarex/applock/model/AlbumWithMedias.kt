/*
 * An Album plus its MediaItem list and a selection flag; every field has a default.
 */
package com.norvarex.applock.model

import androidx.annotation.Keep

@Keep
data class AlbumWithMedias(
    var album: Album = Album(),
    var videos: MutableList<MediaItem> = ArrayList(),
    var isSelected: Boolean = false
)
