/*
 * Bottom sheet asking the user to confirm deleting app data. The top-level factory stores the host
 * activity and listener. show() then adds the sheet to the host's fragment manager, tagged with
 * the class's simple name. onCreateView checks four views but keeps only cancel and ok in the
 * binding. onViewCreated attaches click listeners that receive the sheet and an int code.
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
import app.binding.DeleteAppDataBinding
import app.ui.ClickDispatchListener

class DeleteAppDataDialog : BaseBottomSheetDialog() {
    lateinit var binding: DeleteAppDataBinding
    @JvmField
    var listener: Listener? = null

    /** Activity that show() shows the sheet on, when built with one. */
    internal var host: FragmentActivity? = null

    /**
     * host!! throws NullPointerException when the sheet was built with the no-arg constructor and
     * host was never set.
     */
    fun show() = show(host!!.supportFragmentManager, DeleteAppDataDialog::class.simpleName)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_delete_app_data, container, false)
        // The container and the title are only checked for presence. A missing one still aborts
        // inflation with its id named, even though neither is stored.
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
                        binding = DeleteAppDataBinding(root, cancel, ok)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ok.setOnClickListener(ClickDispatchListener(this, 2))
        // The cancel button takes its listener with the dialog as the second argument, unlike the
        // ok listener above.
        binding.cancel.setOnClickListener(PermissionClickListener(0, this))
    }

    /**
     * A fun interface, so the factory can take a lambda as the listener.
     */
    fun interface Listener {
        fun onConfirm()
    }
}

/** Builds the sheet for activity with its listener; show() then shows it there. */
fun DeleteAppDataDialog(activity: FragmentActivity, listener: DeleteAppDataDialog.Listener) = DeleteAppDataDialog().also {
    // Host and listener are plain fields, not saved in the fragment's arguments. If the system
    // recreates the sheet through its no-arg constructor, both are null.
    it.host = activity
    it.listener = listener
}
