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
 * Views of dialog_unlock. ok comes from tv_ok (parameter unlockAllNeedHelp) and title comes from
 * tv_title (unlockAllContent).
 */
public final class DialogUnlockBinding {
    public final TextView cancel;
    public final ImageView icon;
    public final TextView ok;
    public final ConstraintLayout root;
    public final TextView title;

    public DialogUnlockBinding(ConstraintLayout unlockAllParentContainer, ImageView unlockAllIcon, TextView unlockAllCancel, TextView unlockAllNeedHelp, TextView unlockAllContent) {
        this.root = unlockAllParentContainer;
        this.icon = unlockAllIcon;
        this.cancel = unlockAllCancel;
        this.ok = unlockAllNeedHelp;
        this.title = unlockAllContent;
    }

    public static DialogUnlockBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent only supplies LayoutParams; the view is returned unattached.
        View inflate = inflater.inflate(R.layout.dialog_unlock, parent, false);
        // i starts at iv_main because that failure path assigns nothing; each later miss
        // overwrites it with the failing id.
        int i = R.id.iv_main;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_main);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_cancel);
            if (textView != null) {
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_ok);
                if (textView2 != null) {
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                    if (textView3 != null) {
                        return new DialogUnlockBinding((ConstraintLayout) inflate, imageView, textView, textView2, textView3);
                    }
                    i = R.id.tv_title;
                } else {
                    i = R.id.tv_ok;
                }
            } else {
                i = R.id.tv_cancel;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
