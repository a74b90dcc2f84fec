/*
 * Tells the preview adapter to redraw all items; it changes no data itself.
 */
package com.norvarex.applock.activity

class PreviewMovedContinuation(val activity: PreviewImageActivity) {
    suspend fun run() {
        activity.previewAdapter.notifyDataSetChanged()
    }
}
