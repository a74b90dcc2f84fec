package app.monitor

import io.reactivex.rxjava3.functions.Consumer

/**
 * Error end of the foreground poll: the error is printed and otherwise ignored, so it does not
 * reach Rx's global handler (which would crash the app).
 */
object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
