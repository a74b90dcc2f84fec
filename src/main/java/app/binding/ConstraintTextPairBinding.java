package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_un_hide: title holds the cancel view (tv_cancel) and message holds the ok view
 * (tv_ok).
 */
public final class ConstraintTextPairBinding {
    public final TextView message;
    public final ConstraintLayout root;
    public final TextView title;

    public ConstraintTextPairBinding(ConstraintLayout root, TextView title, TextView message) {
        this.root = root;
        this.title = title;
        this.message = message;
    }
}
