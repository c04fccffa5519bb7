/*
 * Seek bar that accepts a new touch only near the current thumb. On a press it converts the touch
 * x into a progress value and forwards the event only if that value is within 10 progress units of
 * the current progress. Otherwise it returns false, and the view then gets no further events of
 * that gesture.
 */
package com.ralvalin.wooho.photoplay.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class Slider extends AppCompatSeekBar {
    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Slider(Context context) {
        super(context);
    }

    /**
     * This forces the progress sliders to update only when the touch locations are close to the
     * current slider thumb position.
     */
    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int width = getWidth();
            int availableWidth = width - getPaddingLeft() - getPaddingRight();
            int x = (int) event.getX();
            float scale;
            float progress = 0;
            // Touches in the padding clamp to the ends. Example: left padding 0, width 200, max
            // 100, x 50 gives scale 0.25 and progress 25.
            if (x < getPaddingLeft()) {
                scale = 0.0f;
            } else if (x > width - getPaddingRight()) {
                scale = 1.0f;
            } else {
                scale = (x - getPaddingLeft()) / (float) availableWidth;
            }
            final int max = getMax();
            progress += scale * max;
            if (progress < 0) {
                progress = 0.0f;
            } else if (progress > max) {
                progress = max;
            }
            float thumbTouchTreshold = 10.0f;

            // The threshold is in progress units, not pixels. With current progress 30, a press
            // mapped to 25 passes, but one mapped to 60 is rejected.
            if (Math.abs(progress - getProgress()) < thumbTouchTreshold) {
                return super.onTouchEvent(event);
            } else {
                return false;
            }
        }
        // Moves and releases of an accepted gesture go straight to the normal handling.
        return super.onTouchEvent(event);
    }
}
