/*
 * Binds each digit key to a drawable looked up by its position, with one shared image for the
 * pressed state. It also makes init and key binding final so subclasses cannot change them.
 */
package passcode.ui

import android.graphics.drawable.StateListDrawable
import android.view.View
import com.norvarex.lib.passcode.view.KeyPadView

open class DefaultPasscodeView(root: View) : PasscodeView(root) {
    final override fun init() {
    }

    /**
     * Runs from setupViews inside the superclass constructor, once per key. If a drawable named
     * "number_<position>" or "number_press" is missing, getIdentifier returns 0 and getDrawable
     * throws.
     */
    final override fun bindKey(keypad: KeyPadView?, position: Int) {
         keypad?.isClickable = true
         keypad?.setEnableFunction(false)
        val number = root.context.resources.getIdentifier("number_$position", "drawable", root.context.packageName)
        val press=root.context.resources.getIdentifier("number_press", "drawable", root.context.packageName)

        val keyDrawable = StateListDrawable()
        // The pressed state must be added first: a StateListDrawable uses the first state that
        // matches, and the empty state set added next matches every state.
        keyDrawable.addState(intArrayOf(android.R.attr.state_pressed), root.resources.getDrawable(press))
        keyDrawable.addState(IntArray(0), root.resources.getDrawable(number))

        keypad?.setImageDrawable(keyDrawable)

        keypad?.setOnClickListener(this)

    }



}
