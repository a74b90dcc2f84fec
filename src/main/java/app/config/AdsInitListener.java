/*
 * Receives the Mobile Ads SDK's initialization callback and ignores the status it is given, so
 * nothing waits on it.
 */
package app.config;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
