package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_create_or_edit. input is the same view as editName and clearButton the same
 * view as ivClear (names used by app/lock/ActionClickListener and app/dialog/AlbumNameTextWatcher).
 */
public final class CreateAlbumBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView cancel;
    public final ImageView clearButton;
    public final EditText editName;
    public final EditText input;
    public final ImageView ivClear;
    public final TextView ok;
    public final TextView title;

    public CreateAlbumBinding(ConstraintLayout root, EditText editName, ImageView ivClear, TextView cancel, TextView ok, TextView title) {
        this.root = root;
        this.editName = editName;
        this.ivClear = ivClear;
        this.cancel = cancel;
        this.ok = ok;
        this.title = title;
        this.input = editName;
        this.clearButton = ivClear;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
