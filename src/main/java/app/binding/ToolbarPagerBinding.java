/*
 * Inflates activity_import_preview with no parent and binds its toolbar and ViewPager2. It throws
 * a NullPointerException with the resource name of the first missing id. Both lookups share one
 * labeled block and one throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

public final class ToolbarPagerBinding {
    public final ViewPager2 pager;
    public final ConstraintLayout root;
    public final Toolbar toolbar;

    public ToolbarPagerBinding(ConstraintLayout root, Toolbar toolbar, ViewPager2 pager) {
        this.root = root;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    /** Views of activity_import_preview (ImportPreviewActivity). */
    public static ToolbarPagerBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent, and the caller must add
        // rootView to a window or view itself.
        View rootView = inflater.inflate(R.layout.activity_import_preview, null, false);
        // id is assigned before each lookup, so on a break it names the view that was not found;
        // for example, a missing pager leaves it at R.id.pager.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ToolbarPagerBinding((ConstraintLayout) rootView, toolbar, pager);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
