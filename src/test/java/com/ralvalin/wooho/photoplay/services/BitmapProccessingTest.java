/*
 * Robolectric tests for BitmapProccessing's overlay and vignette blends, each run on a solid 8x8
 * photo against a smaller layer that is expected to be stretched to the photo's size. assertColor
 * demands full opacity but allows 2 per channel, so rounding in the blend does not fail a check.
 * Each test also checks that the input photo is left unchanged.
 */
package com.ralvalin.wooho.photoplay.services;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BitmapProccessingTest {

    /**
     * One fill colour, so every pixel reads the same before blending.
     */
    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void assertColor(int expected, int actual) {
        assertEquals(0xff, Color.alpha(actual));
        assertEquals(Color.red(expected), Color.red(actual), 2);
        assertEquals(Color.green(expected), Color.green(actual), 2);
        assertEquals(Color.blue(expected), Color.blue(actual), 2);
    }

    @Test
    public void overlayIsScreenedOverThePhotoAtItsOpacity() {
        Bitmap base = photo(Color.rgb(100, 100, 100));
        // A 2x2 layer, black on the left, red on the right, stretched over the 8x8 photo.
        Bitmap layer = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        layer.eraseColor(Color.BLACK);
        layer.setPixel(1, 0, Color.rgb(200, 0, 0));
        layer.setPixel(1, 1, Color.rgb(200, 0, 0));

        Bitmap result = BitmapProccessing.ProcessingBitmap(base, layer, 128, 1001);

        assertEquals(8, result.getWidth());
        assertEquals(8, result.getHeight());
        // Black leaves the photo as it is under screen, so the left half stays 100.
        assertColor(Color.rgb(100, 100, 100), result.getPixel(0, 4));
        // screen(100, 200) = 255 - 155 * 55 / 255 = 222; at opacity 128: 100 + (222 - 100) / 2
        assertColor(Color.rgb(161, 100, 100), result.getPixel(7, 4));
        assertEquals(Color.rgb(100, 100, 100), base.getPixel(7, 4));
        // A null layer returns the very same base object.
        assertSame(base, BitmapProccessing.ProcessingBitmap(base, null, 255, 1001));
    }

    @Test
    public void vignetteDarkensTheEdgesByItsStrength() {
        Bitmap base = photo(Color.rgb(200, 200, 200));
        // Black opaque border round a transparent centre, stretched over the 8x8 photo.
        Bitmap vignette = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        vignette.eraseColor(Color.BLACK);
        for (int i = 1; i < 4; i++) {
            for (int j = 1; j < 4; j++) {
                vignette.setPixel(i, j, Color.TRANSPARENT);
            }
        }

        Bitmap half = BitmapProccessing.ProcessVignette(base, vignette, 0x7f, 1007);
        Bitmap full = BitmapProccessing.ProcessVignette(base, vignette, 0xff, 1007);

        // At 0x7f the corner keeps 128/255 of 200, about 100.
        assertColor(Color.rgb(100, 100, 100), half.getPixel(0, 0));
        assertColor(Color.BLACK, full.getPixel(0, 0));
        // Pixel (3, 3) is expected to sample the transparent centre and keep the photo's 200.
        assertColor(Color.rgb(200, 200, 200), half.getPixel(3, 3));
        assertEquals(Color.rgb(200, 200, 200), base.getPixel(0, 0));
    }
}
