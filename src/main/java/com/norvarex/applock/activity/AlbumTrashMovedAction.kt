/*
 * Refreshes an album's media list, empty view and selection state together.
 */
package com.norvarex.applock.activity

class AlbumTrashMovedAction(private val album: ActivityAlbum) {
    fun run() {
        album.mediaAdapter?.notifyDataSetChanged()
        album.updateEmptyState()
        album.refreshSelectionState()
    }
}
