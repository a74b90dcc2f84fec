/*
 * On each animation frame, copies the animator's Float value into timeBar.scrubberScale and
 * invalidates only seekBounds, so just that region redraws.
 */
package app.ui;

import android.animation.ValueAnimator;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class TimeBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final DefaultTimeBar timeBar;

  public TimeBarAnimationListener(DefaultTimeBar defaultTimeBar) {
    this.timeBar = defaultTimeBar;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    DefaultTimeBar defaultTimeBar = this.timeBar;

    // The cast requires an animator built with float values; any other value type throws
    // ClassCastException.
    defaultTimeBar.scrubberScale = (Float) valueAnimator.getAnimatedValue();
    defaultTimeBar.invalidate(defaultTimeBar.seekBounds);
  }
}
