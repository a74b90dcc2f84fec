package app.vault

import com.norvarex.applock.db.AppDatabase
import com.norvarex.applock.db.MediaDatabase

/**
 * The app's two open databases, set once they are built.
 */
object Databases {
    lateinit var dbAppLock: AppDatabase

    lateinit var dbMediaLock: MediaDatabase
}
