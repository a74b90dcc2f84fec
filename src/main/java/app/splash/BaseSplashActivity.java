/*
 * Shows a splash screen while an ad loads through the application's ad manager, then moves to the
 * next screen when the ad flow ends or the user skips. onCreate binds the views and styles them
 * from getSplashConfig(). It then registers the activity as the application's current one and
 * starts the load with adStateListener. The listener reacts to each state change until
 * finishSplash sets the static adFinished flag. For banner and native ads it starts skipTimer,
 * whose finish reveals the skip button wired to SkipClickListener. finishSplash is the only place
 * canExit becomes true; it also stops the timer and calls the config's launch().
 */
package app.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import com.bumptech.glide.Glide;
import androidx.appcompat.widget.AppCompatTextView;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import logging.AdLogger;

import app.config.BaseApplication;
import app.lock.SplashAdLauncher;

import core.ads.enums.AdFormat;
import core.ads.objects.LoadingActivity;
import core.ads.objects.MyAd;

import listeners.OnAdStateListener;

@SuppressLint("CustomSplashScreen")
public abstract class BaseSplashActivity extends LoadingActivity {
    public AppCompatImageView skipButton;
    public AppCompatTextView skipCountdownText;
    public LinearLayout adContainer;
    public LinearLayout loadingLayout;
    public AppCompatTextView loadingText;
    public BaseApplication baseApplication;
    /**
     * Static, so every instance shares it; onCreate resets it to false, and the listener drops all
     * events once it is true.
     */
    public static boolean adFinished;

    public AppCompatImageView bgImage;
    /**
     * Set only by finishSplash, so back presses do nothing until the ad flow has ended or been
     * skipped.
     */
    public boolean canExit;
    public final SkipCountdown skipTimer = new SkipCountdown();
    public final AdStateListener adStateListener = new AdStateListener();

    @Override
    public final void onBackPressed() {
        if (canExit) super.onBackPressed();
    }


    /**
     * Read several times in onCreate and again in finishSplash; it supplies the background,
     * loading text, text colour flag, ad unit and the launch step.
     */
    public abstract SplashAdLauncher getSplashConfig();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset here because the flag is static and may still be true from an earlier splash that
        // finished.
        adFinished = false;

        setContentView(R.layout.team_layout_adx_splash);

        skipCountdownText = findViewById(R.id.ic_skip);
        skipButton = findViewById(R.id.btn_skip);
        adContainer = findViewById(R.id.frame_adx);
        loadingLayout = findViewById(R.id.layoutLoadAd);
        loadingText = findViewById(R.id.txt_loading);
        bgImage = findViewById(R.id.bg_splash_adx);

        Glide.with(this).load(getSplashConfig().backgroundRes).into(bgImage);

        skipButton.setOnClickListener(new SkipClickListener(this));

        loadingText.setText(getSplashConfig().loadingText);

        if (getSplashConfig().useBlackText)
            loadingText.setTextColor(getResources().getColor(R.color.colorBlack));

        // Only the loading layout starts visible; the listener shows the ad container, countdown
        // and skip button later.
        loadingLayout.setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.GONE);

        if (skipCountdownText != null)
            skipCountdownText.setVisibility(View.GONE);

        if (skipButton != null)
            skipButton.setVisibility(View.GONE);

        baseApplication = (BaseApplication) getApplication();
        baseApplication.currentActivity = this;

        baseApplication.adManager.loadAd(getSplashConfig().adUnitId, null, adStateListener);

    }

    /**
     * adFinished is set before launch() so that ad callbacks arriving afterwards return early.
     * Cancelling the timer stops onFinish from changing the views after the hand-off.
     */
    public static void finishSplash(BaseSplashActivity activity) {
        activity.canExit = true;
        adFinished = true;
        if (activity.skipTimer != null){
            activity.skipTimer.cancel();
        }
        activity.getSplashConfig().launch();
    }

    /**
     * launch() starts the intent from the given activity (SplashAdLauncher sets it) and then finishes
     * it. useBlackText and backgroundRes are always fixed by the constructor.
     */
    public static class LaunchTarget {
        public final String adUnitId;
        public final Intent intent;
        public final boolean useBlackText;
        public final int backgroundRes;
        public final String loadingText;
        /** The splash that launch() starts the next screen from and finishes. */
        public Activity activity;


        public LaunchTarget(String adUnitId, Intent intent, String loadingText) {
            this.adUnitId = adUnitId;
            this.intent = intent;
            this.useBlackText = true;
            this.loadingText = loadingText;
            this.backgroundRes = R.drawable.bg_splash;
        }

        /**
         * activity starts out null, so it must be assigned before launch() is called or the call
         * fails on a null reference.
         */
        public void launch() {
            activity.startActivity(intent);
            activity.finish();
        }
    }

    class AdStateListener implements OnAdStateListener {

        @Override
        public void onAdStateChanged(MyAd ad) {
            // Logging happens before the adFinished check, so events after the hand-off still
            // reach the log.
            AdLogger.log("onEventAdState", ad.toString());
            if (adFinished) return;

            // Cases are ordinals of the ad state.
            switch (ad.getAdState().ordinal()) {
                // Case 1 shows the ad container. For an interstitial, finishSplash runs before
                // showAd, so the next screen is launched first, and later callbacks to this
                // listener are ignored because adFinished is already true.
                case 1:
                    loadingLayout.setVisibility(View.GONE);
                    adContainer.setVisibility(View.VISIBLE);

                    if (ad.getAdFormat() == AdFormat.Interstitial)
                        finishSplash(BaseSplashActivity.this);
                    baseApplication.currentActivity = BaseSplashActivity.this;
                    baseApplication.adManager.showAd(ad, adContainer, this);
                    break;
                // Cases 7 and 2 end the splash only when isLast() is true; otherwise the splash
                // keeps waiting for further events.
                case 7:
                case 2:
                    if (ad.isLast()) finishSplash(BaseSplashActivity.this);
                    break;
                // Cases 4 and 5 end the splash only for the Open format; other formats stay on the
                // splash.
                case 4:
                case 5:
                    if (ad.getAdFormat() == AdFormat.Open)
                        finishSplash(BaseSplashActivity.this);
                    break;
                // Banner and native ads swap the loading layout for the ad container and start the
                // three-second countdown before the skip button appears. A reward ad replaces the
                // whole content view with an empty LinearLayout.
                case 3:
                    switch (ad.getAdFormat()) {
                        case Banner:
                        case Native:
                            loadingLayout.setVisibility(View.GONE);
                            adContainer.setVisibility(View.VISIBLE);

                            if (skipCountdownText != null)
                                skipCountdownText.setVisibility(View.VISIBLE);

                            if (skipButton != null)
                                skipButton.setVisibility(View.GONE);

                            skipTimer.start();
                            break;
                        case Reward:
                            setContentView(new LinearLayout(BaseSplashActivity.this));
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }

    class SkipCountdown extends CountDownTimer {
        SkipCountdown() {
            // Runs for 3000 ms with a tick every 1000 ms.
            super(3000, 1000);
        }

        @Override
        public void onFinish() {
            // When the three seconds run out, the countdown text is hidden and the skip button is
            // shown in its place.
            if (skipCountdownText != null)
                skipCountdownText.setVisibility(View.GONE);

            if (skipButton != null)
                skipButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast binds before the division, so the remaining milliseconds are truncated to
            // whole seconds: 2999 shows "2" and 1500 shows "1".
            skipCountdownText.setText((int) millisUntilFinished / 1000 + "" );

        }
    }
}
