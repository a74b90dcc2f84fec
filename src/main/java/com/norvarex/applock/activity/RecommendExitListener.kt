/*
 * When the recommend-lock step is ready, opens GoToHomeFromListAppLockActivity, then
 * finishAffinity closes this activity and the same-affinity activities below it in the task.
 */
package com.norvarex.applock.activity

import android.content.Intent
import app.applist.StepRecommendLockFragment
import com.norvarex.applock.ads.GoToHomeFromListAppLockActivity

class RecommendExitListener(val activity: RecommendAppLockActivity) : StepRecommendLockFragment.OnReadyListener {
    override fun onReady() {
        val intent = Intent(activity, GoToHomeFromListAppLockActivity::class.java)
        activity.startActivity(intent)
        activity.finishAffinity()
    }
}
