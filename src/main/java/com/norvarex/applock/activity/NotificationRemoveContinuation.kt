package com.norvarex.applock.activity

class NotificationRemoveContinuation(val activity: NotificationManagerActivity) {
    suspend fun run() {
        // Removes nothing itself. It only redraws the list and empty state from notificationItems.
        activity.refreshList()
        activity.updateEmptyState()
    }
}
