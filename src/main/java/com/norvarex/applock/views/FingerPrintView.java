package com.norvarex.applock.views;


import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * Image view showing a fingerprint icon for one of four states. When asked to animate, it picks a
 * transition based on the previous state.
 */
public final class FingerPrintView extends AppCompatImageView {
    public FingerPrintState state = FingerPrintState.OFF;

    public enum FingerPrintState {
        OFF, ON, ERROR, SUCCESS
    }

    public FingerPrintView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.FingerPrintView);
        // Attribute index 2 holds the initial state as an ordinal, and -1 means unset. A value
        // outside 0..3 throws ArrayIndexOutOfBoundsException.
        int integer = obtainStyledAttributes.getInteger(2, -1);
        if (integer != -1) {
            // The initial state is shown without animation.
            applyState(FingerPrintState.values()[integer], false);
        }
        // Every value must be read before the TypedArray is recycled.
        obtainStyledAttributes.recycle();
    }

    /**
     * Does nothing when the state is unchanged. The chosen drawable depends on both the new and
     * previous state, and id 0 means no image.
     */
    public final void applyState(FingerPrintState fingerPrintState, boolean animate) {
        int i;
        FingerPrintState fingerPrintState2 = this.state;
        if (fingerPrintState != fingerPrintState2) {
            switch (fingerPrintState.ordinal()) {
                case 0:
                    // Only ON or ERROR have an animation toward OFF. Any other case clears the
                    // image at once.
                    if (!animate) {
                        i = 0;
                        break;
                    } else if (fingerPrintState2 == FingerPrintState.ON) {
                        i = R.drawable.fingerprint_draw_off_animation;
                        break;
                    } else if (fingerPrintState2 == FingerPrintState.ERROR) {
                        i = R.drawable.fingerprint_error_draw_off_animation;
                        break;
                    } else {
                        i = 0;
                        break;
                    }
                case 1:
                    if (!animate) {
                        i = R.drawable.fingerprint;
                        break;
                    } else if (fingerPrintState2 == FingerPrintState.OFF) {
                        i = R.drawable.fingerprint_draw_on_animation;
                        break;
                    } else if (fingerPrintState2 == FingerPrintState.ERROR) {
                        i = R.drawable.fingerprint_error_state_to_fp_animation;
                        break;
                    } else {
                        i = R.drawable.fingerprint;
                        break;
                    }
                case 2:
                    if (!animate) {
                        i = R.drawable.fingerprint_error;
                        break;
                    } else if (fingerPrintState2 != FingerPrintState.ON) {
                        if (fingerPrintState2 == FingerPrintState.OFF) {
                            i = R.drawable.fingerprint_error_draw_on_animation;
                            break;
                        } else {
                            i = R.drawable.fingerprint_error;
                            break;
                        }
                    } else {
                        i = R.drawable.fingerprint_fp_to_error_state_animation;
                        break;
                    }
                case 3:
                    if (!animate) {
                        i = R.drawable.fingerprint_done;
                        break;
                    } else if (fingerPrintState2 == FingerPrintState.ON) {
                        i = R.drawable.fingerprint_draw_on_animation_success;
                        break;
                    } else if (fingerPrintState2 != FingerPrintState.ERROR) {
                        i = R.drawable.fingerprint_done;
                        break;
                    } else {
                        i = R.drawable.fingerprint_draw_on_animation_success;
                        break;
                    }
                default:
                    throw new IllegalArgumentException("Unknown state: " + fingerPrintState);
            }
            Drawable drawable = null;
            // Resource 0 clears the image and starts nothing.
            if (i == 0) {
                setImageDrawable(null);
            } else {
                // API 23 always gets the static drawable. The null check below also covers an
                // animated drawable that could not be created.
                if (animate && Build.VERSION.SDK_INT != 23) {
                    drawable = AnimatedVectorDrawableCompat.create(getContext(), i);
                }
                if (drawable == null) {
                    drawable = VectorDrawableCompat.create(getResources(), i, getContext().getTheme());
                }
                // Errors from setting or starting the drawable are printed, not thrown.
                try {
                    setImageDrawable(drawable);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (drawable instanceof Animatable) {
                    try {
                        ((Animatable) drawable).start();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            // The state is stored even if the drawable failed to show, so a repeat call with the
            // same state is a no-op.
            this.state = fingerPrintState;
        }
    }

    /**
     * Always animates from the current state.
     */
    public void setState(FingerPrintState fingerPrintState) {
        applyState(fingerPrintState, true);
    }
}
