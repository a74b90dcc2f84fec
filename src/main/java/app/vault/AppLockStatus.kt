package app.vault

/** A package's lock state and the value stored for it in locked_app. */
enum class AppLockStatus(val state: Int) {
    DoNothing(0), Lock(1), HideNotification(2), LockAndHideNotification(3)
}
