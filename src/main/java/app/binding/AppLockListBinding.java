/*
 * Inflates or wraps the app-lock selection layout and exposes its views as final fields. inflate
 * creates the tree without a parent and delegates to bind. bind looks up five required children in
 * order and passes them to the private constructor. A binding therefore exists only when every
 * view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

/**
 * Views of activity_applock_select (AppLockListActivity): toolbar, tabs, pager, ad frame and the
 * frame that holds the search fragment; container is the same view as containerSearch (the name
 * app/lock/SearchTouchListener uses).
 */
public final class AppLockListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout container;
    public final FrameLayout containerSearch;
    public final FrameLayout layoutAds;
    public final TabLayout tab;
    public final Toolbar toolbar;
    public final ViewPager2 vp;

    /**
     * Takes root plus five children; the sixth field gets no parameter of its own.
     */
    private AppLockListBinding(ConstraintLayout root, Toolbar toolbar, TabLayout tab, ViewPager2 vp, FrameLayout layoutAds, FrameLayout containerSearch) {
        this.root = root;
        this.toolbar = toolbar;
        this.tab = tab;
        this.vp = vp;
        this.layoutAds = layoutAds;
        this.containerSearch = containerSearch;
        this.container = containerSearch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With a null parent nothing is attached and no parent layout params apply; the caller adds
     * getRoot() to its window, for example through setContentView.
     */
    public static AppLockListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_applock_select, null, false));
    }

    /**
     * Looks up every bound view of activity_applock_select below rootView; a missing one fails with its id name.
     */
    public static AppLockListBinding bind(View rootView) {
        int id;
        // Each step records its id before the lookup, so a break exits with id naming the first
        // missing view; views after it are not searched.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }
            id = R.id.vp;
            ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }
            id = R.id.layout_ads;
            FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }
            id = R.id.container_search;
            FrameLayout containerSearch = ViewBindings.findChildViewById(rootView, id);
            if (containerSearch == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new AppLockListBinding((ConstraintLayout) rootView, toolbar, tab, vp, layoutAds, containerSearch);
        }
        // Turns the failed id into its resource name for the message, for example one ending in
        // id/container_search if that frame is absent.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
