/*
 * A bottom sheet that inflates the auto-start permission layout, checks that its guide, ok and
 * title views exist, and keeps the root and ok view in a binding. onViewCreated then wires the ok
 * view to GuideClickListener, so onCreateView must have set binding first or the lateinit read
 * throws. When the sheet closes, the listener hears onCancel unless confirmed was set true before
 * that.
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
import app.binding.AutoStartBinding
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

class AutoStartPermissionDialog : BaseBottomSheetDialog() {

  /**
   * Receives onCancel on dismissal; left null, a dismissal reports to no one.
   */
  @JvmField
  var listener: AutoStartListener? = null
  /**
   * Read only by onDismissed: while false, any dismissal counts as a cancel.
   */
  @JvmField
  var confirmed = false

  lateinit var binding: AutoStartBinding

  interface AutoStartListener {
    fun onConfirm(view: View?)

    fun onCancel()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflated without attaching to container; the fragment attaches the returned root itself.
    val rootView = inflater.inflate(R.layout.dialog_auto_start_permission, container, false)
      // Every view of the layout is required; the first missing one is reported by its id
      var missingId = R.id.layout_guide
      if ((ViewBindings.findChildViewById(rootView, R.id.layout_guide) as LinearLayout?) != null) {
          missingId = R.id.tv_ok
          val okView = ViewBindings.findChildViewById(rootView, R.id.tv_ok) as TextView?
          if (okView != null) {
              missingId = R.id.tv_title
              if ((ViewBindings.findChildViewById(rootView, R.id.tv_title) as TextView?) != null) {
                  binding = AutoStartBinding(
                      rootView as ConstraintLayout,
                      okView,
                  )
                  return binding.root
              }
          }
      }
    // Reached only when a check fails. missingId then names the first absent view, so a layout
    // that has layout_guide but lacks tv_ok reports tv_ok's full resource name.
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    binding.ok.setOnClickListener(GuideClickListener(this, 0, view))
  }


  override fun onDismissed() {
    if (!confirmed) listener?.onCancel()
  }
}
