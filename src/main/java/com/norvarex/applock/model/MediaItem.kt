package com.norvarex.applock.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A file in the vault, a row of media_app keyed by its current path. originalName holds the
 * file's name before it was hidden, originalPath where it came from (restore target) and albumName
 * the album it was in before it went to the trash.
 */
@Keep
@Entity(tableName = "media_app")
data class MediaItem(
    @JvmField var name: String,
    @PrimaryKey @JvmField var path: String,
    @ColumnInfo(name = "lastName") var originalName: String,
    @ColumnInfo(name = "lastPath") var originalPath: String,
    @JvmField var albumId: Long,
    @ColumnInfo(name = "lastAlbumName") var albumName: String
) {
    @Ignore
    @JvmField
    var isSelected = false
}
