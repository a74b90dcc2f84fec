/*
 * Update listener bound to one v_2 that passes each animated Float, still boxed, to its b method.
 * It repeats type 0 of TypedAnimatorListener without the switch.
 */
package app.ui;

import android.animation.ValueAnimator;

import app.ui.v_2;

public final class OwnerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final v_2 owner;

    public OwnerAnimatorListener(v_2 controlsHelper) {
        owner = controlsHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        v_2 controlsHelper = owner;
        controlsHelper.b((Float) valueAnimator.getAnimatedValue());
    }
}
