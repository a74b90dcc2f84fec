/*
 * Has the intruder activity recompute whether its empty state shows.
 */
package com.norvarex.applock.activity

class IntruderRemovedAction(private val activity: IntruderActivity) {
    fun run() {
        activity.updateEmptyState()
    }
}
