package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of item_intruder (IntruderAdapter): the intruder photo, its overlay, and the day (tvName)
 * and time (tvCount) it was taken.
 */
public final class ItemIntruderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RoundedImageView ivMain;
    public final RoundedImageView ivOverlay;
    public final TextView tvCount;
    public final TextView tvName;

    public ItemIntruderBinding(ConstraintLayout root, RoundedImageView ivMain, RoundedImageView ivOverlay, TextView tvCount, TextView tvName) {
        this.root = root;
        this.ivMain = ivMain;
        this.ivOverlay = ivOverlay;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
