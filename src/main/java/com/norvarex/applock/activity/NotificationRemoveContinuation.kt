package com.norvarex.applock.activity

class NotificationRemoveContinuation(val activity: NotificationManagerActivity) {
    suspend fun run() {
        // Removes nothing itself. It only redraws the list and empty state from NotificationHideService.notifications.
        activity.adapter.notifyDataSetChanged()
        activity.updateStatus()
    }
}
