/*
 * Shows a bottom sheet that confirms moving something to the trash, with an OK and a Cancel
 * button. onCreateView binds the views by hand and stores them in binding before onViewCreated
 * uses it. A click on either button dismisses the sheet and then calls the matching listener
 * method. With no listener set, a click only dismisses.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TitleSubtitleBinding
import androidx.viewbinding.ViewBindings
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

class MoveToTrashDialog : BaseBottomSheetDialog() {

    /**
     * Set only in onCreateView, and only once every required view has been found. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TitleSubtitleBinding

    @JvmField
    var listener: MoveToTrashListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_move_to_trash, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.container_overlay_permission
        // The views are checked in a fixed order, and id moves forward before each lookup, so the
        // error names the first missing view. container_overlay_permission and tv_title must exist
        // but are not kept in the binding.
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.container_overlay_permission) != null) {
            id = R.id.tv_cancel
            val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
            if (tvCancel != null) {
                id = R.id.tv_ok
                val tvOk = ViewBindings.findChildViewById<TextView>(view, R.id.tv_ok)
                if (tvOk != null) {
                    id = R.id.tv_title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                        // The cast assumes the layout's root is a ConstraintLayout. Any other root
                        // throws ClassCastException here instead of the missing-view error.
                        val root = view as ConstraintLayout
                        binding = TitleSubtitleBinding(root, tvCancel, tvOk)
                        return root
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, if tv_ok is absent, the message ends
        // with the resource name of R.id.tv_ok.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvOk.setOnClickListener {
            // Dismissing first means the listener runs after the sheet has started closing, so it
            // can open other UI without this sheet in the way.
            dismiss()
            listener?.onConfirm()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
    }

    /** Callers implement onOk (or onConfirm, which calls onOk unless overridden). */
    interface MoveToTrashListener {
        /**
         * Implementers that define only onOk still react to OK, because onConfirm forwards to it.
         * Only onCancel has no default.
         */
        fun onConfirm() = onOk()
        fun onOk() {}
        fun onCancel()
    }

    /**
     * Adds no members. Any Listener can be used wherever a MoveToTrashListener is expected.
     */
    interface Listener : MoveToTrashListener

    interface OnDialogListener : MoveToTrashListener

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
