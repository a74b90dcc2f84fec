/*
 * On each layout change of the view, repositions playerView's popup m, but only when the view's
 * size changed and m is showing.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.ui.c_2;

public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {
  public final c_2 playerView;

  public PopupLayoutChangeListener(c_2 playerView) {
    this.playerView = playerView;
  }

  @Override
  public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
    c_2 playerView = this.playerView;
    // Width is right minus left and height is bottom minus top, so a move that keeps the same size
    // is ignored.
    if (!(i3 - i == i7 - i5 && i4 - i2 == i8 - i6)) {
      PopupWindow m = playerView.m;
      if (m.isShowing()) {
        playerView.r();
        // The x offset is playerView's width minus m's width minus n, and the y offset is minus
        // m's height minus n; -1 keeps m's size. For example, 1080 − 400 − 20 gives an x offset of
        // 660.
        m.update(view, (playerView.getWidth() - m.getWidth()) - playerView.n, (-m.getHeight()) - playerView.n, -1, -1);
      }
    }
  }
}
