/*
 * Holds the rate dialog's views in fields set once by a public constructor. The constructor stores
 * whatever views it is given without looking them up or checking them, so a null passed in stays
 * null in its field.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_rate (RateDialogFragment): the face image, the five stars, the message and the
 * rate button.
 */
public final class DialogRateBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivRate;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final TextView tvDes;
    public final TextView tvRate;

    /**
     * The argument order is root, face image, stars one to five, then the message and button
     * texts. Swapping two ImageView arguments still compiles but binds the wrong star.
     */
    public DialogRateBinding(LinearLayout root, ImageView ivRate, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, TextView tvDes, TextView tvRate) {
        this.root = root;
        this.ivRate = ivRate;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.tvDes = tvDes;
        this.tvRate = tvRate;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
