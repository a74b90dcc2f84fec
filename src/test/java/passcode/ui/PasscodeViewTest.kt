/*
 * Inflates layout_passcode with no parent, wraps it in DefaultPasscodeView with password "2580",
 * and clicks the keypad keys found by tags equal to each digit as an Int. The listener records
 * only onInput, onCorrect and onWrong, so onPressed calls are ignored.
 */
package passcode.ui

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasscodeViewTest {
    @Test
    fun pinTypedOnKeypadReachesListener() {
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_passcode, null)
        val passcode = DefaultPasscodeView(root)
        passcode.password = "2580"
        val events = mutableListOf<String>()
        passcode.listener = object : BasePasscodeView.OnPasscodeListener {
            override fun onPressed() {}
            override fun onInput(input: String) { events += "input $input" }
            override fun onCorrect(input: String) { events += "correct $input" }
            override fun onWrong(input: String) { events += "wrong $input" }
        }
        for (digit in listOf(2, 5, 8, 0)) root.findViewWithTag<View>(digit).performClick()
        // Lets delayed main-looper tasks run for 300 ms, so callbacks posted after the last key
        // arrive before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The exact list shows onInput heard once with all four digits rather than once per key,
        // then onCorrect, and no onWrong.
        assertEquals(listOf("input 2580", "correct 2580"), events)
    }
}
