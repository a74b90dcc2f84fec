/*
 * Update listener with two modes chosen by type. Type 0 passes the boxed animated Float to v_2.b.
 * Any other type applies the value as both scaleX and scaleY of a cb.f's d view.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

import app.ui.v_2;

public final class TypedAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public TypedAnimatorListener(Object any, int i) {
        type = i;
        target = any;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = type;
        Object obj = target;
        switch (i) {
            case 0:
                v_2 controlsHelper = (v_2) obj;
                controlsHelper.b((Float) valueAnimator.getAnimatedValue());
                return;
            default:
                cb.f animation = (cb.f) obj;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = animation.d;
                // Using the same value on both axes keeps the aspect ratio; for example, 0.5
                // halves both width and height about the view's pivot.
                view.setScaleX(floatValue);
                view.setScaleY(floatValue);
                return;
        }
    }
}
