/*
 * Runs InterstitialSplashActivity subclasses in Robolectric. A screen whose interstitial gets no
 * fill must still open its target intent with its extras and finish. Each transition screen must
 * log its analytics event when it opens. Both tests read what the screens did from ShadowLog and
 * the shadow activity after idling the main looper.
 */
package app.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.config.BaseApplication
import com.norvarex.applock.ads.BackFromListAppLockToHomeActivity
import com.norvarex.applock.ads.BackFromSettingToHomeActivity
import com.norvarex.applock.ads.BackFromVaultToHomeActivity
import com.norvarex.applock.ads.GoToHomeFromListAppLockActivity
import com.norvarex.applock.ads.GoToNotificationManager
import core.ads.objects.MyAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class InterstitialSplashActivityTest {
    class Target : Activity()

    /**
     * Routes to Target with TAG_FUNCTION_TYPE = 1 under the ad name Test_Inter, so the extra can
     * be checked on the next started intent.
     */
    class Transition : InterstitialSplashActivity() {
        override fun getInterstitialConfig() =
            LaunchTarget("Test_Inter", Intent(this, Target::class.java).putExtra("TAG_FUNCTION_TYPE", 1), "Loading")
    }

    @Test
    fun unfilledInterstitialGoesOnToTheTargetWithItsExtras() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // An enabled cached entry under the config's name; its ad_id "unit" is what the Ads log
        // line must end with.
        app.adManager.cachedAds.add(MyAd("Test_Inter").apply {
            ad_network = "admob"; ad_format = "interstitial"; ad_id = "unit"; app_id = app.packageName; isAd_enable = true
        })
        val screen = Robolectric.buildActivity(Transition::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // the interstitial was asked for and answered "no fill"
        assertTrue(ShadowLog.getLogsForTag("Ads").any { it.msg.endsWith("no fill): unit") })
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(Target::class.java.name, next.component?.className)
        assertEquals(1, next.getIntExtra("TAG_FUNCTION_TYPE", 0))
        assertTrue(screen.isFinishing)
    }

    /** Each screen on the way to another logs its own event as it opens. */
    @Test
    fun eachScreenOnTheWayLogsItsEvent() {
        mapOf(
            BackFromListAppLockToHomeActivity::class.java to "go_to_list_app_lock",
            BackFromSettingToHomeActivity::class.java to "set_up_to_home",
            GoToHomeFromListAppLockActivity::class.java to "go_home_from_app_recommend",
            BackFromVaultToHomeActivity::class.java to "open_vault",
            GoToNotificationManager::class.java to "go_to_notify",
        ).forEach { (type, event) ->
            val screen = Robolectric.buildActivity(type).setup()
            shadowOf(Looper.getMainLooper()).idle()
            // The event name is the failure message, so a failing run shows which screen's event
            // is missing.
            assertTrue(event, ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("Logging event: $event,") })
            // Each screen is torn down before the next one is built.
            screen.pause().stop().destroy()
        }
    }
}
