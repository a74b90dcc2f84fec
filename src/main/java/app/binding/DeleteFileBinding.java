package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_delete_file: the cancel and ok buttons of the delete-file sheet.
 */
public final class DeleteFileBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView cancel;
    public final TextView ok;

    public DeleteFileBinding(ConstraintLayout root, TextView cancel, TextView ok) {
        this.root = root;
        this.cancel = cancel;
        this.ok = ok;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
