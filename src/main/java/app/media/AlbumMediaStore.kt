package app.media

import androidx.room.Dao
import com.norvarex.applock.model.Album
import com.norvarex.applock.model.AlbumWithMedias
import com.norvarex.applock.model.MediaItem

/**
 * Albums with their media, and media rows (album_app, media_app). Implemented by AlbumMediaDao.
 */
@Dao
interface AlbumMediaStore {
    fun insertAll(items: List<MediaItem>)

    fun deleteByAlbumId(albumId: Long)

    fun getRecyclingAlbum(): AlbumWithMedias?

    /** Inserts or replaces the row with the item's path. */
    fun insertMedia(item: MediaItem)

    fun deleteByPath(path: String)

    /** Every album but the recycling (trash) album. */
    fun getAll(): ArrayList<AlbumWithMedias>

    /** Null for an unknown id and for the recycling album. */
    fun getAlbumById(albumId: Long): AlbumWithMedias?

    fun getMediasByAlbumId(albumId: Long): ArrayList<MediaItem>

    // The names the callers use for the operations above.

    /** Same as getRecyclingAlbum. */
    fun getTrashAlbum(): AlbumWithMedias?

    /** Same as getAlbumById. */
    fun getAlbumWithMedias(albumId: Long): AlbumWithMedias?

    /** Same as getMediasByAlbumId. */
    fun getMediasByAlbum(albumId: Long): ArrayList<MediaItem>

    /** Same as insertMedia: writes the item's row, replacing one with the same path. */
    fun update(item: MediaItem)

    /** Same as insertMedia. */
    fun updateMedia(item: MediaItem)

    /** Same as deleteByPath (a media item's id is its path). */
    fun deleteMedia(id: String)

    // Album rows, also reachable through this DAO.

    /** Removes the album row only, like AlbumDao.delete. */
    fun deleteAlbum(albumId: Long)

    /** Inserts the albums with the ids they carry. */
    fun insertAlbums(albums: List<Album>)
}
