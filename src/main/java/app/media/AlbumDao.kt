package app.media

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.norvarex.applock.model.Album

/**
 * Album rows (album_app). Implemented by dao.AlbumDao_Impl.
 */
@Dao
interface AlbumDao {
    /** Returns the new albumId; an album whose id is 0 gets a generated one. */
    @Insert
    fun insert(album: Album): Long

    /** Removes the album row only; its media rows are removed by AlbumMediaStore.deleteByAlbumId. */
    @Query("DELETE FROM album_app WHERE albumId = :albumId")
    fun delete(albumId: Long)
}
