/*
 * Adds each new notification to the end of the shared NotificationHideService list, then refreshes
 * the adapter and status text.
 */
package com.norvarex.applock.activity

import com.norvarex.applock.service.NotificationHideService
import model.NotificationItem

class NotificationAddContinuation(val newItems: List<NotificationItem>, val activity: NotificationManagerActivity) {
    suspend fun run() {
        newItems.forEach { item ->
            NotificationHideService.notifications.remove(item)
            // Removing first means an item already in the list is not added twice and moves to the
            // end.
            NotificationHideService.notifications.add(item)
        }
        activity.adapter.notifyDataSetChanged()
        activity.updateStatus()
    }
}
