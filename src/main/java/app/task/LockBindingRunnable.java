/*
 * Runs one deferred step for a lock activity. Any kind other than 0 clears the pattern drawn on
 * the activity's pattern view.
 */
package app.task;

import app.binding.LockActivityBinding;

import com.norvarex.applock.activity.LockActivity;

import ng.g_2;

public final class LockBindingRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LockBindingRunnable(LockActivity lockActivity, int kind) {
        this.kind = kind;
        this.target = lockActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.mediation.ads.c_2.b(this.target);
                g_2.e(null, "this$0");
                throw null;
            default:
                LockActivity activity = (LockActivity) this.target;
                g_2.e(activity, "this$0");
                // The pattern is cleared only when the binding has been set; a missing binding
                // takes the branch that ends in a throw.
                LockActivityBinding lockActivityBinding = activity.binding;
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
