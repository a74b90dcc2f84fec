/*
 * Builds the gallery album list from MediaStore. A scan works out the storage roots, reads image
 * and video rows from external and internal content, keeps rows whose file exists under a root,
 * and groups their media by bucket name in mediaByBucket. It then reconciles albums in place:
 * albums without a bucket are removed, the rest get fresh media, unseen buckets become new albums,
 * and EmptyAlbumPredicate prunes the result. The scanning flag and lock bracket each scan, and
 * start and end notices are launched on the IO scope.
 */
package app.vault

import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.database.MergeCursor
import android.os.Environment
import android.provider.BaseColumns
import android.provider.MediaStore

import kotlinx.coroutines.SupervisorJob
import com.norvarex.applock.model.AlbumWithMedias

import app.common.toMediaItem
import com.norvarex.applock.model.Album
import com.norvarex.applock.model.MediaItem
import app.support.HiddenMediaPath

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object MediaAlbumScanner {

    @JvmField
    val lock = ReentrantLock()
    @JvmField
    val mutex = Mutex()
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Set for the duration of a scan; scan returns at once while it is true.
     */
    @JvmField
    var scanning = false

    /**
     * Kept across scans and updated in place, so an album whose bucket is still present keeps the
     * same object.
     */
    @JvmField
    val albums = ArrayList<AlbumWithMedias>()

    @JvmField
    val scanListeners = ArrayList<ScanCallback>()
    /**
     * Maps each bucket display name to its media items and is rebuilt from scratch on every scan.
     */
    @JvmField
    val mediaByBucket = HashMap<String, MutableList<MediaItem>>()

    /**
     * Takes the suffix that the first app files dir adds to primary storage, then cuts each files
     * dir at that suffix to get a volume root; e.g. primary /storage/emulated/0 with dir
     * /storage/emulated/0/Android/data/pkg/files gives the suffix /Android/data/pkg/files, so
     * /storage/sdcard1/Android/data/pkg/files yields /storage/sdcard1.
     */
    fun getStorageRoots(ctx: ContextWrapper): ArrayList<File> {
        val roots = ArrayList<File>()
        val extStorage = Environment.getExternalStorageDirectory()
        val extPath = extStorage.absolutePath
        var sdPath: String? = null
        val dirs = ctx.getExternalFilesDirs(null)
        for (dir in dirs) {
            val dirPath: String = dir.absolutePath

            if (dirPath.startsWith(extPath, false)) {
                sdPath = dirPath.substring(extPath.length)
                break
            }
        }
        if (sdPath != null) {
            for (dir in dirs) {
                // A failure on one dir is printed, and only that dir is skipped.
                try {
                    val dirPath: String = dir.absolutePath
                    val idx: Int = dirPath.indexOf(sdPath)
                    if (idx > -1) {
                        val sdCardPath = dirPath.substring(0, idx)
                        roots.add(File(sdCardPath))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // With no suffix match, primary external storage is the only root.
        if (roots.size == 0)
            roots.add(extStorage)

        return roots
    }

    /**
     * Runs synchronously on the calling thread, blocking while the content queries and file checks
     * run.
     */
    @SuppressLint("Range")
    fun scan(context: ContextWrapper) {
        if (MediaAlbumScanner.scanning) return
        lock.withLock {
            // tryLock raises the hold count once more, so it is released again here
            try {
                MediaAlbumScanner.lock.tryLock()
                MediaAlbumScanner.scanning = true
                val roots = getStorageRoots(context)
                // The start notice is launched and not awaited, so it may run during or after the
                // scan.
                scope.launch {
                    LoadAllStartNotifier().invoke()
                }

                MediaAlbumScanner.mediaByBucket.clear()
                val projection: Array<String> =
                    arrayOf(
                        MediaStore.Files.FileColumns.DATA,
                        BaseColumns._ID,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_TAKEN
                    )

                // Rows come query by query: external images, external videos, internal images,
                // then internal videos, each newest first by date taken, so the merged order is
                // not sorted overall.
                val cursor = MergeCursor(
                    arrayOf(
                        context.contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            null,
                            null,
                            MediaStore.Video.Media.DATE_TAKEN + " DESC"
                        ),
                        context.contentResolver.query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            null,
                            null,
                            MediaStore.Video.Media.DATE_TAKEN + " DESC"
                        ),
                        context.contentResolver.query(
                            MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                            projection,
                            null,
                            null,
                            MediaStore.Video.Media.DATE_TAKEN + " DESC"
                        ),
                        context.contentResolver.query(
                            MediaStore.Video.Media.INTERNAL_CONTENT_URI,
                            projection,
                            null,
                            null,
                            MediaStore.Video.Media.DATE_TAKEN + " DESC"
                        )
                    )
                )

                cursor.apply {
                    if (moveToFirst()) {
                        try {
                            val bucketNameColumn: Int = getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                            do {
                                try {
                                    // A null bucket name or path throws here, and the catch below
                                    // skips just that row.
                                    val bucketName: String = cursor.getString(bucketNameColumn)
                                    val path =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                                    // File.startsWith compares whole path segments, so
                                    // /storage/sdcard1 does not match /storage/sdcard10.
                                    val isUnderRoot =
                                        roots.firstOrNull { File(path).exists() && File(path).startsWith(it) } != null
                                    // A bucket is only created by a kept row, so buckets with no
                                    // file under a root never become albums.
                                    if (!mediaByBucket.containsKey(bucketName) && isUnderRoot)
                                        mediaByBucket[bucketName] = ArrayList()
                                    if (isUnderRoot)
                                        mediaByBucket[bucketName]?.add(path.toMediaItem())
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            } while (moveToNext())
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }
                cursor.close()

                // filter copies the list first, so removing from albums inside forEach does not
                // disturb the iteration.
                albums.filter { !mediaByBucket.containsKey(it.album.name) }
                    .forEach {
                        it.videos.clear()
                        albums.remove(it)
                    }

                albums.filter { mediaByBucket.containsKey(it.album.name) }
                    .forEach {
                        it.videos.clear()
                        it.videos.addAll(mediaByBucket[it.album.name] ?: arrayListOf())
                    }

                // Keeps only the buckets that no album name matches yet.
                val filteredAlbumList = mediaByBucket.filter { map ->
                    map.let {
                        albums.firstOrNull { a -> map.key == a.album.name } == null
                    }
                }

                // Each new album takes the bucket name as its first and third arguments and the
                // hidden-media path plus the bucket name as its second and fourth.
                val newAlbums = filteredAlbumList.map {
                    AlbumWithMedias(
                        Album(
                            it.key,
                            "${HiddenMediaPath.PATH}${File.separator}${it.key}",
                            it.key,
                            "${HiddenMediaPath.PATH}${File.separator}${it.key}"
                        ).apply {
                            isFromGallery = true
                        },
                        it.value
                    )
                }

                albums.addAll(newAlbums)

                // This runs after the new albums are added, so they are pruned too.
                albums.removeAll(EmptyAlbumPredicate)

                scanning = false

                scope.launch {
                    LoadAllCompleteNotifier().invoke()
                }
            } finally {
                // Also reset here so that an exception inside the scan does not leave scanning
                // stuck at true.
                scanning = false
                lock.unlock()
            }
        }
    }

    interface ScanCallback{
        fun onScanStart()
        fun onScanEnd()
    }
}
