package rg

/**
 * A range of values of type `Int`.
 */
class c_2(start: Int, endInclusive: Int) : a_2(start, endInclusive, 1) {
    /**
     * An empty range of values of type Int.
     */
    companion object {
        @JvmField
        val f = c_2(1, 0)
    }

    /**
     * Checks whether the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    override fun isEmpty(): Boolean = c > d

    override fun equals(other: Any?): Boolean {
        // All empty ranges are equal whatever their bounds, e.g. 1..0 equals 5..2.
        return other is c_2 && (isEmpty() && other.isEmpty() || c == other.c && d == other.d)
    }

    override fun hashCode(): Int {
        // All empty ranges hash to -1 so hashing agrees with equals; 2..3 hashes to 31*2+3 = 65.
        return if (isEmpty()) -1 else (31 * c + d)
    }

    override fun toString(): String = "$c..$d"
}
