/*
 * Keeps an in-memory cache of albums and a trash album, mirrors it into the media database, and
 * moves media files between their public locations and a hidden vault folder. Each mutating method
 * does its file and database work synchronously on the caller's thread and updates the cached
 * lists. It then reports through listeners. Every listener callback is launched on the IO
 * dispatcher under one mutex, so callbacks arrive on background threads one at a time, not
 * necessarily in launch order. loadAll has to run first, since it fills the album cache and
 * creates or loads the trash album that moveToTrash and restoreMedias use.
 */
package app.vault

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.content.ContextWrapper
import com.norvarex.applock.model.Album
import com.norvarex.applock.model.MediaItem
import app.support.HiddenMediaPath
import com.norvarex.applock.model.AlbumWithMedias
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object VaultProvider {

    /**
     * Plain list read and changed by every method; it is not synchronized, so calls that change it
     * should come from one thread at a time.
     */
    val albums = ArrayList<AlbumWithMedias>()
    val listeners = CopyOnWriteArrayList<VaultProviderListener>()
    val trashListeners = CopyOnWriteArrayList<TrashListener>()
    /**
     * Empty placeholder until loadAll replaces it with the stored recycling album; moveToTrash
     * reassigns media to this album's id.
     */
    var trashAlbum = AlbumWithMedias()

    /**
     * Re-entry guard for loadAll: a second call made while the first is still running returns at
     * once.
     */
    var isLoadingAll = false

    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val mutex = Mutex()

    /**
     * Adding takes effect immediately, while removal is deferred to a coroutine.
     */
    fun addVaultProviderListener(vaultProviderListener: VaultProviderListener) {
        listeners.add(vaultProviderListener)
    }

    fun addTrashListener(trashListener: TrashListener) {
        trashListeners.add(trashListener)
    }

    /**
     * Removal runs later under the mutex, so it waits for any dispatch already holding the lock,
     * and the listener may still receive a callback after this call returns.
     */
    fun removeVaultProviderListener(vaultProviderListener: VaultProviderListener) {
        scope.launch {
            mutex.withLock {
                listeners.remove(vaultProviderListener)
            }
        }
    }

    fun removeTrashListener(trashListener: TrashListener) {
        scope.launch {
            mutex.withLock {
                trashListeners.remove(trashListener)
            }
        }
    }

    /**
     * Reloads the whole album cache from the database and makes sure a trash album exists;
     * database reads run on the calling thread while onLoading and onLoaded are dispatched
     * asynchronously.
     */
    fun loadAll() {
        if (isLoadingAll) {
            return
        }
        isLoadingAll = true

        scope.launch {
            mutex.withLock {
                listeners.forEach { it.onLoading() }
            }
        }

        albums.clear()
        albums.addAll(Databases.dbMediaLock.mediaDao().getAll())

        // The trash album is whatever the database returns as the recycling album.
        var album = Databases.dbMediaLock.mediaDao().getRecyclingAlbum()
        if (album == null) {
            // No trash album stored yet: create and persist it
            album = AlbumWithMedias(
                album = Album(
                    "trash",
                    path = HiddenMediaPath.PATH + File.separator + "trash",
                    cover = "trash",
                    thumbnail = HiddenMediaPath.PATH + File.separator + "trash",
                ).apply {
                    isRecycling = "true"
                }
            )
            // The id generated by the insert is written back so later trash moves use the stored
            // row's id.
            album.album.id =
                Databases.dbMediaLock.albumDao().insert(album.album)
        }
        trashAlbum = album

        scope.launch {
            mutex.withLock {
                listeners.forEach { it.onLoaded() }
            }
        }
        isLoadingAll = false
    }

    /**
     * Moves the given files into a new vault folder named after the album and stores them as a new
     * album; if a cached album already has the same path, the files are appended to it through
     * addMediasToAlbum instead.
     */
    fun createAlbum(album: Album, listMedias: List<MediaItem>) {
        val existAlbum = albums.find {
            it.album.path == album.path
        }
        if (existAlbum != null) {
            addMediasToAlbum(existAlbum.album, listMedias)
            return
        }
        var tempAlbum = AlbumWithMedias(album, listMedias.toMutableList())

        // The folder is HiddenMediaPath.PATH plus the album name and is created if missing.
        val path = HiddenMediaPath.PATH + File.separator + tempAlbum.album.name
        var file = File(path)
        if (!file.exists()) {
            File(path).mkdirs()
        }
        // Counts only successful moves, so for 3 items where the second fails the reports are 1 of
        // 3, then 2 of 3, with an onError in between.
        var movedCount = 0L
        val realAlbum = Album(
            tempAlbum.album.name,
            path = path,
            cover = tempAlbum.album.cover,
            thumbnail = tempAlbum.album.thumbnail,
            id = tempAlbum.album.id,
            isRecycling = tempAlbum.album.isRecycling
        )

        // Failed items map to null and are dropped, so the stored album holds only files that were
        // moved.
        val realMedias = tempAlbum.videos.mapNotNull { item ->
            try {
                // Vault files are named by System.nanoTime() so copies into one folder get
                // distinct names. The original name goes into originalName and the original location
                // into originalPath, which restoreMedias uses as the destination.
                var newfile = File(file, System.nanoTime().toString())
                var oldfile = File(item.path)
                oldfile.copyTo(newfile)
                // The original is deleted only after copyTo succeeds; copyTo throws if the target
                // exists, which lands in the catch.
                oldfile.delete()
                movedCount++
                val progress = movedCount
                // progress is captured in a val before launching, so each coroutine reports the
                // count at that moment, not the final value.
                scope.launch {
                    mutex.withLock {
                        listeners.forEach { it.onProgress(progress, listMedias.size.toLong()) }
                    }
                }
                // originalPath keeps the pre-vault location that restoreMedias copies back to.
                item.copy(
                    path = newfile.absolutePath,
                    originalName = item.name,
                    originalPath = item.path,
                    albumId = item.albumId
                )
            } catch (ex: Exception) {
                scope.launch {
                    mutex.withLock {
                        // A failed move is signalled as onError.
                        listeners.forEach { it.onError() }
                    }
                }
                null
            }
        }
        tempAlbum = AlbumWithMedias(realAlbum, realMedias.toMutableList())
        // The generated id replaces realAlbum's id and is then stamped on each media so insertAll
        // links them to the new row.
        tempAlbum.album.id =
            Databases.dbMediaLock.albumDao().insert(album)

        tempAlbum.videos.forEach {
            it.albumId = tempAlbum.album.id
        }
        Databases.dbMediaLock.mediaDao().insertAll(tempAlbum.videos)
        // Re-reads the album as stored; if the lookup returns null the locally built album is
        // cached instead.
        tempAlbum = Databases.dbMediaLock.mediaDao()
            .getAlbumById(albumId = tempAlbum.album.id) ?: tempAlbum

        albums.add(tempAlbum)
        scope.launch {
            mutex.withLock {
                listeners.forEach { it.onAlbumAdded(tempAlbum) }
            }
        }
    }

    /**
     * Moves each file into the album's folder, replacing its database row with one that points at
     * the new path, then refreshes the cached album from the database and sends one
     * onAlbumUpdated.
     */
    fun addMediasToAlbum(newAlbum: Album, listMedias: List<MediaItem>) {
        listMedias.forEachIndexed { index, originalItem ->
            var item = originalItem
            // The album is looked up in the cache for every item; if it is not cached, no file is
            // moved and only progress is reported.
            val albumIndex = albums.indexOfFirst { a -> a.album.id == newAlbum.id }
            if (albumIndex > -1) {

                // The row keyed by the old path is deleted before the copy is attempted.
                Databases.dbMediaLock.mediaDao()
                    .deleteByPath(item.path)
                var newfile = File(newAlbum.path + File.separator + System.nanoTime().toString())
                var oldfile = File(item.path)
                try {
                    oldfile.copyTo(newfile)
                    oldfile.delete()
                } catch (ex: Exception) {

                    scope.launch {
                        mutex.withLock {
                            listeners.forEach { it.onError() }
                        }
                    }
                    ex.printStackTrace()
                    // The copy failed: the item is not recorded under a file that does not exist.
                    return@forEachIndexed
                }

                // The new item keeps name, originalName and originalPath and takes the album's id
                // and name.
                item = MediaItem(item.name, newfile.path, item.originalName, item.originalPath, newAlbum.id, newAlbum.name)

                Databases.dbMediaLock.mediaDao().insertMedia(item)
            }
            // Progress uses the zero-based index, so for 3 items the reports are 0, 1 and 2 of 3;
            // items whose copy failed send no progress.
            scope.launch {
                mutex.withLock {
                    listeners.forEach { it.onProgress(index.toLong(), listMedias.size.toLong()) }
                }
            }
        }

        val album = albums.find { a -> a.album.id == newAlbum.id }
        album?.let { cached ->
            val albumDb = Databases.dbMediaLock.mediaDao()
                .getAlbumById(newAlbum.id)

            albumDb?.let { stored ->
                cached.videos.clear()
                cached.videos.addAll(stored.videos)
            }

            scope.launch {
                mutex.withLock {
                    listeners.forEach { l ->
                        l.onAlbumUpdated(cached)
                    }
                }
            }
        }
    }

    /**
     * Deletes the stored row for the item's path and reloads the cached album's media from the
     * database; no listener is told.
     */
    fun updateMedia(item: MediaItem) {
        val index = albums.indexOfFirst { a -> a.album.id == item.albumId }
        if (index > -1) {
            val mediaDao = Databases.dbMediaLock.mediaDao()
            mediaDao.deleteByPath(item.path)
            val album = albums[index]
            var storedAlbum = Databases.dbMediaLock.mediaDao()
                .getAlbumById(item.albumId)
            storedAlbum?.let {
                album.videos.clear()
                album.videos.addAll(it.videos)
            }
        }
    }

    /**
     * Deletes the album row, its media rows and its cache entry, then sends onAlbumRemoved; the
     * files on disk are left in place.
     */
    fun removeAlbum(album: AlbumWithMedias) {
        Databases.dbMediaLock.albumDao().delete(album.album.id)
        Databases.dbMediaLock.mediaDao().deleteByAlbumId(album.album.id)
        albums.removeAll { it.album.id == album.album.id }
        scope.launch {
            mutex.withLock {
                listeners.forEach { it.onAlbumRemoved(album) }
            }
        }
    }

    /**
     * Reassigns every media of the given albums to the trash album in the database without moving
     * files, and with trashed set also removes those source albums.
     */
    fun moveToTrash(listAlbums: ArrayList<AlbumWithMedias>, trashed: Boolean) {
        // Each item is stamped with its source album's name before its albumId is pointed at the
        // trash.
        listAlbums.forEach { album ->
            album.videos.forEach {
                it.albumName = album.album.name
            }
        }

        val medias = ArrayList<MediaItem>()
        listAlbums.forEach {
            medias.addAll(it.videos)
        }

        medias.forEachIndexed { index, mediaItem ->
            val oldAlbum = mediaItem.albumId
            // The source id was captured just above, before this overwrite, because it is needed
            // to refresh the source album afterwards.
            mediaItem.albumId = trashAlbum.album.id
            // Delete then insert replaces the row for this path with one carrying the trash album
            // id; the item objects inside listAlbums are changed in place as well.
            Databases.dbMediaLock.mediaDao().deleteByPath(mediaItem.path)

            Databases.dbMediaLock.mediaDao().insertMedia(mediaItem)
            // The source album is re-read and announced after each item, so an album of 5 items
            // triggers 5 reads and 5 onAlbumUpdated calls.
            val album =  albums.find { al -> al.album.id == oldAlbum }
            album?.let {
                it.videos.clear()
                it.videos.addAll(Databases.dbMediaLock.mediaDao().getMediasByAlbumId(oldAlbum))
                scope.launch {
                    mutex.withLock {
                        listeners.forEach { l -> l.onAlbumUpdated(it) }
                    }
                }
            }
            scope.launch {
                mutex.withLock {
                    trashListeners.forEach { k ->
                        k.onTrashProgress(
                            index.toLong(),
                            medias.size.toLong()
                        )
                    }
                }
            }
        }

        // Reloaded so trashAlbum reflects the new rows; the previous value is kept if the lookup
        // returns null.
        trashAlbum = Databases.dbMediaLock.mediaDao().getRecyclingAlbum() ?: trashAlbum

        if (trashed) {
            val trashedAlbums = ArrayList(listAlbums.map { it.album })
            // Only albums still present in the cache are passed to removeAlbum.
            val cachedAlbums = trashedAlbums.mapNotNull { b ->
                albums.find { ab ->
                    ab.album.id == b.id
                }
            }
            cachedAlbums.forEach { b ->
                removeAlbum(b)
            }
        }

        scope.launch {
            mutex.withLock {
                trashListeners.forEach { it.onTrashRemoved(listAlbums.flatMap { album -> album.videos }) }
            }
        }
    }

    /**
     * Reassigns the item to the target album in the database and refreshes that album's cached
     * media; the file stays where it is and only the target album's cached list is reloaded.
     */
    fun moveMedia(item: MediaItem, album: Album) {
        // Nothing happens when the target album is not cached.
        val index = albums.indexOfFirst { a -> a.album.id == album.id }
        if (index > -1) {
            Databases.dbMediaLock.mediaDao().deleteByPath(item.path)
            item.albumId = album.id
            Databases.dbMediaLock.mediaDao().insertMedia(item)
            var storedAlbum = Databases.dbMediaLock.mediaDao()
                .getAlbumById(album.id)
            storedAlbum?.let {
                albums[index].videos.clear()
                albums[index].videos.addAll(it.videos)
            }
            val updated = albums[index]
            scope.launch {
                mutex.withLock {
                    listeners.forEach { it.onAlbumUpdated(updated) }
                }
            }
        }
    }
    /**
     * Broadcasts a scan request for one file so the system media index picks up the restored copy.
     */
    fun notifyMediaScanner(context: ContextWrapper, file: File) {
        val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
            val contentUri: Uri = Uri.fromFile(file)
            data = contentUri
        }
        context.sendBroadcast(scanFileIntent)
    }

    /**
     * Copies each vault file back to its originalPath, deletes the vault copy and its row, and
     * updates the cached album and trash; with trashed set, the cached albums the items belonged
     * to are removed afterwards.
     */
    fun restoreMedias(context: ContextWrapper, listMedias: List<MediaItem>, trashed: Boolean) {
        listMedias.forEachIndexed { index, item ->
            val restorePath = item.originalPath
            val vaultPath = item.path
            var destination = File(restorePath)
            // Missing parent folders of the original location are recreated before the copy.
            if (destination.parentFile?.exists() == false) {
                destination.parentFile?.mkdirs()
            }
            try {
                var oldfile = File(vaultPath)
                // copyTo does not overwrite: if a file already exists at the original path it
                // throws, the vault file and its row stay, and trash listeners get onTrashRemoved
                // with an empty list.
                oldfile.copyTo(destination)
                oldfile.delete()
                notifyMediaScanner(context, destination)
                Databases.dbMediaLock.mediaDao()
                    .deleteByPath(vaultPath)

                val album = albums.firstOrNull { al -> al.album.id == item.albumId }
                album?.let {
                    // remove matches by equals, so the passed item must equal the one held in the
                    // cached list.
                    it.videos.remove(item)
                    scope.launch {
                        mutex.withLock {
                            listeners.forEach { it.onAlbumUpdated(album) }
                        }
                    }
                }

                // Only items whose album is the trash album also leave trashAlbum and are reported
                // through onTrashRemoved.
                if (trashAlbum.album.id == item.albumId) {
                    trashAlbum.videos.remove(item)
                    scope.launch {
                        mutex.withLock {
                            trashListeners.forEach { tr -> tr.onTrashRemoved(listOf(item)) }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                scope.launch {
                    mutex.withLock {
                        trashListeners.forEach { tr -> tr.onTrashRemoved(listOf()) }
                    }
                }
            }
            scope.launch {
                mutex.withLock {
                    trashListeners.forEach { tr ->
                        tr.onTrashProgress(
                            index.toLong(),
                            listMedias.size.toLong()
                        )
                    }
                }
            }
        }
        // Scans every original path in one call, including those whose restore failed.
        MediaScannerConnection.scanFile(context, listMedias.map { it.originalPath }.toTypedArray(), null, ScanCompletedListener())

        if (trashed) {
            val albumIds = ArrayList(listMedias.map { it.albumId })
            // Albums are found by the items' album ids, and every cached match is passed to
            // removeAlbum.
            val cachedAlbums = albumIds.mapNotNull { b ->
                albums.find { ab ->
                    ab.album.id == b
                }
            }
            cachedAlbums.forEach { b ->
                removeAlbum(b)
            }
        }
        MediaAlbumScanner.scan(context)

        // Listeners receive a new list holding the same items, so changes to that list do not
        // reach the caller's list.
        scope.launch {
            mutex.withLock {
                trashListeners.forEach { tr -> tr.onTrashUpdated(ArrayList(listMedias)) }
            }
        }
    }

    /**
     * Every callback has an empty default body, so implementers override only the events they
     * need.
     */
    interface VaultProviderListener {
        open fun onLoading() {}
        open fun onLoaded() {}
        open fun onCleared(){}
        open fun onAlbumAdded(album: AlbumWithMedias){}
        open fun onAlbumRemoved(album: AlbumWithMedias){}
        open fun onAlbumUpdated(album: AlbumWithMedias){}
        open fun onProgress(progress: Long, max: Long) {}
        open fun onMediasChanged(listMedias: List<MediaItem>) {}

        /** A file could not be moved into the vault. */
        fun onError() {}
    }

    /**
     * onTrashProgress and onTrashRemoved have no default and must be implemented, while
     * onTrashUpdated is optional; restoreMedias reports a failed restore as onTrashRemoved with an
     * empty list.
     */
    interface TrashListener {
        fun onTrashProgress(progress: Long, max: Long)
        fun onTrashUpdated(medias: ArrayList<MediaItem>) {}
        /** Items that left the trash (recovered) or went into it. */
        fun onTrashRemoved(medias: List<MediaItem>)
    }
}
