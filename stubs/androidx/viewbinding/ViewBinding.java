// Stand-in for androidx.viewbinding:viewbinding (interface ViewBinding), which is not served here.
package androidx.viewbinding;

import android.view.View;

/** A class holding the views of one layout; its root is the layout's outermost view. */
public interface ViewBinding {
    View getRoot();
}
