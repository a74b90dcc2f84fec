/*
 * Draws a pattern on a bare PatternLockView with synthetic touch events, then checks the string
 * PatternLockUtils builds from the completed pattern.
 */
package com.andrognito.patternlockview

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PatternLockViewTest {
    @Test
    fun drawnPatternGivesItsString() {
        val view = PatternLockView(RuntimeEnvironment.getApplication())
        // The 300 by 300 layout puts the dot centres at 50, 150 and 250 on each axis, which is
        // where the touch points below aim.
        view.layout(0, 0, 300, 300)
        var drawn = ""
        view.addPatternLockListener(object : PatternLockViewListener {
            override fun onStarted() {}
            override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>?) {}
            override fun onComplete(pattern: MutableList<PatternLockView.Dot>?) {
                drawn = PatternLockUtils.patternToString(view, pattern)
            }
            override fun onCleared() {}
        })
        // Top left, straight over the middle of the top row to top right, then down the right column.
        val points = listOf(50f to 50f, 250f to 50f, 250f to 150f, 250f to 250f)
        val downTime = SystemClock.uptimeMillis()
        // Every event shares one down time, and each move comes 10 ms after the last, so the view
        // sees a single gesture.
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.onTouchEvent(MotionEvent.obtain(downTime, downTime + i * 10, action, x, y, 0))
        }
        // ACTION_UP ends the gesture and fires onComplete; without it drawn stays empty.
        view.onTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, 250f, 250f, 0))
        // Dots are counted row by row from 0. The touches hit 0, 2, 5 and 8, and 1, the middle dot
        // crossed between 0 and 2, is added as well.
        assertEquals("01258", drawn)
    }
}
