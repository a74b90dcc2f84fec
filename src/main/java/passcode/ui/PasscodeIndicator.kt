/*
 * Fills the given container with one dot per allowed passcode digit unless the container is GONE,
 * and tracks the index of the last filled dot.
 */
package passcode.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

internal class PasscodeIndicator(view: View) {

    /**
     * The view must be a ViewGroup or this cast throws.
     */
    val container = view as ViewGroup
    val length = view.context.resources.getInteger(R.integer.max_passcode_length)
    var filledCount = 0

    init {
        if (isVisible()) {
            // -1 means no dot is filled, so the first digit moves it to index 0. When the
            // container is GONE, no dots are added and the value stays 0.
            filledCount = -1
            repeat(length) {
                val dot = LayoutInflater.from(view.context)
                        .inflate(R.layout.item_indicator, container, false)

                container.addView(dot as ImageView)
            }
        }
    }

    fun isVisible() = container.visibility != View.GONE
}
