package app.dialog

import app.vault.PackageProvider
import com.norvarex.applock.BaseLockAppApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PermissionSetupCoroutine(private val dialog: PermissionDialog) {

    fun run() {
        dialog.appInfo?.let { PackageProvider.lockApp(it) }
        // The app is locked at once on the calling thread. Confirming, dismiss and turning the lock
        // flag on run later on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            dialog.listener?.onConfirm()
            dialog.dismiss()
            val editor = BaseLockAppApplication.instance.appLockPreferences.preferences.edit()
            editor.putBoolean("KEY_IS_APP_LOCK_ENABLE", true)
            editor.apply()
        }
    }
}
