package app.dialog

import ag.c_2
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
import h0.f
import o2.g_2

/**
 * Open bottom sheet whose listener hears onCancel only when the sheet closes without a
 * confirmation.
 */
open class DisplayPopupDialog : BaseBottomSheetDialog() {

  companion object {
    const val defaultCode3 = 0
  }

  var listener: DisplayPopupListener? = null
  lateinit var binding: g_2
  /**
   * Stays false unless set from outside; if it is still false at dismissal, onCancel is sent.
   */
  var confirmed = false
  /**
   * Char(34) is the double quote that wraps the highlighted name.
   */
  val quoteChar = Char(34)

  override fun C(savedInstanceState: Bundle?) {
    super.C(savedInstanceState)

    // Back press and outside taps will not close the sheet; only code can dismiss it.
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
      val guideLayout = c_2.k(R.id.layout_guide, rootView) as RelativeLayout?
      if (guideLayout != null) {
          missingId = R.id.tv_ok
          val okView = c_2.k(R.id.tv_ok, rootView) as TextView?
          if (okView != null) {
              missingId = R.id.tv_title
              val titleView = c_2.k(R.id.tv_title, rootView) as TextView?
              if (titleView != null) {
                  val root = rootView as ConstraintLayout
                  binding =
                      g_2(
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

  override fun M(view: View) {

    val string1 = getString(R.string.find)
    // With string1 "Find" (4 chars) and the name "Pop-up", string2 is `" Pop-up " ` (11 chars).
    // The span [4, 15) runs from the space after "Find" to the closing quote.
    val string2 = "$quoteChar " + getString(R.string.display_pop_up_windows) + " $quoteChar "
    val finalString = "$string1 $string2 ${getString(R.string.turn_it_one)}"
    val spannableString = SpannableString(finalString)
    val textForegroundSpan = ForegroundColorSpan(
      f.b(t(), R.color.colorTextSpecial, null)
    )
    spannableString.setSpan(
      textForegroundSpan,
      string1.length, string1.length + string2.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    (binding.d as TextView).setText(spannableString, TextView.BufferType.SPANNABLE)

    (binding.c as TextView).setOnClickListener(NavigationClickListener(this, 3))
  }

  /**
   * A confirmed sheet is still dismissed, but the flag keeps onCancel from firing afterwards.
   */
  override fun onDismissed() {
    if (!confirmed) listener?.onCancel()
  }

  interface DisplayPopupListener {
    fun onConfirm()

    fun onCancel()
  }


}
