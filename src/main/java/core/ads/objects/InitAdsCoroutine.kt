package core.ads.objects

import kotlinx.coroutines.CoroutineScope
import listeners.OnAdRemoteLoader

/**
 * Builds the coroutine that reports the remote ad loading result to the listener.
 */
fun runInitAds(success: Boolean, listener: OnAdRemoteLoader): suspend CoroutineScope.() -> Unit = {
    when (success) {
        // Exactly one listener method runs: onLoaded on success, onLoadFailed otherwise.
        true -> listener.onLoaded()
        false -> listener.onLoadFailed()
    }
}
