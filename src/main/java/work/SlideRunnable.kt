package work

import com.norvarex.applock.activity.GuideDialogActivity

/**
 * Scheduled by GuideDialogActivity every 2.5 s on its executor: plays the hand's slide over the
 * switch once (kind 1, the only kind used), on the UI thread.
 */
class SlideRunnable(private val activity: GuideDialogActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.runOnUiThread { activity.slideHand() }
    }
}
