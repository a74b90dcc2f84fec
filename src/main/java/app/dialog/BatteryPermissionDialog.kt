package app.dialog

import ag.c_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.battery.BatteryClickListener
import com.google.android.gms.internal.ads.i90
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

/**
 * Open bottom sheet built from dialog_battery_permission; it needs the guide layout, the ok text
 * and the title.
 */
open class BatteryPermissionDialog : BaseBottomSheetDialog() {

  companion object {
    const val defaultCode7 = 0
  }

  lateinit var binding: i90
  var listener: BatteryListener? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.dialog_battery_permission, container, false)
      // Every view of the layout is required; the first missing one is reported by its id
      var missingId = R.id.layout_guide
      // missingId is set before each check, so the thrown message names the first view that was
      // not found.
      val guideLayout = c_2.k(R.id.layout_guide, rootView) as LinearLayout?
      if (guideLayout != null) {
          missingId = R.id.tv_ok
          val okView = c_2.k(R.id.tv_ok, rootView) as TextView?
          if (okView != null) {
              missingId = R.id.tv_title
              val titleView = c_2.k(R.id.tv_title, rootView) as TextView?
              if (titleView != null) {
                  // Unlike the other sheets, this binding keeps the guide layout and the title as
                  // well.
                  binding = i90(
                      rootView as ConstraintLayout,
                      guideLayout,
                      okView,
                      titleView,
                      2
                  )
                  return binding.a as ConstraintLayout
              }
          }
      }
    // getResourceName gives "package:type/name" text, which makes the message readable.
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun M(view: View) {

    (binding.c as TextView).setOnClickListener(
      BatteryClickListener(
        this,
          3
      )
    )
  }

  /**
   * onCancel runs on every dismissal, because this class keeps no confirmed flag.
   */
  override fun onDismissed() {

    listener?.onCancel()
  }

  interface BatteryListener {

    fun onConfirm()

    fun onCancel()
  }
}
