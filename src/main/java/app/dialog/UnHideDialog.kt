package app.dialog

import ag.c_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ConstraintTextPairBinding
import app.ui.SettingsClickListener
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

/**
 * No onDismissed override, so closing the sheet by itself never calls the listener.
 */
class UnHideDialog : BaseBottomSheetDialog() {

  companion object {
    const val defaultCode5 = 0
  }

  var listener: UnHideListener? = null

  lateinit var binding: ConstraintTextPairBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.dialog_un_hide, container, false)
    // Every view of the layout is required; the first missing one is reported by its id
    var missingId = R.id.container_overlay_permission
    if ((c_2.k(R.id.container_overlay_permission, rootView) as LinearLayout?) != null) {
        // missingId moves ahead before each check, so the thrown message names the first view that
        // was not found.
        missingId = R.id.tv_cancel
        val cancelView = c_2.k(R.id.tv_cancel, rootView) as TextView?
        if (cancelView != null) {
            missingId = R.id.tv_ok
            val okView = c_2.k(R.id.tv_ok, rootView) as TextView?
            if (okView != null) {
                missingId = R.id.tv_title
                if ((c_2.k(R.id.tv_title, rootView) as TextView?) != null) {
                    // The overlay container and the title are checked but not kept; the cancel and
                    // ok texts are bound.
                    binding = ConstraintTextPairBinding(
                        rootView as ConstraintLayout,
                        cancelView,
                        okView
                    )
                    return binding.root
                }
            }
        }
    }
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun M(view: View) {

    // Unlike the others, this listener takes its code before the dialog.
    binding.message.setOnClickListener(PermissionClickListener(1, this))

    binding.title.setOnClickListener(
      SettingsClickListener(
          this,
           4
      )
    )
  }

  interface UnHideListener {
    fun onConfirm()

    fun onCancel()
  }
}
