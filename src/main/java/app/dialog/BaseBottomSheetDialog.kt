/*
 * Base for the app's bottom sheets: it applies BottomSheetDialogTheme, attaches a
 * BottomSheetShowListener to each dialog it builds, and turns every dismissal into a call to the
 * onDismissed hook, which subclasses override.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

open class BaseBottomSheetDialog : BottomSheetDialogFragment() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Set in onCreate because the style only takes effect if it is set before onCreateDialog
    // builds the dialog.
    setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    dialog.setOnShowListener(BottomSheetShowListener(dialog))

    return dialog
  }

  open fun onDismissed() {}

  override fun onDismiss(dialogInterface: DialogInterface) {
    super.onDismiss(dialogInterface)

    onDismissed()
  }
}
