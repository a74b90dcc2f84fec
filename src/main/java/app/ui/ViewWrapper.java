/*
 * Holds a FrameLayout as a final View reference set at construction.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

public final class ViewWrapper {

  public final View view;

  @Deprecated
  public ViewWrapper(FrameLayout view) {
    this.view = view;
  }
}
