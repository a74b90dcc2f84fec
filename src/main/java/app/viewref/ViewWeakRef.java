/*
 * Holds a View weakly, so this reference alone never keeps it reachable.
 */
package app.viewref;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewWeakRef extends WeakReference<View> {
  public ViewWeakRef(View monitoredView) {
    super(monitoredView);
  }
}
