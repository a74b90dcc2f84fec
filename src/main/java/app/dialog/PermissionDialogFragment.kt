/*
 * Builds a bottom sheet from a layout, checks that six child views exist, wraps the root, close
 * button and permission text in a binding, then attaches click listeners. onCreateView must
 * succeed before onViewCreated reads the lateinit binding. The mode lives in the fragment
 * arguments, so it survives recreation.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.RelativeLinearTextBinding
import androidx.viewbinding.ViewBindings
import app.listener.BatteryClickListener
import app.lock.ActionClickListener
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

class PermissionDialogFragment() : BaseBottomSheetDialog() {
    // The system recreates the sheet through the empty constructor; the mode comes back from the arguments.
    constructor(mode: Int) : this() { arguments = Bundle().apply { putInt("mode", mode) } }
    /**
     * requireArguments throws IllegalStateException when the fragment has no arguments; getInt
     * returns 0 if the key is absent.
     */
    val mode: Int get() = requireArguments().getInt("mode")

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Assigned only in onCreateView after every lookup succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RelativeLinearTextBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_permisson_all_file, container, false)
        // Id of the view that is checked next; reported if it is missing
        var missingId = R.id.btn_close
        val ivClose = ViewBindings.findChildViewById<View>(view, R.id.btn_close) as LinearLayoutCompat?
        if (ivClose != null) {
            missingId = R.id.layout_guide
            // Each nested check advances missingId before testing, so the first absent view is the
            // one reported; if layout_guide is missing, the error names layout_guide.
            if (ViewBindings.findChildViewById<View>(view, R.id.layout_guide) as RelativeLayout? != null) {
                missingId = R.id.layout_top
                if (ViewBindings.findChildViewById<View>(view, R.id.layout_top) as RelativeLayout? != null) {
                    missingId = R.id.tv_allow_permission
                    val btnMessage = ViewBindings.findChildViewById<View>(view, R.id.tv_allow_permission) as TextView?
                    if (btnMessage != null) {
                        missingId = R.id.tv_permission_required
                        if (ViewBindings.findChildViewById<View>(view, R.id.tv_permission_required) as TextView? != null) {
                            missingId = R.id.tv_title
                            if (ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView? != null) {
                                // Assumes the layout's root is a RelativeLayout; any other root
                                // type throws ClassCastException.
                                val root = view as RelativeLayout
                                binding = RelativeLinearTextBinding(
                                    root,
                                    ivClose,
                                    btnMessage
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form of the id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")

    }
    
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView has returned, so the binding is set by this point.
        binding.content.setOnClickListener(BatteryClickListener(this, 4))
        binding.message.setOnClickListener(ActionClickListener(this, 3))
    }
}
