package rd

/**
 * a may be null; b is a plain Int with no range check.
 */
class a_2(val a: String?, val b: Int)
