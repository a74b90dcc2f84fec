/*
 * Holds the views of the app search screen under two sets of names. The constructor takes seven
 * views and points four extra fields at the same objects, so a change made through either name
 * reaches the same view.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_search_app. The search watcher reads clearButton (= ivClear), progress
 * (= loading), list (= rcv) and emptyView (= layoutNoContent).
 */
public final class SearchAppBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The same ImageView as ivClear; it is set from that argument.
     */
    public final ImageView clearButton;
    public final EditText editSearch;
    public final ConstraintLayout emptyView;
    public final ImageView icBack;
    public final ImageView ivClear;
    public final ConstraintLayout layoutNoContent;
    public final RecyclerView list;
    public final ProgressBar loading;
    /**
     * The same ProgressBar as loading, so showing or hiding either one shows or hides both.
     */
    public final ProgressBar progress;
    public final RecyclerView rcv;

    public SearchAppBinding(ConstraintLayout root, EditText editSearch, ImageView icBack, ImageView ivClear, ConstraintLayout layoutNoContent, ProgressBar loading, RecyclerView rcv) {
        this.root = root;
        this.editSearch = editSearch;
        this.icBack = icBack;
        this.ivClear = ivClear;
        this.layoutNoContent = layoutNoContent;
        this.loading = loading;
        this.rcv = rcv;
        // These four lines give each alias field the matching view; they add no new views.
        this.clearButton = ivClear;
        this.progress = loading;
        this.list = rcv;
        this.emptyView = layoutNoContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
