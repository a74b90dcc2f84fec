package rd

/**
 * Either body may be null, and toString then prints null for it.
 */
class d_2(
    /** The direct source body. */
    var a: e_2?,

    /** The indirect source body. */
    var b: e_2?
) {

    override fun toString(): String {
        return "OSOutcomeSource{" +
                "directBody=" + a +
                ", indirectBody=" + b +
                "}"
    }
}
