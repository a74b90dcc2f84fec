/*
 * Runs one deferred step chosen by kind. Kind 0 resets a media provider's ready state and
 * refreshes its filter. Any other kind clears the pattern drawn in the passcode setup fragment.
 */
package app.task;

import app.applist.PasscodeSetupFragment;
import app.binding.PasscodeSetupBinding;

import ng.g_2;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                LocalMediaProvider provider = (LocalMediaProvider) target;
                // Both steps run under the provider's lock, so other code synchronizing on that
                // lock sees ready cleared and the filter refreshed together.
                synchronized (provider.lock) {
                    provider.ready = false;
                    provider.filter.refresh();
                    ag.k_2 unit = ag.k_2.a;
                }
                return;
            default:
                PasscodeSetupFragment fragment = (PasscodeSetupFragment) target;
                g_2.e(fragment, "this$0");
                PasscodeSetupBinding passcodeSetupBinding = fragment.binding;
                // The pattern is cleared only when the fragment's binding has been set.
                if (passcodeSetupBinding != null) {
                    passcodeSetupBinding.patternLockView.clearPattern();
                    return;
                } else {
                    g_2.i("binding");
                    throw null;
                }
        }
    }
}
