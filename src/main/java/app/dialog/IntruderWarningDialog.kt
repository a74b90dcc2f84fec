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
import app.ui.ActionClickListener2
import widget.IntruderWarningBinding

/**
 * Bottom sheet with a single clickable title; listener is left for the caller to set.
 */
class IntruderWarningDialog : BaseBottomSheetDialog() {
    lateinit var binding: IntruderWarningBinding
    var listener: Listener? = null

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Each lookup stops the chain on a null result. missingId always holds the id being looked up,
     * so the exception names the first view not found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_warning_intruder, container, false)
        var missingId = R.id.container_overlay_permission
        val containerOverlayPermission = c_2.k(R.id.container_overlay_permission, view) as LinearLayout?
        if (containerOverlayPermission != null) {
            missingId = R.id.tv_ok
            val ok = c_2.k(R.id.tv_ok, view) as TextView?
            if (ok != null) {
                missingId = R.id.tv_title
                val title = c_2.k(R.id.tv_title, view) as TextView?
                if (title != null) {
                    // The root must be a ConstraintLayout; any other root fails this cast.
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
        binding.title.setOnClickListener(ActionClickListener2(this, 5))
    }

    interface Listener {
        fun onConfirm()
    }
}
