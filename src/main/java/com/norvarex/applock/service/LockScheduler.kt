/*
 * Queues a LockRunnable for a package on the service's main-thread handler after 100 ms.
 */
package com.norvarex.applock.service

import app.tasks.LockRunnable

class LockScheduler(private val service: AppLockService) {

    fun scheduleLock(lockedPackage: String?) {
        service.handler.postDelayed(LockRunnable(lockedPackage, 2, service), 100)
    }

}
