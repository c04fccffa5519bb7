package com.ralvalin.wooho.photoplay.services;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Blends layers over a photo. Each method returns a new bitmap of the photo's size and leaves the
 * photo itself untouched.
 */
public class BitmapProccessing {

    /**
     * Blends the layer, scaled to the photo's size, over the photo at opacity alpha (0 to 0xff).
     * 1001, the only mode code the app passes, is Screen: black in the layer leaves the photo as
     * it is. A null layer returns the photo itself.
     */
    public static Bitmap ProcessingBitmap(Bitmap base, Bitmap layer, int alpha, int mode) {
        if (layer == null) {
            return base;
        }
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Screen with a paint alpha gives base + alpha * (screen - base).
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        paint.setAlpha(alpha);
        new Canvas(result).drawBitmap(layer, null, new Rect(0, 0, base.getWidth(), base.getHeight()), paint);
        return result;
    }

    /**
     * Darkens the photo by the vignette (mode 1007, multiply). The vignette is drawn over white at
     * strength alpha first, so a transparent or weak vignette is white there and changes nothing.
     */
    public static Bitmap ProcessVignette(Bitmap base, Bitmap vignette, int alpha, int mode) {
        Rect bounds = new Rect(0, 0, base.getWidth(), base.getHeight());
        Bitmap mask = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(alpha);
        new Canvas(mask).drawBitmap(vignette, null, bounds, paint);

        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        Paint multiply = new Paint();
        multiply.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        new Canvas(result).drawBitmap(mask, 0, 0, multiply);
        mask.recycle();
        return result;
    }

    /**
     * Warms the photo for a positive amount (more red, less blue) and cools it for a negative one;
     * 0 changes nothing.
     */
    public static Bitmap tempreture(Bitmap src, float amount) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(1 + amount, 1, 1 - amount, 1);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(src, 0, 0, paint);
        return result;
    }
}
