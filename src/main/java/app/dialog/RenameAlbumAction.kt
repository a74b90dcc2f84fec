/*
 * Renames the album held by the dialog to the typed name. The stored row is replaced by a delete
 * and then an insert with the same id. A notifier is then launched in VaultProvider's scope.
 */
package app.dialog

import coroutine.CoroutineHelper
import app.vault.Databases
import app.vault.RenameAlbumNotifier
import app.vault.VaultProvider

class RenameAlbumAction(private val dialog: CreateAlbumDialog) {
    fun rename() {
        // Returns silently when the dialog has no album, or when no album in VaultProvider.albums
        // has a matching id.
        val album = dialog.album ?: return
        val newAlbumName = dialog.binding.editName.text.toString()
        val albumWithMedias = VaultProvider.albums.find { it.album.id == album.album.id }
                ?: return
        albumWithMedias.album.name = newAlbumName
        // Deleting then inserting the same album object writes the new name under the same id.
        // Both DAO calls run on the caller's thread.
        Databases.dbMediaLock.mediaDao().deleteAlbum(albumWithMedias.album.id)
        Databases.dbMediaLock.mediaDao().insertAlbums(mutableListOf(albumWithMedias.album))
        CoroutineHelper.launch(VaultProvider.scope, RenameAlbumNotifier(albumWithMedias, null))
    }


}
