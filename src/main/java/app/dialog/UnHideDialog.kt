/*
 * Bottom sheet for unhiding, with two ways to build it: the no-argument constructor, or the
 * top-level UnHideDialog(activity) function, which also records the host so that show() can
 * display it without arguments. onCreateView requires four views and keeps the root plus the
 * cancel and ok texts. onViewCreated wires binding.message to PermissionClickListener and
 * binding.title to SettingsClickListener. Callers pass a UnHideListener, either directly or
 * through setConfirmListener.
 */
package app.dialog

import androidx.viewbinding.ViewBindings
import androidx.fragment.app.FragmentActivity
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

class UnHideDialog : BaseBottomSheetDialog() {

  @JvmField
  var listener: UnHideListener? = null

  /** Activity that show() shows the sheet on, when built with one. */
  internal var host: FragmentActivity? = null

  /**
   * Has the same effect as assigning the listener field; it is kept as a method for callers that
   * use a setter.
   */
  fun setConfirmListener(listener: UnHideListener) {
    this.listener = listener
  }

  /**
   * Needs host: on a sheet built with the bare constructor, host is null and !! throws
   * NullPointerException. The fragment tag is the class's simple name.
   */
  fun show() = show(host!!.supportFragmentManager, UnHideDialog::class.simpleName)

  lateinit var binding: ConstraintTextPairBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.dialog_un_hide, container, false)
    // Every view of the layout is required; the first missing one is reported by its id
    var missingId = R.id.container_overlay_permission
    if ((ViewBindings.findChildViewById(rootView, R.id.container_overlay_permission) as LinearLayout?) != null) {
        missingId = R.id.tv_cancel
        val cancelView = ViewBindings.findChildViewById(rootView, R.id.tv_cancel) as TextView?
        if (cancelView != null) {
            missingId = R.id.tv_ok
            val okView = ViewBindings.findChildViewById(rootView, R.id.tv_ok) as TextView?
            if (okView != null) {
                missingId = R.id.tv_title
                if ((ViewBindings.findChildViewById(rootView, R.id.tv_title) as TextView?) != null) {
                    // The overlay container and tv_title must exist but are not kept in the
                    // binding.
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

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    binding.message.setOnClickListener(PermissionClickListener(1, this))

    binding.title.setOnClickListener(
      SettingsClickListener(
          this,
           4
      )
    )
  }

  /** Callers implement onOk (or onConfirm, which calls onOk unless overridden). */
  interface UnHideListener {
    /**
     * When neither method is overridden, a confirm does nothing.
     */
    fun onConfirm() = onOk()

    fun onOk() {}

    fun onCancel()
  }

  /**
   * Listener and OnDialogListener add no members; they let callers implement UnHideListener under
   * another name.
   */
  interface Listener : UnHideListener

  interface OnDialogListener : UnHideListener
}

/** Builds the sheet for activity; show() then shows it there. */
fun UnHideDialog(activity: FragmentActivity) = UnHideDialog().also { it.host = activity }
