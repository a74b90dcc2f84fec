/*
 * Bottom sheet asking the user to confirm deleting a file. It is built the same way as the
 * app-data sheet: the factory stores host and listener, and show() uses the host's fragment
 * manager. onCreateView checks four views and keeps cancel and ok. onViewCreated gives ok and
 * cancel separate listener classes, each with the sheet and code 2.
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
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.binding.DeleteFileBinding
import app.lock.NavigationClickListener
import app.ui.ActionClickListener

class DeleteFileDialog : BaseBottomSheetDialog() {
    lateinit var binding: DeleteFileBinding
    @JvmField
    var listener: Listener? = null

    /** Activity that show() shows the sheet on, when built with one. */
    internal var host: FragmentActivity? = null

    /**
     * Needs host to be set, normally by the factory; otherwise host!! throws NullPointerException.
     */
    fun show() = show(host!!.supportFragmentManager, DeleteFileDialog::class.simpleName)

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_delete_file, container, false)
        // Checks run in the order container, cancel, ok, title. missingId names the first one
        // absent in the thrown message.
        var missingId = R.id.container_overlay_permission
        if ((ViewBindings.findChildViewById(view, R.id.container_overlay_permission) as LinearLayout?) != null) {
            missingId = R.id.tv_cancel
            val cancel = ViewBindings.findChildViewById(view, R.id.tv_cancel) as TextView?
            if (cancel != null) {
                missingId = R.id.tv_ok
                val ok = ViewBindings.findChildViewById(view, R.id.tv_ok) as TextView?
                if (ok != null) {
                    missingId = R.id.tv_title
                    if ((ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?) != null) {
                        val root = view as ConstraintLayout
                        binding = DeleteFileBinding(root, cancel, ok)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ok.setOnClickListener(NavigationClickListener(this, 2))
        binding.cancel.setOnClickListener(ActionClickListener(this, 2))
    }


    /** Callers implement onOK (or onConfirm, which calls onOK unless overridden). */
    interface Listener {
        /**
         * onConfirm delegates to onOK, whose default does nothing. An implementer that overrides
         * neither gets no action on confirm.
         */
        fun onConfirm() = onOK()

        fun onOK() {}
    }
}

/** Builds the sheet for activity with its listener; show() then shows it there. */
fun DeleteFileDialog(activity: FragmentActivity, listener: DeleteFileDialog.Listener) = DeleteFileDialog().also {
    // Fields set here are not restored if the fragment is recreated by the system.
    it.host = activity
    it.listener = listener
}
