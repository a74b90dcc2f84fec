/*
 * When run, takes the given container out of the layout by setting it GONE; a null container is
 * ignored.
 */
package core.ads.objects;

import android.view.View;
import android.view.ViewGroup;

public final class HideViewRunnable implements Runnable {
    public final ViewGroup container;

    public HideViewRunnable(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void run() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
