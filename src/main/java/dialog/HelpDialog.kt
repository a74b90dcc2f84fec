package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

/** Tells how to take the app out of battery optimisation; Home shows it from the battery sheet. */
class HelpDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.help_battery)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
