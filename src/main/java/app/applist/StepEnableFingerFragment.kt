/*
 * A setup step screen that inflates a two-text layout and turns its title and subtitle into
 * buttons. The subtitle hands off to PermissionClickListener and the title to
 * SettingsClickListener, each given this fragment.
 */
package app.applist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TextPairBinding
import app.dialog.PermissionClickListener
import app.ui.SettingsClickListener

class StepEnableFingerFragment : ScopedFragment() {
    private lateinit var binding: TextPairBinding
    @JvmField
    var listener: OnEnableDoneListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and set only here, so onViewCreated and any later access depend on
        // this having run first.
        binding = TextPairBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.subtitle.setOnClickListener(PermissionClickListener(2, this@StepEnableFingerFragment))
        binding.title.setOnClickListener(SettingsClickListener(this@StepEnableFingerFragment, 5))
    }

    interface OnEnableDoneListener {
        fun onDone()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
