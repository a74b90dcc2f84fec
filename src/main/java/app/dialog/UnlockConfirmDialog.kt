/*
 * Bottom sheet asking whether to unlock an app. It shows the app's icon and a title with the
 * quoted app name highlighted. appInfo must be assigned before the view is created. ok and cancel
 * get different listener classes, each with the sheet and code 4.
 */
package app.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.binding.DialogUnlockBinding
import com.norvarex.applock.model.AppInfo
import app.lock.OptionClickListener
import app.ui.ManageClickListener

class UnlockConfirmDialog : BaseBottomSheetDialog() {
    lateinit var binding: DialogUnlockBinding
    lateinit var appInfo: AppInfo

    /**
     * Character that wraps the app name in the title.
     */
    val quoteChar = '\u0022'

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogUnlockBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without appInfo the sheet dismisses itself and sets up nothing.
        if (!::appInfo.isInitialized) return dismissDialog()
        val message = this.getString(R.string.are_you_sure_to_unlock)
        val appName = "$quoteChar${appInfo.appName}$quoteChar "
        val highlightMessage = "$message $appName ?"
        val spannableString = SpannableString(highlightMessage)
        //paint appName
        val color = ResourcesCompat.getColor(this.requireContext().resources, R.color.colorTextSpecial, null)
        // The text is message, a space, appName, then "?". So the span starts at the space before
        // the opening quote and ends after the closing quote, excluding appName's trailing space.
        // Example: message "Sure" (4 chars) and appName "\"Maps\" " (7 chars) give the span [4,
        // 11).
        val startIndex = message.length
        val endIndex = message.length + appName.length
        spannableString.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val completeContent = binding.title
        completeContent.setText(spannableString, TextView.BufferType.SPANNABLE)
        //show icon
        val appIcon = appInfo.icon
        binding.icon.setImageDrawable(appIcon)
        binding.ok.setOnClickListener(OptionClickListener(this, 4))
        binding.cancel.setOnClickListener(ManageClickListener(this, 4))
    }

    private fun dismissDialog() = dismiss()

}
