/*
 * Carries the delete-app-data sheet's root and its two buttons in final fields; the public
 * constructor stores what the caller found, and getRoot returns the root.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_delete_app_data: the cancel and ok buttons of the delete-app-data sheet.
 */
public final class DeleteAppDataBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView cancel;
    public final TextView ok;

    public DeleteAppDataBinding(ConstraintLayout root, TextView cancel, TextView ok) {
        this.root = root;
        this.cancel = cancel;
        this.ok = ok;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
