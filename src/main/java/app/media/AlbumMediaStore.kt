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

    // Album rows, also reachable through this DAO.

    /** Removes the album row only, like AlbumDao.delete. */
    fun deleteAlbum(albumId: Long)

    /** Inserts the albums with the ids they carry. */
    fun insertAlbums(albums: List<Album>)
}
