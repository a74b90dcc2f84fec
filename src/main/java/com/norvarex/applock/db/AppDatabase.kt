/*
 * Room database that exposes one DAO, AppDao, through appLockDao.
 */
package com.norvarex.applock.db

import app.media.AppDao
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun appLockDao(): AppDao
}
