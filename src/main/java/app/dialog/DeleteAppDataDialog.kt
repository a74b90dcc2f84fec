package app.dialog

import ag.c_2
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

/**
 * Bottom sheet confirming deletion of app data; listener is left for the caller to set.
 */
class DeleteAppDataDialog : BaseBottomSheetDialog() {
    lateinit var binding: DeleteAppDataBinding
    var listener: Listener? = null

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * missingId tracks the lookup in progress, so a failure names the first absent view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_delete_app_data, container, false)
        var missingId = R.id.container_overlay_permission
        // The container and title must exist in the layout, but only cancel and ok go into the
        // binding.
        if ((c_2.k(R.id.container_overlay_permission, view) as LinearLayout?) != null) {
            missingId = R.id.tv_cancel
            val cancel = c_2.k(R.id.tv_cancel, view) as TextView?
            if (cancel != null) {
                missingId = R.id.tv_ok
                val ok = c_2.k(R.id.tv_ok, view) as TextView?
                if (ok != null) {
                    missingId = R.id.tv_title
                    if ((c_2.k(R.id.tv_title, view) as TextView?) != null) {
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
        binding.cancel.setOnClickListener(ClickDispatchListener(this, 2))
        // The ok button takes its listener with the dialog as the second argument, unlike the
        // cancel listener above.
        binding.ok.setOnClickListener(PermissionClickListener(0, this))
    }

    fun interface Listener {
        fun onConfirm()
    }
}
