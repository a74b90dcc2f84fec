/*
 * Creates a new album from the name typed in the dialog. The album path is the hidden media folder
 * joined with that name, and the album is handed to VaultProvider with no media.
 */
package app.dialog

import com.norvarex.applock.model.Album
import java.io.File
import app.support.HiddenMediaPath
import app.vault.VaultProvider

class CreateAlbumSaveAction(private val dialog: CreateAlbumDialog) {
    fun save() {

        val newAlbumName = dialog.binding.editName.text.toString()
        val hiddenFolder = HiddenMediaPath.PATH
        // The name is used exactly as typed. An empty name gives a path that ends in the
        // separator.
        val albumPath = hiddenFolder + File.separator + newAlbumName
        val album = Album(newAlbumName, albumPath, newAlbumName, albumPath)

        VaultProvider.createAlbum(album, emptyList())
    }
}
