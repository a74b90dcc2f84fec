/*
 * Non-cancelable bottom sheet that asks for the display pop-up permission. onViewCreated builds a
 * title in which the quoted permission name, together with the space before it, is drawn in
 * colorTextSpecial, and it wires ok to NavigationClickListener. The caller hears through
 * DisplayPopupListener: its default onConfirm passes PERMISSION_POPUP and then SHOW_GUIDE_XIAOMI
 * to show, in that order. onDismissed calls onCancel only while confirmed is still false.
 */
package app.dialog

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lock.NavigationClickListener
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import androidx.core.content.res.ResourcesCompat
import app.binding.DialogDisplayPopupWindowsBinding

open class DisplayPopupDialog : BaseBottomSheetDialog() {

  companion object {
    const val SHOW_GUIDE_XIAOMI = 1
    const val PERMISSION_POPUP = 2
  }

  /**
   * Null means a dismissal before confirming reports to no one.
   */
  @JvmField
  var listener: DisplayPopupListener? = null
  lateinit var binding: DialogDisplayPopupWindowsBinding
  /**
   * While false, any dismissal is reported as a cancel.
   */
  @JvmField
  var confirmed = false
  /**
   * Placed on both sides of the permission name when the title is built.
   */
  val quoteChar = Char(34)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // With isCancelable false, back presses and taps outside do not close the sheet, so it goes
    // away only when dismissed from code.
    isCancelable = false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.dialog_display_popup_windows, container, false)
      // Every view of the layout is required; the first missing one is reported by its id
      var missingId = R.id.layout_guide
      val guideLayout = ViewBindings.findChildViewById(rootView, R.id.layout_guide) as RelativeLayout?
      if (guideLayout != null) {
          missingId = R.id.tv_ok
          val okView = ViewBindings.findChildViewById(rootView, R.id.tv_ok) as TextView?
          if (okView != null) {
              missingId = R.id.tv_title
              val titleView = ViewBindings.findChildViewById(rootView, R.id.tv_title) as TextView?
              if (titleView != null) {
                  // The same root is stored in the binding and returned.
                  val root = rootView as ConstraintLayout
                  binding =
                      DialogDisplayPopupWindowsBinding(
                          root,
                          guideLayout,
                          okView,
                          titleView,
                      )
                  return root
              }
          }
      }
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    val findText = getString(R.string.find)
    // With findText "Find" (4 chars) and the name "Pop-up", quotedName is `" Pop-up " ` (11 chars).
    // The span [4, 15) runs from the space after "Find" to the closing quote.
    val quotedName = "$quoteChar " + getString(R.string.display_pop_up_windows) + " $quoteChar "
    // The parts are joined with single spaces, so quotedName starts one character after findText
    // ends, and its own trailing space plus the joining space put two spaces before the last
    // string.
    val finalString = "$findText $quotedName ${getString(R.string.turn_it_one)}"
    val spannableString = SpannableString(finalString)
    val textForegroundSpan = ForegroundColorSpan(
      ResourcesCompat.getColor(resources, R.color.colorTextSpecial, null)
    )
    // The offsets count characters of the resolved strings, so the span follows whatever text
    // R.string.find holds in the current locale.
    spannableString.setSpan(
      textForegroundSpan,
      findText.length, findText.length + quotedName.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // SPANNABLE asks the TextView to keep the text as spannable, so the colour span set above is
    // shown.
    binding.tvTitle.setText(spannableString, TextView.BufferType.SPANNABLE)

    binding.tvOk.setOnClickListener(NavigationClickListener(this, 3))
  }

  override fun onDismissed() {
    if (!confirmed) listener?.onCancel()
  }

  /**
   * Home implements show(id): ok asks for the pop-up permission (PERMISSION_POPUP) and the MIUI
   * guide over its settings page (SHOW_GUIDE_XIAOMI); closing without ok asks for nothing.
   */
  interface DisplayPopupListener {
    fun show(id: Int)

    fun onConfirm() {
      show(PERMISSION_POPUP)
      // Both ids go out on every confirm unless an implementer overrides onConfirm.
      show(SHOW_GUIDE_XIAOMI)
    }

    fun onCancel() {}
  }


}
