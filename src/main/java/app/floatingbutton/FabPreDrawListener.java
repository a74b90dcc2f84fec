/*
 * Before each draw, reads the rotation of impl.q; only when it differs from the value cached in
 * impl.j does it store the new value and call impl.m().
 */
package app.floatingbutton;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final d_2 impl;

    public FabPreDrawListener(d_2 impl) {
        this.impl = impl;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        d_2 impl = this.impl;
        float y = impl.q.getRotation();
        if (impl.j != y) {
            impl.j = y;
            impl.m();
        }
        // Returning true lets the current draw pass go ahead.
        return true;
    }
}
