/*
 * Weakly holds a View through a raw WeakReference, so get() returns Object.
 */
package app.viewref;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewWeakRefRaw extends WeakReference {
  public ViewWeakRefRaw(View view) {
    super(view);
  }
}
