package com.norvarex.applock.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A vault album, a row of album_app. The trash album is the one whose isRecycling is "true";
 * every other stored album has "false".
 */
@Keep
@Entity(tableName = "album_app")
data class Album(
    var name: String = "",
    var path: String = "",
    @ColumnInfo(name = "lastName") var cover: String? = null,
    @ColumnInfo(name = "lastPath") var thumbnail: String? = null,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "albumId") @JvmField var id: Long = 0,
    var isRecycling: String = "false"
) {
    /** Set on albums built from the device gallery scan; never stored. */
    @Ignore
    var isFromGallery = false
}
