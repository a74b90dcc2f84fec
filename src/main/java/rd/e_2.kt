package rd

import org.json.JSONArray

/**
 * mask is not stored; both id arrays start empty and can be reassigned.
 */
class e_2(@Suppress("UNUSED_PARAMETER") mask: Int) {

    /** Notification ids. */
    var a: JSONArray = JSONArray()

    /** In-app message ids. */
    var b: JSONArray = JSONArray()

    override fun toString(): String {
        return "OSOutcomeSourceBody{" +
                "notificationIds=" + a +
                ", inAppMessagesIds=" + b +
                "}"
    }
}
