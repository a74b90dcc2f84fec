/*
 * Tests an album: true exactly when its videos list is empty.
 */
package app.vault

import com.norvarex.applock.model.AlbumWithMedias

object EmptyAlbumPredicate : (AlbumWithMedias) -> Boolean {
    override fun invoke(album: AlbumWithMedias): Boolean {
        return album.videos.isEmpty()
    }
}
