package permission

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.applist.AppSearchFragment
import app.dialog.CreateAlbumDialog
import app.dialog.CreateAlbumSaveAction
import androidx.fragment.app.DialogFragment
import app.dialog.RenameAlbumAction
import app.vault.VaultProvider
import kotlinx.coroutines.launch

/**
 * Click listener of three screens, chosen by mode: 3 is the ok button of CreateAlbumDialog
 * (creates the album, or renames the one it was opened with, then closes), 4 the allow button of
 * PermissionNotificationDialog (opens the notification-access settings, result 1235), 5 the clear
 * button of AppSearchFragment (empties the search field).
 */
class PermissionOkClickListener(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            3 -> {
                val dialog = target as CreateAlbumDialog
                // Files and database work run on the vault's IO scope, which outlives the dialog.
                VaultProvider.scope.launch {
                    if (dialog.album == null) CreateAlbumSaveAction(dialog).save() else RenameAlbumAction(dialog).rename()
                }
                dialog.dismiss()
            }
            4 -> {
                val dialog = target as DialogFragment
                dialog.activity?.startActivityForResult(
                    Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 1235
                )
                dialog.dismiss()
            }
            else -> (target as AppSearchFragment).binding.editSearch.text.clear()
        }
    }
}
