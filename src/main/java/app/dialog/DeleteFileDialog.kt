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
import app.binding.DeleteFileBinding
import app.lock.NavigationClickListener
import ui.ActionClickListener

/**
 * Bottom sheet confirming a file deletion; listener is left for the caller to set.
 */
class DeleteFileDialog : BaseBottomSheetDialog() {
    lateinit var binding: DeleteFileBinding
    var listener: Listener? = null

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * missingId always holds the id being looked up, so the exception names the first view not
     * found. The root must be a ConstraintLayout or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_delete_file, container, false)
        var missingId = R.id.container_overlay_permission
        // The container and the title are only checked for presence; the binding keeps just the
        // cancel and ok buttons.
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
        binding.cancel.setOnClickListener(NavigationClickListener(this, 2))
        binding.ok.setOnClickListener(ActionClickListener(this, 2))
    }


    interface Listener {
        fun onConfirm()
    }
}
