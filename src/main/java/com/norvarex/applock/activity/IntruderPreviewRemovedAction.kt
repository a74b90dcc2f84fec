/*
 * Asks the preview activity's adapter to redraw every item at once.
 */
package com.norvarex.applock.activity

class IntruderPreviewRemovedAction(private val activity: IntruderPreviewActivity) {
    fun run() {
        activity.adapter.notifyDataSetChanged()
    }
}
