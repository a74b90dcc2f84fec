/*
 * Holds the loading dialog's root, its Lottie animation view and the info text in final fields;
 * the public constructor stores them as passed and getRoot returns the root.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of dialog_loading (LoadingDialog): the animation and the info line under it.
 */
public final class DialogLoadingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView animationView;
    public final TextView tvInfor;

    /**
     * Views are stored without checks; whatever the caller passes, null included, is what later
     * code reads.
     */
    public DialogLoadingBinding(ConstraintLayout root, LottieAnimationView animationView, TextView tvInfor) {
        this.root = root;
        this.animationView = animationView;
        this.tvInfor = tvInfor;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
