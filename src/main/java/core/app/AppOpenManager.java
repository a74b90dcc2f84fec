/*
 * Tracks the activity in use by listening to activity lifecycle callbacks. A started or resumed
 * activity becomes currentActivity, and a destroyed activity sets it back to null. The other
 * activity callbacks do nothing.
 */
package core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public Activity currentActivity;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        throw null;
    }


    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // This clears the field for any destroyed activity, not only the stored one. If a
        // background activity is destroyed, currentActivity can be null while another activity is
        // still shown.
        currentActivity = null;
    }
}
