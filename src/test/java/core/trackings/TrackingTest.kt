/*
 * Checks that User.initUser fills sdk_number from SDK_INT, device from Build.MODEL and build_type
 * as "new". It also checks that a Using passed through toJSON and back through fromJSON keeps its
 * context and returns 42 as a Long time_used.
 */
package core.trackings

import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The report parts of core/trackings. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    @Test
    fun theUserHoldsEachDetailInItsFieldAndTheUsageReadsBackFromItsJson() {
        val user = User.initUser(RuntimeEnvironment.getApplication())
        assertEquals(Build.VERSION.SDK_INT.toString(), user.sdk_number)
        assertEquals(Build.MODEL, user.device)
        assertEquals("new", user.build_type)
        val back: Using = Using("vault", 42).let { it.fromJSON(it.toJSON()) }
        assertEquals("vault" to 42L, back.context to back.time_used)
    }
}
