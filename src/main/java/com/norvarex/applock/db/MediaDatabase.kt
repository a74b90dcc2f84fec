/*
 * Room database exposing two DAOs: AlbumDao through albumDao and AlbumMediaStore through mediaDao.
 */
package com.norvarex.applock.db

import app.media.AlbumDao
import app.media.AlbumMediaStore
import androidx.room.RoomDatabase

abstract class MediaDatabase : RoomDatabase() {
    abstract fun albumDao(): AlbumDao
    abstract fun mediaDao(): AlbumMediaStore
}
