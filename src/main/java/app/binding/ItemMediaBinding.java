package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of item_media (MediaAdapter): check mark, image, overlay, pin, count text and the name text,
 * which shows a video's duration; duration is the same view as tvName (DurationLoadJob).
 */
public final class ItemMediaBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView duration;
    public final ImageView ivCheck;
    public final RoundedImageView ivMain;
    public final RoundedImageView ivOverlay;
    public final RoundedImageView ivPin;
    public final TextView tvCount;
    public final TextView tvName;

    public ItemMediaBinding(ConstraintLayout root, ImageView ivCheck, RoundedImageView ivMain, RoundedImageView ivOverlay, RoundedImageView ivPin, TextView tvCount, TextView tvName) {
        this.root = root;
        this.ivCheck = ivCheck;
        this.ivMain = ivMain;
        this.ivOverlay = ivOverlay;
        this.ivPin = ivPin;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.duration = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
