/*
 * Builds a Handler on the main looper and serves as the lazy initializer for mainHandler.
 */
package passcode.ui

import android.os.Handler
import android.os.Looper

object MainThreadHandler : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
