/*
 * Holds the views of one full-size intruder page, so each bind reaches them without a lookup. The
 * constructor only stores the four references it is given, so the caller must pass views from the
 * matching layout.
 */
package app.preview;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of item_preview_intruder (IntruderPreviewAdapter): one full-size intruder photo with its day
 * and time texts.
 */
public final class IntruderPreviewItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RoundedImageView ivMain;
    public final TextView tvCount;
    public final TextView tvName;

    public IntruderPreviewItemBinding(ConstraintLayout root, RoundedImageView ivMain, TextView tvCount, TextView tvName) {
        this.root = root;
        this.ivMain = ivMain;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout given to the constructor, unchanged.
        return root;
    }
}
