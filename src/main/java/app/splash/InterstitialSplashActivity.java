/*
 * Shows a loading screen while an interstitial ad is loaded and shown, then starts the intent from
 * getInterstitialConfig() and closes itself. onCreate starts the load with adStateListener. The
 * listener shows the ad once it is loaded and moves on when it is dismissed or when the last
 * attempt fails. The finished flag is set on back press, on destroy and at hand-off. It makes the
 * listener ignore later events and keeps the next screen from being started twice.
 */
package app.splash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.bumptech.glide.Glide;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import app.config.BaseApplication;

import core.ads.objects.LoadingActivity;
import core.ads.objects.MyAd;

import listeners.OnAdStateListener;

public abstract class InterstitialSplashActivity extends LoadingActivity {

    public AppCompatTextView loadingText;
    public BaseApplication baseApplication;
    public final AdStateListener adStateListener = new AdStateListener();
    public boolean finished;
    public AppCompatImageView bgImage;
    /**
     * Supplies the ad unit, loading text and next intent; it is read again at each hand-off rather
     * than cached.
     */
    public abstract LaunchTarget getInterstitialConfig();

    @Override
    public final void onBackPressed() {
        // Marks the flow finished before leaving, so a late ad callback cannot start the next
        // screen after the user has backed out.
        finished = true;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        finished = true;
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseApplication = (BaseApplication) getApplication();

        finished = false;

        setContentView(R.layout.team_layout_ad_interstital);

        LinearLayout llLoadingAd = findViewById(R.id.ll_loading_ad);
        loadingText = findViewById(R.id.txt_loading);
        ProgressBar progressBar = findViewById(R.id.pgbSplash);
        bgImage = findViewById(R.id.bg_app);

        // The background is always bg_splash here; the config supplies only the text.
        loadingText.setTextColor(getResources().getColor(R.color.black));
        loadingText.setText(getInterstitialConfig().loadingText);

        Glide.with(this)
                .load(R.drawable.bg_splash)
                .into(bgImage);

        baseApplication.currentActivity = this;
        // The config's adUnitId is what is passed to loadAd as its first argument.
        baseApplication.adManager.loadAd(getInterstitialConfig().adUnitId, null, adStateListener);
    }

    class AdStateListener implements OnAdStateListener {
        @Override
        public void onAdStateChanged(MyAd ad) {
            if (finished) return;
            switch (ad.getAdState()) {
                case Loaded:
                    baseApplication.currentActivity = InterstitialSplashActivity.this;
                    // Shown with a null container and the same listener, so this ad's later
                    // Dismiss or Error events come back through this switch.
                    baseApplication.adManager.showAd(ad, null, adStateListener);
                    break;
                case Dismiss: {
                    LaunchTarget target = getInterstitialConfig();
                    if (finished) break;
                    // Setting finished before startActivity makes any later event for this ad
                    // return early at the top of the method.
                    finished = true;
                    startActivity(target.intent);
                    finish();
                    break;
                }
                case Error:
                case Not_Instanceof:
                    // Only the last failing attempt moves on; earlier failures leave the loading
                    // screen up.
                    if (ad.isLast()) {
                        LaunchTarget target = getInterstitialConfig();
                        if (finished) break;
                        finished = true;
                        startActivity(target.intent);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * adUnitId is passed to loadAd, loadingText fills the loading text, and intent starts the next
     * screen.
     */
    public final class LaunchTarget {
        public final String adUnitId;
        public final Intent intent;
        public final String loadingText;

        public LaunchTarget(String adUnitId, Intent intent, String loadingText) {
            this.adUnitId = adUnitId;
            this.loadingText = loadingText;
            this.intent = intent;
        }
    }
}
