package app.sort

/**
 * Sort field
 */
enum class SortField {
    /** Sort by Date */
    Date,
    /** Sort by Name */
    Name,
    /** Sort by Size */
    Size
}
