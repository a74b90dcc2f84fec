/*
 * Wraps the activity_change_pass_lock view tree in typed fields: inflate parses the layout with no
 * parent and hands its root to bind, which finds toolbar, tv_step_two and line1 in that order and
 * stores them through the private constructor.
 */
package applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

/**
 * Views of activity_change_pass_lock: the toolbar and the step-two indicator with the line leading
 * to it. The passcode fragment goes into container_body.
 */
public final class ActivityChangePassLockBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View line1;
    public final Toolbar toolbar;
    public final TextView tvStepTwo;

    /**
     * Parameters follow bind's lookup order rather than the field order, and bind passes them by
     * position.
     */
    private ActivityChangePassLockBinding(ConstraintLayout root, Toolbar toolbar, TextView tvStepTwo, View line1) {
        this.root = root;
        this.toolbar = toolbar;
        this.tvStepTwo = tvStepTwo;
        this.line1 = line1;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent and no attach, the returned root belongs to no container and its layout
     * attributes are not resolved against one until the caller adds it somewhere.
     */
    public static ActivityChangePassLockBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_change_pass_lock, null, false));
    }

    /**
     * Looks up every bound view of activity_change_pass_lock below rootView; a missing one fails with its id name.
     */
    public static ActivityChangePassLockBinding bind(View rootView) {
        // id always holds the last id tried, so after a break it names the view that was missing;
        // if toolbar and line1 are both absent, only toolbar is reported, because the checks stop
        // at the first miss.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_step_two;
            TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTwo == null) {
                break missingId;
            }
            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }
            // The root is cast, not looked up, so the layout's top element must be a
            // ConstraintLayout or bind throws ClassCastException.
            return new ActivityChangePassLockBinding((ConstraintLayout) rootView, toolbar, tvStepTwo, line1);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
