/*
 * Asks the user to confirm unhiding one app in a bottom sheet. onViewCreated builds a title with
 * the app's name in quotes and coloured, and shows the app's icon. OK launches UnhideAppCoroutine
 * on PackageProvider.scope and dismisses right away, without waiting for it. Cancel only
 * dismisses. appInfo has to be set before the view is created.
 */
package app.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.binding.DialogUnlockBinding
import app.vault.PackageProvider
import coroutine.CoroutineHelper
import com.norvarex.applock.model.AppInfo
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

class UnhideConfirmDialog : BaseBottomSheetDialog() {
    lateinit var binding: DialogUnlockBinding
    /**
     * Must be assigned before onViewCreated, which reads its name and icon. If it is not, that
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var appInfo: AppInfo
    val quote = '"'

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogUnlockBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val stringMessage = getString(R.string.are_you_sure_to_unhide)
        // For an app named Maps this gives "Maps" followed by a space: 7 characters, including
        // both quote marks.
        val quotedAppName = StringBuilder().append(quote).append(appInfo.appName).append(quote).append(' ').toString()
        // The template adds a space before the quoted name and another before the question mark.
        // With the name's own trailing space, two spaces end up in front of it.
        val fullText = "$stringMessage $quotedAppName ?"
        val spannableString = SpannableString(fullText)

        val styledPart = ForegroundColorSpan(
            ResourcesCompat.getColor(
                resources,
                R.color.colorTextSpecial,
                null
            )
        )
        // The span starts at the space the template puts after the message and is
        // quotedAppName.length long. With Maps it colours that space and the 6 quoted characters,
        // while the name's trailing space and the "?" stay uncoloured.
        spannableString.setSpan(
            styledPart,
            stringMessage.length,
            stringMessage.length + quotedAppName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // BufferType.SPANNABLE keeps the colour span on the text the view stores.
        binding.title.setText(spannableString, TextView.BufferType.SPANNABLE)
        binding.icon.setImageDrawable(appInfo.icon)
        binding.ok.text = getString(R.string.unhide)
        binding.ok.setOnClickListener {
            // PackageProvider.scope is not tied to this dialog, so dismissing right after the
            // launch does not cancel the work.
            CoroutineHelper.launch(PackageProvider.scope) { UnhideAppCoroutine(this@UnhideConfirmDialog) }
            dismiss()
        }
        binding.cancel.setOnClickListener { dismiss() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
