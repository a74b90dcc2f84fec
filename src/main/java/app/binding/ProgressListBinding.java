package app.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * root is the second argument, layoutNoContent, not parent.
 */
public final class ProgressListBinding {
    /** The no-content block; the same view as root. */
    public final ConstraintLayout layoutNoContent;
    public final ProgressBar progress;
    public final RecyclerView list;
    public final ConstraintLayout root;

    public ProgressListBinding(ConstraintLayout parent, ConstraintLayout layoutNoContent, ProgressBar progress, RecyclerView list) {
        this.root = layoutNoContent;
        this.layoutNoContent = layoutNoContent;
        this.progress = progress;
        this.list = list;
    }
}
