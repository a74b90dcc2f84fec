// Stand-in for androidx.viewbinding:viewbinding (class ViewBindings), which is not served here.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookup used by view bindings to find the views of their layout. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Finds the first descendant of rootView with the given id, looking only below rootView
     * (not at rootView itself). Returns null when rootView is not a ViewGroup or has no such view.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
