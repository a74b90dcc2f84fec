package app.task;

import app.applist.PasscodeSetupFragment;

/**
 * Runs 200 ms after the first setup pattern is stored: the setup screen asks for the pattern again
 * to confirm it, as it does for the PIN. kind is the caller's tag; this class serves that one use.
 */
public final class PatternSavedRunnable implements Runnable {
    public final int kind;
    public final PasscodeSetupFragment fragment;

    public PatternSavedRunnable(PasscodeSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isConfirming = true;
        fragment.refreshUi();
        fragment.binding.patternLockView.clearPattern();
        PasscodeSetupFragment.SetupCallback callback = fragment.callback;
        if (callback != null) {
            callback.onSetupComplete();
        }
    }
}
