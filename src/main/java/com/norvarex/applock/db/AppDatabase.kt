package com.norvarex.applock.db

import app.media.AppDao
import app.task.RoomDatabaseBase

/**
 * Exposes only AppDao. Callers get the DAO through this accessor.
 */
abstract class AppDatabase : RoomDatabaseBase() {
    abstract fun appDao(): AppDao
}
