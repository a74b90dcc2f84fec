/*
 * Reads the target album id from the launching intent, then, if the activity already holds an
 * album with its media, shows that album's videos, name and empty state on the main scope.
 */
package com.norvarex.applock.activity

import app.adapter.MediaAdapter
import coroutine.CoroutineHelper

class AlbumListUpdateContinuation(val activity: SelectMediaImportItemActivity) {
    fun run() {
        // The id stays -1 when the extra is absent, and it is stored even when albumWithMedias is
        // null.
        activity.selectedAlbumId = activity.intent.getLongExtra("tag_import_to_album", -1L)
        val albumWithMedias = activity.albumWithMedias
        if (albumWithMedias != null) {
            CoroutineHelper.launch(activity.mainScope) {
                activity.mediaAdapter = MediaAdapter(albumWithMedias.videos, activity.itemListener)
                activity.binding.list.adapter = activity.mediaAdapter
                activity.supportActionBar?.title = albumWithMedias.album.name
                activity.updateEmptyState()
            }
        }
    }
}
