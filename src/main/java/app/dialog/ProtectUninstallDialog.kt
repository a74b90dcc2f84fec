package app.dialog

import ag.c_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.RelativeLinearTextAltBinding
import app.ui.ActionClickListener
import app.ui.ClickDispatchListener
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

/**
 * Bottom sheet built from dialog_protect_uninstall, with the same required views as the permission
 * sheet.
 */
class ProtectUninstallDialog : BaseBottomSheetDialog() {

  companion object {
    const val defaultCode4 = 0
  }

  var listener: ProtectListener? = null
    lateinit var binding: RelativeLinearTextAltBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.dialog_protect_uninstall, container, false)
      // Every view of the layout is required; the first missing one is reported by its id
      var missingId = R.id.btn_close
      val closeButton = c_2.k(R.id.btn_close, rootView) as LinearLayoutCompat?
      if (closeButton != null) {
          // missingId moves ahead before each check, so the thrown message names the first view
          // that was not found.
          missingId = R.id.layout_guide
          if ((c_2.k(R.id.layout_guide, rootView) as RelativeLayout?) != null) {
              missingId = R.id.layout_top
              if ((c_2.k(R.id.layout_top, rootView) as RelativeLayout?) != null) {
                  missingId = R.id.tv_allow_permission
                  val allowPermissionView = c_2.k(R.id.tv_allow_permission, rootView) as TextView?
                  if (allowPermissionView != null) {
                      missingId = R.id.tv_permission_required
                      if ((c_2.k(R.id.tv_permission_required, rootView) as TextView?) != null) {
                          missingId = R.id.tv_title
                          if ((c_2.k(R.id.tv_title, rootView) as TextView?) != null) {
                              // Only the close button and the allow-permission text are stored;
                              // the layouts and other texts are checked but never kept.
                              binding = RelativeLinearTextAltBinding(
                                  rootView as RelativeLayout,
                                  closeButton,
                                  allowPermissionView
                              )
                              return binding.root
                          }
                      }
                  }
              }
          }
      }
    // getResourceName gives "package:type/name" text, which makes the message readable.
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun M(view: View) {

    // Both listeners receive this dialog and code 3.
    binding.content.setOnClickListener(
      ActionClickListener(
         this,
          3
      )
    )

    binding.message.setOnClickListener(
      ClickDispatchListener(
          this,
          3
      )
    )
  }

  /**
   * onCancel runs on every dismissal, because this class keeps no confirmed flag to skip it.
   */
  override fun onDismissed() {
    listener?.onCancel()
  }

  /**
   * Callbacks for the host of the uninstall-protection sheet.
   */
  interface ProtectListener {
    fun onConfirm()

    fun onCancel()
  }
}
