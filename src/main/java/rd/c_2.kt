package rd

import com.onesignal.w3_2

interface c_2 {
    /**
     * Only weight is nullable; the other three arguments are always required.
     */
    fun a(outcomeName: String, channel: Int, weight: b_2?, outcome: w3_2)
}
