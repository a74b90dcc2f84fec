/*
 * An image view that shows a fingerprint icon in one of four states and swaps its drawable when
 * the state changes. applyState picks the drawable from both the previous and the new state:
 * specific pairs get an animated transition, while other pairs and non-animated calls get a static
 * icon or no image. The state field starts at OFF and only applyState updates it, so asking for
 * the current state again does nothing. The constructor sets the layout's initial state without
 * animation, and setState always animates.
 */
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

public final class FingerPrintView extends AppCompatImageView {
    /**
     * Current state, which applyState compares against to pick the transition; writing it directly
     * changes the state without changing the image.
     */
    public FingerPrintState state = FingerPrintState.OFF;

    public enum FingerPrintState {
        OFF, ON, ERROR, SUCCESS
    }

    public FingerPrintView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.FingerPrintView);
        // The fingerprintState attribute holds the initial state as an ordinal, and -1 means unset. A value
        // outside 0..3 throws ArrayIndexOutOfBoundsException.
        int initialState = attributes.getInteger(R.styleable.FingerPrintView_fingerprintState, -1);
        // An initial value of 0 (OFF) matches the field's default, so applyState returns without
        // touching the image.
        if (initialState != -1) {
            applyState(FingerPrintState.values()[initialState], false);
        }
        attributes.recycle();
    }

    /**
     * Picks a drawable id from the new and previous state, with 0 meaning no image; for example,
     * ERROR to ON with animate true uses the error-to-fingerprint animation, while SUCCESS to ON
     * uses the static fingerprint.
     */
    public final void applyState(FingerPrintState newState, boolean animate) {
        int drawableId;
        FingerPrintState previousState = this.state;
        if (newState != previousState) {
            switch (newState) {
                case OFF:
                    if (!animate) {
                        drawableId = 0;
                        break;
                    } else if (previousState == FingerPrintState.ON) {
                        drawableId = R.drawable.fingerprint_draw_off_animation;
                        break;
                    } else if (previousState == FingerPrintState.ERROR) {
                        drawableId = R.drawable.fingerprint_error_draw_off_animation;
                        break;
                    } else {
                        drawableId = 0;
                        break;
                    }
                case ON:
                    if (!animate) {
                        drawableId = R.drawable.fingerprint;
                        break;
                    } else if (previousState == FingerPrintState.OFF) {
                        drawableId = R.drawable.fingerprint_draw_on_animation;
                        break;
                    } else if (previousState == FingerPrintState.ERROR) {
                        drawableId = R.drawable.fingerprint_error_state_to_fp_animation;
                        break;
                    } else {
                        drawableId = R.drawable.fingerprint;
                        break;
                    }
                case ERROR:
                    if (!animate) {
                        drawableId = R.drawable.fingerprint_error;
                        break;
                    } else if (previousState != FingerPrintState.ON) {
                        if (previousState == FingerPrintState.OFF) {
                            drawableId = R.drawable.fingerprint_error_draw_on_animation;
                            break;
                        } else {
                            drawableId = R.drawable.fingerprint_error;
                            break;
                        }
                    } else {
                        drawableId = R.drawable.fingerprint_fp_to_error_state_animation;
                        break;
                    }
                case SUCCESS:
                    if (!animate) {
                        drawableId = R.drawable.fingerprint_done;
                        break;
                    } else if (previousState == FingerPrintState.ON) {
                        drawableId = R.drawable.fingerprint_draw_on_animation_success;
                        break;
                    } else if (previousState != FingerPrintState.ERROR) {
                        drawableId = R.drawable.fingerprint_done;
                        break;
                    } else {
                        drawableId = R.drawable.fingerprint_draw_on_animation_success;
                        break;
                    }
                default:
                    throw new IllegalArgumentException("Unknown state: " + newState);
            }
            Drawable drawable = null;
            if (drawableId == 0) {
                setImageDrawable(null);
            } else {
                // The animated form is tried only when animating and not on API 23; on other
                // paths, or if create returns null, the plain vector form is loaded from the same
                // id.
                if (animate && Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                    drawable = AnimatedVectorDrawableCompat.create(getContext(), drawableId);
                }
                if (drawable == null) {
                    drawable = VectorDrawableCompat.create(getResources(), drawableId, getContext().getTheme());
                }
                try {
                    setImageDrawable(drawable);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Only an Animatable drawable is started, so static icons are just displayed.
                if (drawable instanceof Animatable) {
                    try {
                        ((Animatable) drawable).start();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            // The state is recorded even if setting or starting the drawable threw, because those
            // exceptions are caught and printed above.
            this.state = newState;
        }
    }

    /**
     * Animated shortcut for applyState; repeating the current state is a no-op.
     */
    public void setState(FingerPrintState newState) {
        applyState(newState, true);
    }
}
