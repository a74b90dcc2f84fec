// Stand-in for com.andrognito.patternlockview:patternlockview 1.0.0 (not served by any registry here):
// turns a drawn pattern into the string the app stores and compares.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {
    /** Each dot becomes its index, row * dotCount + column, so a 3x3 "L" from the top left gives "0367". */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.getRow() * patternLockView.getDotCount() + dot.getColumn());
        }
        return builder.toString();
    }
}
