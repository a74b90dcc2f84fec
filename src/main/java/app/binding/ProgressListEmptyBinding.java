/*
 * Inflates fragment_step_recommend_lock, optionally attaches it to parent, and collects four
 * required child views. If one is missing it throws a NullPointerException with the resource name
 * of the first missing id. The lookups run inside a labeled block, so any miss breaks out to one
 * shared throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

public final class ProgressListEmptyBinding {
    public final TextView emptyText;
    /** The no-content block, the first argument. */
    public final ConstraintLayout layoutNoContent;
    public final ProgressBar progress;
    public final RecyclerView list;
    public final ConstraintLayout root;

    /**
     * The first two parameters are both ConstraintLayout, with layoutNoContent before root, so
     * swapping them compiles but stores the wrong views.
     */
    public ProgressListEmptyBinding(ConstraintLayout layoutNoContent, ConstraintLayout root, ProgressBar progress, RecyclerView list, TextView emptyText) {
        this.root = root;
        this.layoutNoContent = layoutNoContent;
        this.progress = progress;
        this.list = list;
        this.emptyText = emptyText;
    }

    /** Views of fragment_step_recommend_lock (StepRecommendLockFragment). */
    public static ProgressListEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_step_recommend_lock, parent, false);
        if (attachToParent) {
            // The view joins parent before the lookups, so it stays attached if a later lookup
            // throws.
            parent.addView(rootView);
        }
        // id is set just before each lookup, so after a break it holds the id that returned null;
        // no default value is needed.
        int id;
        missingId: {
            id = R.id.layout_no_content;
            ConstraintLayout layoutNoContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoContent == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // Reached only with all four views present; the cast throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new ProgressListEmptyBinding(layoutNoContent, (ConstraintLayout) rootView, progress, list, emptyText);
        }
        // Example: if list is missing, id still equals R.id.list when the block is left, and
        // empty_text is never looked up.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
