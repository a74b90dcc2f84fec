package com.lib.language;

import android.util.SparseIntArray;

import androidx.databinding.b_2;

/**
 * Adds nothing to b_2; its only member is a static initializer.
 */
public class DataBinderMapperImpl extends b_2 {
    static {
        new SparseIntArray(0);
    }
}
