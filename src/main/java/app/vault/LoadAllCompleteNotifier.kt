package app.vault

/**
 * Signals scan end to each listener in scanListeners; an empty list does nothing.
 */
fun MediaAlbumScanner.loadAllCompleteNotifier() {
    for (listener in scanListeners) {
        listener.onScanEnd()
    }
}

/** MediaAlbumScanner's call form for loadAllCompleteNotifier. */
class LoadAllCompleteNotifier {
    operator fun invoke() = MediaAlbumScanner.loadAllCompleteNotifier()
}
