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
 * the ...Title parameter.
 */
public final class ImportAlbumBinding {
    public final FrameLayout adContainer;
    public final ConstraintLayout emptyLayout;
    public final RecyclerView list;
    public final TextView okButton;
    public final ProgressBar progress;
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;

    public ImportAlbumBinding(ConstraintLayout setupStealthIntruderSelectionDialogParentContainer, FrameLayout setupStealthIntruderSelectionDialogAdContainerParent, ConstraintLayout setupStealthIntruderSelectionDialogEmptyContainer, ProgressBar setupStealthIntruderSelectionDialogProgressBar, RecyclerView setupStealthIntruderSelectionDialogRecyclerView, Toolbar setupStealthIntruderSelectionDialogTitleBar, TextView setupStealthIntruderSelectionDialogTitle) {
        this.rootView = setupStealthIntruderSelectionDialogParentContainer;
        this.adContainer = setupStealthIntruderSelectionDialogAdContainerParent;
        this.emptyLayout = setupStealthIntruderSelectionDialogEmptyContainer;
        this.progress = setupStealthIntruderSelectionDialogProgressBar;
        this.list = setupStealthIntruderSelectionDialogRecyclerView;
        this.toolbar = setupStealthIntruderSelectionDialogTitleBar;
        this.okButton = setupStealthIntruderSelectionDialogTitle;
    }

    public static ImportAlbumBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams, so its layout_* attributes are not
        // applied and it stays unattached.
        View inflate = inflater.inflate(R.layout.activity_import_album, null, false);
        // Lookups run in layout order; on the first null, i names that id for the exception. i
        // starts at container_toolbar because that failure path assigns nothing.
        int i = R.id.container_toolbar;
        // container_toolbar and no_content must be present, even though neither is kept in a
        // field.
        CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.container_toolbar);
        if (cardView != null) {
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.layout_ads);
            if (frameLayout != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_no_content);
                if (constraintLayout != null) {
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.loading);
                    if (progressBar != null) {
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.no_content);
                        if (imageView != null) {
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rcv);
                            if (recyclerView != null) {
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                if (toolbar != null) {
                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_ok);
                                    if (textView != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws.
                                        return new ImportAlbumBinding((ConstraintLayout) inflate, frameLayout, constraintLayout, progressBar, recyclerView, toolbar, textView);
                                    }
                                    i = R.id.tv_ok;
                                } else {
                                    i = R.id.toolbar;
                                }
                            } else {
                                i = R.id.rcv;
                            }
                        } else {
                            i = R.id.no_content;
                        }
                    } else {
                        i = R.id.loading;
                    }
                } else {
                    i = R.id.layout_no_content;
                }
            } else {
                i = R.id.layout_ads;
            }
        }
        // Reached only when a required view is missing; getResourceName turns i into a readable
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
