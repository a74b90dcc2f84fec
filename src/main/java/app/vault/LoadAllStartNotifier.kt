package app.vault

/**
 * Signals scan start to each listener in albumBuffer; this call does not suspend.
 */
fun LocalMediaProvider.loadAllStartNotifier() {
    for (listener in albumBuffer) {
        listener.onScanStart()
    }
}

/** MediaAlbumScanner's call form for loadAllStartNotifier. */
class LoadAllStartNotifier {
    operator fun invoke() = MediaAlbumScanner.loadAllStartNotifier()
}
