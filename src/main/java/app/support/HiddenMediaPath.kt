package app.support

import android.os.Environment
import java.io.File

/**
 * The vault's root: a hidden folder in external storage holding the album folders and the media
 * database (.mediaapp.db). It is created on first use, so the database can be opened in it.
 */
object HiddenMediaPath {
    @JvmField
    val PATH: String = File(Environment.getExternalStorageDirectory(), ".HiddenMedia")
        .apply { mkdirs() }.absolutePath

    @JvmField
    val directory: String = PATH
}
