/*
 * Builds the Room media database at a file under HiddenMediaPath.PATH and stores it in the shared
 * Databases.dbMediaLock. Only after that does it run the album scan and the vault load, on the
 * caller's thread. Only the start of VaultActivity is posted to the main scope. Each run builds a
 * fresh database object and replaces the previous one.
 */
package app.lock

import coroutine.CoroutineHelper
import androidx.room.Room
import android.content.Intent
import app.support.HiddenMediaPath
import app.vault.Databases
import app.vault.MediaAlbumScanner
import app.vault.VaultProvider
import com.norvarex.applock.activity.Home
import com.norvarex.applock.activity.VaultActivity
import com.norvarex.applock.db.MediaDatabase

class HomePermissionsTask(private val home: Home) {
    fun run() {
        Databases.dbMediaLock = Room.databaseBuilder(
                home.application,
                MediaDatabase::class.java, "${HiddenMediaPath.PATH}/.mediaapp.db"
            )
            .build()
        MediaAlbumScanner.scan(home)
        VaultProvider.loadAll()
        CoroutineHelper.launch(home.mainScope) {
            // navigate to vault
            val intent = Intent(home, VaultActivity::class.java)
            home.startActivity(intent)
        }
    }

}
