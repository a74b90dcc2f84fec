/*
 * Click handler for the splash skip button that ends the splash at once through
 * BaseSplashActivity.finishSplash for the given activity.
 */
package app.splash;

import android.view.View;

public final class SkipClickListener implements View.OnClickListener {
    public final BaseSplashActivity activity;

    public SkipClickListener(BaseSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseSplashActivity.finishSplash(activity);
    }
}
