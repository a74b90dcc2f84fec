/*
 * Routes the lock window's back action to AppLockService.returnHome for this service.
 */
package com.norvarex.applock.service

import com.norvarex.applock.views.LockWindow

class AppLockListener(val service: AppLockService) : LockWindow.BackListener {

    override fun onBack() {
        AppLockService.returnHome(service)
    }
}
