package rg

import bg.p
import java.util.NoSuchElementException

/**
 * An iterator over a sequence of values of type `Int`.
 */
class b_2(first: Int, last: Int, val c: Int) : p() {
    val d: Int = last
    var e: Boolean = if (c > 0) first <= last else first >= last
    var f: Int = if (e) first else d

    override fun hasNext(): Boolean = e

    override fun nextInt(): Int {
        val value = f
        // Iteration stops only on exactly last, so last must be reachable in steps of c, e.g. 1,
        // 3, 5, 7.
        if (value == d) {
            if (!e) throw NoSuchElementException()
            e = false
        }
        else {
            f += c
        }
        return value
    }
}
