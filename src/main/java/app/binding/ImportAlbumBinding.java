/*
 * Inflates activity_import_album and collects its required views into final fields, throwing a
 * NullPointerException that names the first id not found. inflate checks eight ids in a nested
 * chain. Only when all are present does it call the constructor, which keeps six of them plus the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

/**
 * View references for activity_import_album. okButton holds the tv_ok view, which is passed in as
 * the okButton parameter.
 */
public final class ImportAlbumBinding {
    public final FrameLayout adContainer;
    /**
     * Found under layout_no_content.
     */
    public final ConstraintLayout emptyLayout;
    public final RecyclerView list;
    public final TextView okButton;
    /**
     * Found under loading.
     */
    public final ProgressBar progress;
    /**
     * Unlike the other bindings here, the root is stored as rootView, not root.
     */
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order; emptyLayout and root are both ConstraintLayout, so
     * swapping them still compiles.
     */
    public ImportAlbumBinding(ConstraintLayout root, FrameLayout adContainer, ConstraintLayout emptyLayout, ProgressBar progress, RecyclerView list, Toolbar toolbar, TextView okButton) {
        this.rootView = root;
        this.adContainer = adContainer;
        this.emptyLayout = emptyLayout;
        this.progress = progress;
        this.list = list;
        this.toolbar = toolbar;
        this.okButton = okButton;
    }

    public static ImportAlbumBinding inflate(LayoutInflater inflater) {
        // With a null parent no layout params come from a parent, so layout_ attributes on the XML
        // root are ignored until the view is added somewhere.
        View rootView = inflater.inflate(R.layout.activity_import_album, null, false);
        // Lookups run in layout order; on the first null, missingId names that id for the exception. missingId
        // starts at container_toolbar because that failure path assigns nothing.
        int missingId = R.id.container_toolbar;
        // container_toolbar and no_content must exist for inflate to succeed, yet neither is kept
        // in the binding.
        CardView containerToolbar = ViewBindings.findChildViewById(rootView, R.id.container_toolbar);
        if (containerToolbar != null) {
            FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, R.id.layout_ads);
            if (layoutAds != null) {
                ConstraintLayout layoutNoContent = ViewBindings.findChildViewById(rootView, R.id.layout_no_content);
                if (layoutNoContent != null) {
                    ProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);
                    if (loading != null) {
                        ImageView noContent = ViewBindings.findChildViewById(rootView, R.id.no_content);
                        if (noContent != null) {
                            RecyclerView rcv = ViewBindings.findChildViewById(rootView, R.id.rcv);
                            if (rcv != null) {
                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    TextView tvOk = ViewBindings.findChildViewById(rootView, R.id.tv_ok);
                                    if (tvOk != null) {
                                        // The cast throws ClassCastException if the layout root is
                                        // not a ConstraintLayout.
                                        return new ImportAlbumBinding((ConstraintLayout) rootView, layoutAds, layoutNoContent, loading, rcv, toolbar, tvOk);
                                    }
                                    missingId = R.id.tv_ok;
                                } else {
                                    missingId = R.id.toolbar;
                                }
                            } else {
                                missingId = R.id.rcv;
                            }
                        } else {
                            missingId = R.id.no_content;
                        }
                    } else {
                        missingId = R.id.loading;
                    }
                } else {
                    missingId = R.id.layout_no_content;
                }
            } else {
                // Example: with container_toolbar found but layout_ads absent, missingId becomes
                // layout_ads and no later lookup runs.
                missingId = R.id.layout_ads;
            }
        }
        // Reached only when a required view is missing; getResourceName turns missingId into a readable
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
