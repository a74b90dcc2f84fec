/*
 * Inflates fragment_step_enable_finger, optionally attaches it to parent, and binds its title and
 * subtitle TextViews. It throws a NullPointerException naming whichever required id is missing
 * first. The labeled block sets id before each lookup, so a break leaves it on the failing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

public final class TextPairBinding {
    public final ConstraintLayout root;
    public final TextView subtitle;
    public final TextView title;

    /**
     * title and subtitle share a type, so only the caller can keep their order right.
     */
    public TextPairBinding(ConstraintLayout root, TextView title, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    /** Views of fragment_step_enable_finger (StepEnableFingerFragment). */
    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_step_enable_finger, parent, false);
        if (attachToParent) {
            // Attaching happens before the lookups, so a missing view leaves rootView already
            // inside parent.
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            return new TextPairBinding((ConstraintLayout) rootView, title, subtitle);
        }
        // Example: with title found and subtitle absent, id is R.id.subtitle here.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
