package com.norvarex.applock.db

import app.media.AlbumDao
import app.media.AlbumMediaStore
import app.task.RoomDatabaseBase

/**
 * Exposes album access and the album media store as separate accessors.
 */
abstract class MediaDatabase : RoomDatabaseBase() {
    abstract fun albumDao(): AlbumDao
    abstract fun albumMediaStore(): AlbumMediaStore
}
