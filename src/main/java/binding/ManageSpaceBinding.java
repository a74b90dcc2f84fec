/*
 * Holds the manage-space screen's root and its three child views in public fields, and returns the
 * root through getRoot.
 */
package binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_manage_space_activity: the clear-cache and delete-all-data rows and the
 * toolbar.
 */
public final class ManageSpaceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout containerClearCache;
    public final LinearLayout containerDeleteAllData;
    public final Toolbar toolbar;

    /**
     * The constructor is public and does no lookup or null check, so the caller must pass views
     * that already exist in that layout.
     */
    public ManageSpaceBinding(ConstraintLayout root, LinearLayout containerClearCache, LinearLayout containerDeleteAllData, Toolbar toolbar) {
        this.root = root;
        this.containerClearCache = containerClearCache;
        this.containerDeleteAllData = containerDeleteAllData;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
