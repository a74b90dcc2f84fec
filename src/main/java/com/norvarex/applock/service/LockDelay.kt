package com.norvarex.applock.service

/**
 * Values of AppLockService.relockType; the preference "tag_re_lock_type" stores them by name,
 * "SCREEN_OFF" and "AFTER_EXIT".
 */
object LockDelay {
    /** An unlocked app stays unlocked until the screen goes off. */
    const val lockAfterScreenOff = 1

    /** An unlocked app stays unlocked until it leaves the front (or the screen goes off). */
    const val lockAfterExit = 2
}
