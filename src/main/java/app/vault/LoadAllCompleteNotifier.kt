package app.vault

/**
 * Signals scan end to each listener in albumBuffer; an empty buffer does nothing.
 */
fun LocalMediaProvider.loadAllCompleteNotifier() {
    for (listener in albumBuffer) {
        listener.onScanEnd()
    }
}

/** MediaAlbumScanner's call form for loadAllCompleteNotifier. */
class LoadAllCompleteNotifier {
    operator fun invoke() = MediaAlbumScanner.loadAllCompleteNotifier()
}
