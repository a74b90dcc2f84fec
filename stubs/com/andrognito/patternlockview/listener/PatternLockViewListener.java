// Stand-in for com.andrognito.patternlockview:patternlockview 1.0.0 (not served by any registry here):
// the listener of PatternLockView, with the callbacks the app implements.
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {
    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
