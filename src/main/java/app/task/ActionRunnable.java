/*
 * Runs one deferred action chosen by the kind value fixed at construction, casting the single
 * target to the type that action needs. Kind 1 calls b() on a player UI object. Kind 2 disables a
 * token store. Any other kind completes an unlock on a lock activity.
 */
package app.task;

import app.token2.TokenStore;

import com.norvarex.applock.activity.LockActivity;

import ng.g_2;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                com.applovin.impl.mediation.ads.c_2.b(target);
                g_2.e(null, "this$0");
                throw null;
            case 1:
                ((com.applovin.exoplayer2.ui.f) target).b();
                return;
            case 2:
                TokenStore tokenStore = (TokenStore) target;
                Object cache = TokenStore.cache;
                tokenStore.setEnabled(false);
                return;
            default:
                LockActivity activity = (LockActivity) target;
                g_2.e(activity, "this$0");
                // Marks the password as verified, then calls the unlock handler, and only then
                // finishes the activity, so the handler runs before finish() is requested.
                activity.passwordVerified = true;
                LockActivity.onUnlockSuccess(activity);
                activity.finish();
                return;
        }
    }
}
