package app.vault

/** The app lists PackageProvider keeps; callers pass them as 1..4 in this order. */
enum class AppsList {
    ALL, ADVANCE, LOCKED, HIDDEN_NOTIFICATION
}
