package app.vault

import java.io.File
import java.util.Comparator

class LastModifiedComparator: Comparator<File> {
    /**
     * Ascending order, oldest first. A missing file reports 0 and sorts first.
     */
    override fun compare(o1: File, o2: File): Int {
        return o1.lastModified().compareTo(o2.lastModified())
    }
}
