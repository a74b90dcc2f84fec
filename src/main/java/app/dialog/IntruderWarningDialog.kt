/*
 * Bottom sheet warning about intruders, with a single ok button. It has no factory, so the caller
 * assigns listener directly. IntruderWarningListener turns the generic onConfirm into a show call
 * with INTRUDER_WARNING_ALLOW. This lets an implementer handle the sheet through its show(id)
 * method.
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
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.ui.MultiScreenClickListener
import widget.IntruderWarningBinding

class IntruderWarningDialog : BaseBottomSheetDialog() {
    lateinit var binding: IntruderWarningBinding
    @JvmField
    var listener: Listener? = null

    companion object {
        /**
         * The id that IntruderWarningListener.onConfirm passes to show.
         */
        const val INTRUDER_WARNING_ALLOW = 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_warning_intruder, container, false)
        // Only three views are required here: container, ok and title, checked in that order. The
        // container is also kept in the binding.
        var missingId = R.id.container_overlay_permission
        val containerOverlayPermission = ViewBindings.findChildViewById(view, R.id.container_overlay_permission) as LinearLayout?
        if (containerOverlayPermission != null) {
            missingId = R.id.tv_ok
            val ok = ViewBindings.findChildViewById(view, R.id.tv_ok) as TextView?
            if (ok != null) {
                missingId = R.id.tv_title
                val title = ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
                if (title != null) {
                    val root = view as ConstraintLayout
                    binding = IntruderWarningBinding(root, containerOverlayPermission, ok, title)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Code 5 is passed with the sheet to the shared click listener class.
        binding.ok.setOnClickListener(MultiScreenClickListener(this, 5))
    }

    interface Listener {
        fun onConfirm()
    }

    /** The form Home implements: ok asks for INTRUDER_WARNING_ALLOW. */
    interface IntruderWarningListener : Listener {
        fun show(id: Int)

        /**
         * Confirming through this listener calls show(1).
         */
        override fun onConfirm() = show(INTRUDER_WARNING_ALLOW)
    }
}
