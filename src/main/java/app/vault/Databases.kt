package app.vault

import com.norvarex.applock.db.AppDatabase
import com.norvarex.applock.db.MediaDatabase

/**
 * The app's two open databases, set once they are built. The media database is known to callers
 * under several names; all of them are the same instance.
 */
object Databases {
    lateinit var dbAppLock: AppDatabase

    lateinit var dbMediaLock: MediaDatabase

    var dbMedia: MediaDatabase
        get() = dbMediaLock
        set(value) {
            dbMediaLock = value
        }

    var mediaDatabase: MediaDatabase
        get() = dbMediaLock
        set(value) {
            dbMediaLock = value
        }
}
