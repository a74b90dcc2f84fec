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
    var enabled: Boolean = false
    @JvmField
    val lock: ReentrantLock = ReentrantLock()

    /** The photos the intruder screen lists (all of them). */
    val filesSelector: ArrayList<File> get() = photos

    /** True while the photo list is being reloaded (enabled). */
    val isBusy: Boolean get() = enabled

    fun createPhotoFile(context: Context) = createIntruderFile(context)

    fun createIntruderFile(context: Context): File {
        // Only the path is built and no file is created. Two calls within one millisecond produce
        // the same path.
        val photo = File(File(context.cacheDir.absolutePath + "/.intruder"), System.currentTimeMillis().toString())
        // Newest photos go to the front, and a repeated path is not listed twice.
        if (photos.none { it.path.equals(photo.path) }) {
            photos.add(0, photo)
        }
        listeners.forEach { it.onFileCreated(photo) }
        return photo
    }

    fun deleteIntruderFiles(files: ArrayList<File>) {
        // Only files tracked in photos are deleted, but listeners still receive the whole input
        // list.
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
        fun onFileCreated(file: File) = onAdded(file)
        fun onFilesDeleted(files: ArrayList<File>)

        fun onStart() = onLoading()
        fun onStop() = onLoaded()

        // The names screens override: onAdded is onFileCreated, onLoading is onStart (the list is
        // being reloaded), onLoaded is onStop.
        fun onAdded(file: File?) {}
        fun onLoading() {}
        fun onLoaded() {}
    }
}
