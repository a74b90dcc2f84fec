package com.google.android.gms.internal.ads;

import android.media.AudioAttributes;

public final class ll1 {
    /**
     * Sets the usage on the builder by delegating; nothing else is done here.
     */
    public static void a(AudioAttributes.Builder builder, int usage) {
        androidx.lifecycle.x_2.e(builder, usage);
    }
}
