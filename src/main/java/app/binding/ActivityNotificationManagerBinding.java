/*
 * Holds the notification-manager screen's views in final fields filled by a public constructor,
 * with getRoot returning the top layout. There is no inflate or bind here, so whoever constructs
 * it must pass views already taken from the inflated layout.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_manager_notification (NotificationManagerActivity): the hidden-notification
 * list (recyclerView, id rcv), its empty state, the ad frame, the toolbar and the clear button.
 */
public final class ActivityNotificationManagerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout layoutAds;
    public final ConstraintLayout layoutNoContent;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView tvOk;

    /**
     * Stores each argument as given, with no null checks, so whatever the caller passes is what
     * later code reads.
     */
    public ActivityNotificationManagerBinding(ConstraintLayout root, FrameLayout layoutAds, ConstraintLayout layoutNoContent, RecyclerView recyclerView, Toolbar toolbar, TextView tvOk) {
        this.root = root;
        this.layoutAds = layoutAds;
        this.layoutNoContent = layoutNoContent;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvOk = tvOk;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
