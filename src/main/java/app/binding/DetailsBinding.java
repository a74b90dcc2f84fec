/*
 * Keeps the details dialog's views in final fields for code that fills them with one item's data.
 * The public constructor stores each view as passed and getRoot returns the root, with no lookup
 * or inflation here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_details: type icon, close button, divider line and the value texts of one
 * media item.
 */
public final class DetailsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView icClose;
    public final ImageView ivType;
    public final View line;
    public final TextView tvLastOpen;
    public final TextView tvLastUpdate;
    public final TextView tvName;
    public final TextView tvPath;
    public final TextView tvSize;

    /**
     * Five parameters are TextViews and two are ImageViews, so argument order alone decides which
     * text shows the size and which the path; a swap still compiles.
     */
    public DetailsBinding(ConstraintLayout root, ImageView icClose, ImageView ivType, View line, TextView tvLastOpen, TextView tvLastUpdate, TextView tvName, TextView tvPath, TextView tvSize) {
        this.root = root;
        this.icClose = icClose;
        this.ivType = ivType;
        this.line = line;
        this.tvLastOpen = tvLastOpen;
        this.tvLastUpdate = tvLastUpdate;
        this.tvName = tvName;
        this.tvPath = tvPath;
        this.tvSize = tvSize;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
