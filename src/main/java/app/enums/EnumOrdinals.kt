package app.enums

/**
 * The adapters' selection modes are passed as plain Ints counted from 1 (the first mode is 1);
 * ordinal gives the position counted from 0.
 */
object EnumOrdinals {
    fun ordinal(value: Int): Int = value - 1
}
