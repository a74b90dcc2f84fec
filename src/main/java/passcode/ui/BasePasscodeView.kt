/*
 * Holds the shared state of a passcode screen: the root view, an optional listener and expected
 * password, a sound player and a main-thread handler made on first use. The constructor runs
 * setupViews and then init, so subclass overrides of both run before that subclass's own property
 * initializers.
 */
package passcode.ui

import android.os.Handler
import android.view.View
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

abstract class BasePasscodeView(val root: View) {

    var listener: OnPasscodeListener? = null
    open var password: String? = null
    protected val feedback: SoundPlayer?
    protected val mainHandler: Handler by lazy(MainThreadHandler)

    init {
        root.resources.getInteger(R.integer.max_passcode_length)
        feedback = SoundPlayer(root.context)
        setupViews()
        init()
    }

    /**
     * PasscodeView calls onPressed on every key tap, even while input is locked, and calls onInput
     * and then onCorrect or onWrong once the entry reaches the maximum length.
     */
    interface OnPasscodeListener {
        fun onPressed()
        fun onInput(input: String)
        fun onCorrect(input: String)
        fun onWrong(input: String)
    }

    abstract fun reset()

    abstract fun init()

    // Binds the indicator, keypad and delete button; runs in the constructor before init()
    protected abstract fun setupViews()
}
