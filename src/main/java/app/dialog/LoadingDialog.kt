/*
 * Dialog with a Lottie animation view and a text view, using the no-title WideDialog style.
 * onCreateView builds the binding, and onViewCreated does nothing. Anything shown beyond the
 * layout's defaults must be set through binding by the holder. isDismissed and dismissLoading let
 * callers test whether the dialog is gone and close it.
 */
package app.dialog

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.airbnb.lottie.LottieAnimationView
import app.binding.DialogLoadingBinding

class LoadingDialog : DialogFragment() {
    lateinit var binding: DialogLoadingBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    /** True once the dialog is no longer shown (or on its way out). */
    val isDismissed: Boolean get() = !isAdded || isRemoving

    /** Closes the dialog, also after the host saved its state. */
    fun dismissLoading() = dismissAllowingStateLoss()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.WideDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_loading, container, false)
        // Checks animationView before tv_infor. missingId names whichever is absent first.
        var missingId = R.id.animationView
        val animationView = ViewBindings.findChildViewById(view, R.id.animationView) as LottieAnimationView?
        if (animationView != null) {
            missingId = R.id.tv_infor
            val tvInfor = ViewBindings.findChildViewById(view, R.id.tv_infor) as TextView?
            if (tvInfor != null) {
                val root = view as ConstraintLayout
                binding = DialogLoadingBinding(root, animationView, tvInfor)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
