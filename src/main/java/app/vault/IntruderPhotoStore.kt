/*
 * Tracks intruder photo files in memory, newest first, and tells every registered listener when a
 * photo path is made or photos are deleted.
 */
package app.vault

import android.content.Context

import java.io.File
import java.util.concurrent.locks.ReentrantLock

object IntruderPhotoStore {

    @JvmField
    val photos: ArrayList<File> = ArrayList()
    @JvmField
    val listeners: ArrayList<IntruderListener> = ArrayList()
    @JvmField
    var isBusy: Boolean = false
    @JvmField
    val lock: ReentrantLock = ReentrantLock()

    fun createIntruderFile(context: Context): File {
        // The name is the current time in milliseconds and no file is written here, so only a path
        // is built; a second call in the same millisecond gives an equal path, which the check
        // keeps out of the list.
        val photo = File(File(context.cacheDir.absolutePath + "/.intruder"), System.currentTimeMillis().toString())
        if (photos.none { it.path.equals(photo.path) }) {
            photos.add(0, photo)
        }
        listeners.forEach { it.onFileCreated(photo) }
        return photo
    }

    fun deleteIntruderFiles(files: ArrayList<File>) {
        // Listeners still get every passed path, whether it was found or not.
        files.mapNotNull { file -> photos.firstOrNull { it.path == file.path } }
            .forEach {
                photos.remove(it)
                if (it.exists()) it.delete()
            }
        listeners.forEach {
            it.onFilesDeleted(files)
        }
    }

    interface IntruderListener {
        fun onFileCreated(file: File)
        fun onFilesDeleted(files: ArrayList<File>)

        /** The photo list is being reloaded, and has been. */
        fun onLoading()
        fun onLoaded()
    }
}
