// Stand-in for com.andrognito.patternlockview:patternlockview 1.0.0 (not served by any registry here):
// a working 3x3 pattern view with the members the app calls (listeners, view mode, clearing,
// tactile feedback) and the Dot type its callbacks carry.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntDef;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    /** View modes given to setViewMode: the drawn pattern is shown as correct, drawn by the view, or wrong. */
    @IntDef({PatternViewMode.CORRECT, PatternViewMode.AUTO_DRAW, PatternViewMode.WRONG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PatternViewMode {
        int CORRECT = 0;
        int AUTO_DRAW = 1;
        int WRONG = 2;
    }

    /**
     * Always 3 here and attrs are only passed to the superclass; the library reads the dot count
     * from the view's dotCount layout attribute, with 3 as its default.
     */
    private static final int DOT_COUNT = 3;
    /**
     * Fixed colours here; the library takes normal, correct and wrong state colours from layout
     * attributes.
     */
    private static final int NORMAL_COLOR = Color.parseColor("#B0BEC5");
    private static final int CORRECT_COLOR = Color.parseColor("#1E88E5");
    private static final int WRONG_COLOR = Color.parseColor("#E53935");

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[DOT_COUNT][DOT_COUNT];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = PatternViewMode.CORRECT;
    private boolean tactileFeedbackEnabled = true;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** One dot of the grid, by row and column. */
    public static class Dot {
        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getId() {
            return row * DOT_COUNT + column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public int getDotCount() {
        return DOT_COUNT;
    }

    public void setViewMode(@PatternViewMode int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    /** Removes the drawn pattern and goes back to the correct mode. */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        drawing = false;
        viewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener listener : listeners) {
            listener.onCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                for (PatternLockViewListener listener : listeners) {
                    listener.onStarted();
                }
                track(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    track(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                track(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                track(event.getX(), event.getY());
                drawing = false;
                invalidate();
                if (!pattern.isEmpty()) {
                    List<Dot> drawn = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : listeners) {
                        listener.onComplete(drawn);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return false;
        }
    }

    private void track(float x, float y) {
        touchX = x;
        touchY = y;
        Dot hit = dotAt(x, y);
        if (hit != null && !selected[hit.row][hit.column]) {
            // A straight jump over an unselected middle dot selects that dot too.
            if (!pattern.isEmpty()) {
                Dot last = pattern.get(pattern.size() - 1);
                int dRow = hit.row - last.row;
                int dColumn = hit.column - last.column;
                if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
                    int midRow = last.row + dRow / 2;
                    int midColumn = last.column + dColumn / 2;
                    if (!selected[midRow][midColumn]) {
                        addDot(new Dot(midRow, midColumn));
                    }
                }
            }
            addDot(hit);
        }
        invalidate();
    }

    private void addDot(Dot dot) {
        selected[dot.row][dot.column] = true;
        pattern.add(dot);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    /** The dot whose touch area (a third of its cell around the centre) holds the point, or null. */
    private Dot dotAt(float x, float y) {
        float cellWidth = cellWidth();
        float cellHeight = cellHeight();
        if (cellWidth <= 0 || cellHeight <= 0) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight);
        if (row < 0 || row >= DOT_COUNT || column < 0 || column >= DOT_COUNT) {
            return null;
        }
        float hitRadius = Math.min(cellWidth, cellHeight) / 3f;
        if (Math.hypot(x - centerX(column), y - centerY(row)) > hitRadius) {
            return null;
        }
        return new Dot(row, column);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int patternColor = viewMode == PatternViewMode.WRONG ? WRONG_COLOR : CORRECT_COLOR;
        float dotRadius = Math.min(cellWidth(), cellHeight()) / 10f;
        pathPaint.setColor(patternColor);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), pathPaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                dotPaint.setColor(selected[row][column] ? patternColor : NORMAL_COLOR);
                canvas.drawCircle(centerX(column), centerY(row), selected[row][column] ? dotRadius * 1.5f : dotRadius, dotPaint);
            }
        }
    }
}
