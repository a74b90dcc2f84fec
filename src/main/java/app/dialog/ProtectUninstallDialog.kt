/*
 * Bottom sheet for uninstall protection, built like the other permission sheets. onCreateView
 * checks six views in order and binds the root, the close button and the allow text. onViewCreated
 * attaches ActionClickListener to binding.content and ClickDispatchListener to binding.message,
 * each built with this sheet and 3. listener holds a ProtectListener with confirm and cancel
 * callbacks.
 */
package app.dialog

import androidx.viewbinding.ViewBindings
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

class ProtectUninstallDialog : BaseBottomSheetDialog() {

  @JvmField
  var listener: ProtectListener? = null
    lateinit var binding: RelativeLinearTextAltBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflated unattached; the root returned below is what the fragment shows.
    val rootView = inflater.inflate(R.layout.dialog_protect_uninstall, container, false)
      // Every view of the layout is required; the first missing one is reported by its id
      var missingId = R.id.btn_close
      // Each check sets missingId first, so on failure it still names the view whose lookup came
      // back null.
      val closeButton = ViewBindings.findChildViewById(rootView, R.id.btn_close) as LinearLayoutCompat?
      if (closeButton != null) {
          missingId = R.id.layout_guide
          if ((ViewBindings.findChildViewById(rootView, R.id.layout_guide) as RelativeLayout?) != null) {
              missingId = R.id.layout_top
              if ((ViewBindings.findChildViewById(rootView, R.id.layout_top) as RelativeLayout?) != null) {
                  missingId = R.id.tv_allow_permission
                  val allowPermissionView = ViewBindings.findChildViewById(rootView, R.id.tv_allow_permission) as TextView?
                  if (allowPermissionView != null) {
                      missingId = R.id.tv_permission_required
                      if ((ViewBindings.findChildViewById(rootView, R.id.tv_permission_required) as TextView?) != null) {
                          missingId = R.id.tv_title
                          if ((ViewBindings.findChildViewById(rootView, R.id.tv_title) as TextView?) != null) {
                              // The root must be a RelativeLayout or the cast throws
                              // ClassCastException. layout_guide, layout_top,
                              // tv_permission_required and tv_title are only required, not kept.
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
    // For example, a layout that lacks only tv_permission_required fails here, with that id's name
    // in package:id/entry form in the message.
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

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
   * Dismissal alone reports nothing: the ok and close buttons report confirm and cancel.
   */
  override fun onDismissed() {
  }

  interface ProtectListener {
    fun onConfirm()

    fun onCancel()
  }
}
