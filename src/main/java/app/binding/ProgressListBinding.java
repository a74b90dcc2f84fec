package app.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * root is the second argument, child, not parent.
 */
public final class ProgressListBinding {
    /** The no-content block; the same view as root. */
    public final ConstraintLayout layoutNoContent;
    public final ProgressBar progress;
    public final RecyclerView list;
    public final ConstraintLayout root;

    public ProgressListBinding(ConstraintLayout parent, ConstraintLayout child, ProgressBar child2, RecyclerView child3) {
        this.root = child;
        this.layoutNoContent = child;
        this.progress = child2;
        this.list = child3;
    }
}
