package app.dialog

import ag.c_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.internal.ads.z30

/**
 * Loading dialog holding a Lottie animation and an info line.
 */
class LoadingDialog : DialogFragment() {
    lateinit var binding: z30

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        e0()
    }

    /**
     * Binding is only set here; onViewCreated relies on it being set, so any missing view throws
     * before the binding is used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_loading, container, false)
        // Updated before each lookup so the exception below names the view that was not found.
        var missingId = R.id.animationView
        val animationView = c_2.k(R.id.animationView, view) as LottieAnimationView?
        if (animationView != null) {
            missingId = R.id.tv_infor
            val tvInfor = c_2.k(R.id.tv_infor, view) as TextView?
            if (tvInfor != null) {
                val root = view as ConstraintLayout
                binding = z30(root, animationView, tvInfor)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
