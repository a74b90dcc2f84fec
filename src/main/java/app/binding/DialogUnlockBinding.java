/*
 * Inflates the dialog_unlock layout and gathers its four required child views into one object of
 * final references. A NullPointerException names the first id that is not found. inflate looks the
 * views up one at a time and calls the constructor only once all four are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

/**
 * Views of dialog_unlock: icon comes from iv_main, cancel from tv_cancel, ok from tv_ok and title
 * from tv_title.
 */
public final class DialogUnlockBinding {
    public final TextView cancel;
    public final ImageView icon;
    public final TextView ok;
    public final ConstraintLayout root;
    public final TextView title;

    /**
     * Three arguments are TextViews, so the compiler cannot catch a swap of cancel, ok and title;
     * callers must pass them in this order.
     */
    public DialogUnlockBinding(ConstraintLayout root, ImageView icon, TextView cancel, TextView ok, TextView title) {
        this.root = root;
        this.icon = icon;
        this.cancel = cancel;
        this.ok = ok;
        this.title = title;
    }

    public static DialogUnlockBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout params for the root; the view is
        // never added to parent here.
        View rootView = inflater.inflate(R.layout.dialog_unlock, parent, false);
        // missingId starts at iv_main because that failure path assigns nothing; each later miss
        // overwrites it with the failing id.
        int missingId = R.id.iv_main;
        ImageView ivMain = ViewBindings.findChildViewById(rootView, R.id.iv_main);
        if (ivMain != null) {
            TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
            if (tvCancel != null) {
                TextView tvOk = ViewBindings.findChildViewById(rootView, R.id.tv_ok);
                if (tvOk != null) {
                    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                    if (tvTitle != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        return new DialogUnlockBinding((ConstraintLayout) rootView, ivMain, tvCancel, tvOk, tvTitle);
                    }
                    missingId = R.id.tv_title;
                } else {
                    missingId = R.id.tv_ok;
                }
            } else {
                missingId = R.id.tv_cancel;
            }
        }
        // Example: if tv_ok is absent, missingId was set to tv_ok and tv_title was never looked
        // up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
