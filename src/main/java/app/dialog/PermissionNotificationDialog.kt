/*
 * Bottom sheet for the notification permission. onCreateView inflates its layout and requires six
 * views, failing on the first one that is absent in this fixed order: close button, guide, top
 * block, allow text, required text and title. Only the close button and the allow text are kept in
 * the binding, beside the root. onViewCreated then gives binding.content a MainActionClickListener
 * and binding.message a PermissionOkClickListener, both built with this sheet and 4.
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
import app.binding.LinearTextBinding
import app.lock.MainActionClickListener
import permission.PermissionOkClickListener
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

class PermissionNotificationDialog : BaseBottomSheetDialog() {

  companion object {
  }

  lateinit var binding: LinearTextBinding
    val requestCode = 1235

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflated without attaching; the fragment attaches the root that is returned.
    val rootView = inflater.inflate(R.layout.dialog_permission_notification, container, false)

      // Every view of the layout is required; the first missing one is reported by its id
      var missingId = R.id.btn_close
      // findChildViewById searches only below rootView, so an id on the root itself never matches.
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
                              // The cast needs the layout's root to be a RelativeLayout; any other
                              // root type throws ClassCastException here.
                              binding = LinearTextBinding(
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
    // For a layout that has btn_close and layout_guide but no layout_top, missingId is layout_top
    // at this point, and its full resource name goes into the message.
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


    binding.content.setOnClickListener(MainActionClickListener(this, 4))

    binding.message.setOnClickListener(PermissionOkClickListener(this, 4))
  }
}
