package app.vault

import android.media.MediaScannerConnection
import android.net.Uri

/** The restored files are scanned back into the gallery; the result needs no handling. */
class ScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {}
}
