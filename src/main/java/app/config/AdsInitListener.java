package app.config;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The initialization result is ignored, and no code waits for it.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
