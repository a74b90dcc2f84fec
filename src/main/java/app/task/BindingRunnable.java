/*
 * Runs one deferred UI or storage step chosen by kind. Kind 1 starts a controls timer and
 * schedules the updater. Kind 2 saves a collection of strings to shared preferences as one
 * delimited string. Any other kind clears the pattern drawn on the new lock screen.
 */
package app.task;

import android.content.SharedPreferences;

import app.binding.LockActivityBinding;
import app.ui.ControlsHelper;

import com.norvarex.applock.activity.NewLockActivity;

import media.Updater;

import ng.g_2;

import prefs.PrefsWriter;

public final class BindingRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public BindingRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ActivityVaultBinding vaultBinding = (ActivityVaultBinding) this.target;
                g_2.e(vaultBinding, "this$0");
                throw null;
            case 1:
                ControlsHelper controlsHelper = (ControlsHelper) this.target;
                controlsHelper.timer.start();
                Updater updater = controlsHelper.updater;
                // The updater first runs 2000 ms after the timer is started, posted on the
                // helper's own handler.
                controlsHelper.handler.postDelayed(updater, 2000L);
                return;
            case 2:
                PrefsWriter prefsWriter = (PrefsWriter) this.target;
                // Locks on the values collection so that other code synchronizing on it cannot
                // change the collection while it is being joined and written.
                synchronized (prefsWriter.values) {
                    SharedPreferences.Editor edit = prefsWriter.prefs.edit();
                    String key = prefsWriter.key;
                    StringBuilder sb = new StringBuilder();
                    // Every value is followed by the delimiter, so the stored text ends with one.
                    // Values "a" and "b" with delimiter "," give "a,b,", and an empty collection
                    // stores "".
                    for (String value : prefsWriter.values) {
                        sb.append(value);
                        sb.append(prefsWriter.delimiter);
                    }
                    // commit() writes synchronously, so the preference is saved before the lock is
                    // released.
                    edit.putString(key, sb.toString()).commit();
                }
                return;
            default:
                NewLockActivity activity = (NewLockActivity) this.target;
                g_2.e(activity, "this$0");
                LockActivityBinding lockActivityBinding = activity.binding;
                // The pattern is cleared only when the activity's binding has been set.
                if (lockActivityBinding != null) {
                    lockActivityBinding.patternLock.clearPattern();
                    return;
                } else {
                    g_2.i("binding");
                    throw null;
                }
        }
    }
}
