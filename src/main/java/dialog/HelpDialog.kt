package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

/** Explains, from the battery sheet, how to let the app run without battery optimization. */
class HelpDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.battery_help_title)
            .setMessage(R.string.battery_help_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
