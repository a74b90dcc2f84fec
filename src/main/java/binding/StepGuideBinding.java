package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_step_guilde: the fragment frame and the step indicators. The fingerprint step
 * leads to step two (line1, tvStepTwo), the first passcode entry to step three (line2, tvStepThree).
 */
public final class StepGuideBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout containerBody;
    public final View line1;
    public final View line2;
    public final TextView tvStepThree;
    public final TextView tvStepTwo;

    public StepGuideBinding(ConstraintLayout root, FrameLayout containerBody, View line1, View line2, TextView tvStepThree, TextView tvStepTwo) {
        this.root = root;
        this.containerBody = containerBody;
        this.line1 = line1;
        this.line2 = line2;
        this.tvStepThree = tvStepThree;
        this.tvStepTwo = tvStepTwo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
