package app.sort

/**
 * Sort order
 */
enum class SortOrder {
    /** Sort ascending */
    Ascending,
    /** Sort descending */
    Descending
}
