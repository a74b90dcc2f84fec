package com.norvarex.applock.activity

import model.NotificationItem

class NotificationAddContinuation(val newItems: List<NotificationItem>, val activity: NotificationManagerActivity) {
    suspend fun run() {
        newItems.forEach { item ->
            activity.notificationItems.remove(item)
            activity.notificationItems.add(item)
        }
        activity.refreshList()
        activity.updateEmptyState()
    }
}
