package app.tasks

import com.norvarex.applock.service.AppLockService

/**
 * Posted by LockScheduler 100 ms after a lock screen was unlocked. Kind 2 (the one LockScheduler
 * posts) hands the unlocked package to the service, which keeps it open until its relock rule
 * takes it back; a null package only clears the lock state.
 */
class LockRunnable(
    private val packageName: String?,
    private val kind: Int,
    private val service: AppLockService
) : Runnable {
    override fun run() {
        if (kind == 2) service.onUnlocked(packageName)
    }
}
