/*
 * Bottom sheet for the battery permission: onCreateView checks the guide, ok and title views and
 * binds them, and onViewCreated wires ok to BatteryClickListener and the guide block to a help
 * request. Requests reach the caller through listener. A listener that is only a BatteryListener
 * never gets the help request, while a BatteryPermissionListener receives the BATTERY_PERMISSION_*
 * ids through show. Every dismissal calls the listener's onCancel, with no confirmed flag to hold
 * it back.
 */
package app.dialog

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listener.BatteryClickListener
import app.binding.DialogBatteryPermissionBinding
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

open class BatteryPermissionDialog : BaseBottomSheetDialog() {

  companion object {
    const val BATTERY_PERMISSION_ALLOW = 1
    const val BATTERY_PERMISSION_HELP = 2
  }

  lateinit var binding: DialogBatteryPermissionBinding
  /**
   * Null means clicks on the guide block and dismissals report to no one.
   */
  var listener: BatteryListener? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.dialog_battery_permission, container, false)
      // Every view of the layout is required; the first missing one is reported by its id
      var missingId = R.id.layout_guide
      // Kept, unlike the title check's result alone, because the binding needs the guide block for
      // its click listener.
      val guideLayout = ViewBindings.findChildViewById(rootView, R.id.layout_guide) as LinearLayout?
      if (guideLayout != null) {
          missingId = R.id.tv_ok
          val okView = ViewBindings.findChildViewById(rootView, R.id.tv_ok) as TextView?
          if (okView != null) {
              missingId = R.id.tv_title
              val titleView = ViewBindings.findChildViewById(rootView, R.id.tv_title) as TextView?
              if (titleView != null) {
                  binding = DialogBatteryPermissionBinding(
                      rootView as ConstraintLayout,
                      guideLayout,
                      okView,
                      titleView,
                  )
                  return binding.root
              }
          }
      }
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    binding.tvOk.setOnClickListener(
      BatteryClickListener(
        this,
          3
      )
    )
    // The as? cast yields null for a listener that is not a BatteryPermissionListener, and the
    // help request is then dropped without error.
    binding.layoutGuide.setOnClickListener {
      (listener as? BatteryPermissionListener)?.show(BATTERY_PERMISSION_HELP)
    }
  }

  override fun onDismissed() {

    // Runs on every dismissal, including one after ok; for a BatteryPermissionListener this
    // reaches its empty onCancel.
    listener?.onCancel()
  }

  interface BatteryListener {

    fun onConfirm()

    fun onCancel()
  }

  /**
   * The form Home implements: show(id) hears what the sheet asks for, BATTERY_PERMISSION_ALLOW
   * on ok and BATTERY_PERMISSION_HELP from the guide block; closing it asks for nothing.
   */
  interface BatteryPermissionListener : BatteryListener {
    fun show(id: Int)

    override fun onConfirm() = show(BATTERY_PERMISSION_ALLOW)

    override fun onCancel() {}
  }
}
