/*
 * Sorts files by last-modified time in ascending order, oldest first.
 */
package app.vault

import java.io.File
import java.util.Comparator

class LastModifiedComparator: Comparator<File> {
    override fun compare(first: File, second: File): Int {
        return first.lastModified().compareTo(second.lastModified())
    }
}
