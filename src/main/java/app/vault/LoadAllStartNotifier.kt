package app.vault

/**
 * Signals scan start to each listener in scanListeners; this call does not suspend.
 */
fun MediaAlbumScanner.loadAllStartNotifier() {
    for (listener in scanListeners) {
        listener.onScanStart()
    }
}

/** MediaAlbumScanner's call form for loadAllStartNotifier. */
class LoadAllStartNotifier {
    operator fun invoke() = MediaAlbumScanner.loadAllStartNotifier()
}
