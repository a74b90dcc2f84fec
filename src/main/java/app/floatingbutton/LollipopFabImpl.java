/*
 * Subclass of d_2 for a FloatingActionButton that drives elevation through a platform
 * StateListAnimator. j builds that animator from three elevation values using
 * createElevationAnimator and installs it on the button. f computes the insets, and
 * hasPaddingOverride is true in exactly the two cases where f does not fall through to the
 * all-zero rect.
 */
package app.floatingbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import java.util.ArrayList;

public final class LollipopFabImpl extends d_2 {
    /**
     * The animator last installed by j. While it is still null, j rebuilds only if the button has
     * no state list animator.
     */
    public StateListAnimator elevationAnimator;

    public LollipopFabImpl(FloatingActionButton floatingActionButton, FloatingActionButton.b_2 delegate) {
        super(floatingActionButton, delegate);
    }

    @Override
    public final float e() {
        return q.getElevation();
    }

    @Override
    public final void f(Rect rect) {
        // The cast throws ClassCastException if r is not a FloatingActionButton.b_2.
        if (((FloatingActionButton.b_2) r).this$0.l) {
            super.f(rect);
        } else if (this.b && q.getSizeDimension() < 0) {
            // Example: a size dimension of -40 gives (0 - -40) / 2 = 20, so each side gets an
            // inset of 20.
            int sizeDimension = (0 - q.getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void g() {
    }

    @Override
    public final void h() {
        n();
        throw null;
    }

    @Override
    public final void i(int[] iArr) {
    }

    @Override
    public final void j(float f, float f2, float f3) {
        FloatingActionButton floatingActionButton = this.q;
        // Rebuilds only while the button still holds the animator from the last build, so an
        // animator set on the button by other code is left in place.
        if (floatingActionButton.getStateListAnimator() == this.elevationAnimator) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            AnimatorSet createElevationAnimator = createElevationAnimator(f, f3);
            // The C state moves translationZ to f3, while D, E and F use f2; elevation is set to f
            // at once in each of these.
            stateListAnimator.addState(d_2.C, createElevationAnimator);
            AnimatorSet createElevationAnimator2 = createElevationAnimator(f, f2);
            stateListAnimator.addState(d_2.D, createElevationAnimator2);
            AnimatorSet createElevationAnimator3 = createElevationAnimator(f, f2);
            stateListAnimator.addState(d_2.E, createElevationAnimator3);
            AnimatorSet createElevationAnimator4 = createElevationAnimator(f, f2);
            stateListAnimator.addState(d_2.F, createElevationAnimator4);
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            // This sequence for state G first snaps elevation to f. On API 24 and lower it then
            // holds translationZ at its current value for 100 ms, and finally it animates
            // translationZ to 0 over 100 ms.
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, "elevation", f).setDuration(0L));
            int i = Build.VERSION.SDK_INT;
            if (i <= 24) {
                arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, floatingActionButton.getTranslationZ()).setDuration(100L));
            }
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(d_2.x);
            stateListAnimator.addState(d_2.G, animatorSet);
            // State H drops both elevation and translationZ to 0.
            AnimatorSet createElevationAnimator5 = createElevationAnimator(0.0f, 0.0f);
            stateListAnimator.addState(d_2.H, createElevationAnimator5);
            this.elevationAnimator = stateListAnimator;
            floatingActionButton.setStateListAnimator(stateListAnimator);
        }
        if (hasPaddingOverride()) {
            n();
            throw null;
        }
    }

    @Override
    public final void l() {
    }

    @Override
    public final void m() {
    }

    public final AnimatorSet createElevationAnimator(float f, float f2) {
        AnimatorSet animatorSet = new AnimatorSet();
        FloatingActionButton floatingActionButton = this.q;
        // Elevation jumps with a zero duration while translationZ animates to f2 over 100 ms; both
        // start together under interpolator d_2.x.
        animatorSet.play(ObjectAnimator.ofFloat(floatingActionButton, "elevation", f).setDuration(0L)).with(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, f2).setDuration(100L));
        animatorSet.setInterpolator(d_2.x);
        return animatorSet;
    }

    public final boolean hasPaddingOverride() {
        // The double negation reduces to b && size dimension < 0, so this matches the two branches
        // of f that do not yield an all-zero rect.
        return ((FloatingActionButton.b_2) r).this$0.l || !(!this.b || this.q.getSizeDimension() >= 0);
    }
}
