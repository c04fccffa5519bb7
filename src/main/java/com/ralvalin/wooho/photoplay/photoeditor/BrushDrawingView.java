/*
 * PhotoEditor sets the package-visible mode flags and brush settings directly. strokePaint reads
 * them each time a path is drawn, so a change applies from the next drawn stroke or segment. The
 * bitmap only exists after onSizeChanged, so touches before the first layout are ignored. An
 * unfinished brush stroke lives in mPath and onDraw shows it live until ACTION_UP commits it.
 */
package com.ralvalin.wooho.photoplay.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the strokes in a bitmap of its own size. A brush stroke is drawn into it when the finger
 * lifts; the eraser clears it along the path as the finger moves. Touches pass through while
 * drawing is off.
 */
class BrushDrawingView extends View {

    boolean drawing, erasing;
    float brushSize = 25, eraserSize = 50;
    int color = Color.BLACK, opacity = 100;

    private final Path mPath = new Path();
    private Bitmap mStrokes;
    private Canvas mCanvas;

    BrushDrawingView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            // A new size replaces the old bitmap along with the strokes it held.
            mStrokes = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mStrokes);
        }
    }

    /**
     * Opacity runs 0 to 100; the eraser clears fully whatever the opacity.
     */
    private Paint strokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (erasing) {
            paint.setStrokeWidth(eraserSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(brushSize);
            paint.setColor(color);
            // Maps 0 to 100 onto 0 to 255 with integer math; for example, 50 gives 50 * 255 / 100
            // = 127.
            paint.setAlpha(opacity * 255 / 100);
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawing || mCanvas == null) {
            // Returning false lets the touch reach the views beneath.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                break;
        }
        // The eraser redraws the whole path so far on every event, so it clears as the finger
        // moves; the brush commits its path once, on ACTION_UP.
        if (erasing || event.getAction() == MotionEvent.ACTION_UP) {
            mCanvas.drawPath(mPath, strokePaint());
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Cleared after committing so onDraw does not draw the same stroke again over the
            // bitmap.
            mPath.reset();
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStrokes != null) {
            canvas.drawBitmap(mStrokes, 0, 0, null);
        }
        // Only the brush's unfinished stroke is drawn live from mPath; the eraser's effect is
        // already in the bitmap.
        if (!erasing) {
            canvas.drawPath(mPath, strokePaint());
        }
    }
}
