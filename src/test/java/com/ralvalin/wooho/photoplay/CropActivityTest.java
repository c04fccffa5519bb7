/*
 * Robolectric tests of CropActivity's Continue button, checking the bitmaps it leaves in the
 * static Constants for the editor. quarters builds a photo whose four coloured quarters make
 * flips, turns and crops visible through sampled pixels. The tests cover a ratio, flip and
 * rotation used together, a crop with a side under 100 pixels, and a photo too narrow to scale,
 * which must keep the user on the crop screen.
 */
package com.ralvalin.wooho.photoplay;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralvalin.wooho.photoplay.library.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /** 640x320 in four coloured quarters: red, green above; blue, yellow below. */
    private static Bitmap quarters() {
        int[] pixels = new int[640 * 320];
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 640; x++) {
                // Rows y < 160 form the top half and columns x < 320 the left half.
                pixels[y * 640 + x] = y < 160 ? (x < 320 ? Color.RED : Color.GREEN) : (x < 320 ? Color.BLUE : Color.YELLOW);
            }
        }
        return Bitmap.createBitmap(pixels, 640, 320, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void ratioFlipAndRotationShapeWhatContinueHandsTheEditor() {
        Constants.OriginalBitmap = quarters();
        CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();

        activity.findViewById(R.id._4).performClick();         // 16:9
        activity.findViewById(R.id.flipx).performClick();      // top to bottom
        activity.findViewById(R.id.rotate).performClick();     // 90 degrees clockwise
        activity.findViewById(R.id.txtContinue).performClick();

        // Flip then turn maps (x, y) to (y, x): a 320x640 picture, whose centred 16:9 frame is
        // 320x180 from row 230, so a result pixel (x, y) comes from (y + 230, x) of the original.
        Bitmap result = Constants.OriginalBitmap;
        // The turned picture is 320x640, so the 16:9 frame spans the full width of 320 and is 320
        // * 9 / 16 = 180 high, centred at row (640 - 180) / 2 = 230.
        assertEquals(320, result.getWidth());
        assertEquals(180, result.getHeight());
        // Result (10, 10) comes from original (240, 10), the top-left red quarter; (310, 170)
        // comes from (400, 310), the bottom-right yellow quarter.
        assertEquals(Color.RED, result.getPixel(10, 10));
        assertEquals(Color.YELLOW, result.getPixel(310, 170));
        // ABitmap is the very same object as the crop, not a copy.
        assertSame(result, Constants.ABitmap);
        // mBitmap is the crop at double size: 180 * 2 = 360 high.
        assertEquals(360, Constants.mBitmap.getHeight());
        assertEquals("com.ralvalin.wooho.photoplay.EditPhotoActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueWithASideUnder100PixelsStillHandsTheEditorTheNewCrop() {
        // mBitmap is filled first, so the asserts show that Continue replaced it.
        Constants.mBitmap = quarters();
        Constants.OriginalBitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();

        // A 9:16 frame in a 160x120 photo keeps the full height of 120 and is 120 * 9 / 16 = 67.5
        // wide, which comes out as 68.
        activity.findViewById(R.id._5).performClick();         // 9:16, a 68x120 crop
        activity.findViewById(R.id.txtContinue).performClick();

        assertEquals(68, Constants.OriginalBitmap.getWidth());
        // A side under 100 still gives the editor the doubled crop: 68 * 2 = 136 wide, and Btmp
        // 120 * 2 = 240 high.
        assertEquals(136, Constants.mBitmap.getWidth());
        assertEquals(240, Constants.Btmp.getHeight());
    }

    @Test
    public void continueThatCannotScaleTheCropStaysOnTheCropScreen() {
        Constants.OriginalBitmap = Bitmap.createBitmap(1, 200, Bitmap.Config.ARGB_8888);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();

        activity.findViewById(R.id.txtContinue).performClick();   // a 1 px side scales to 0

        // Continue starts no screen and only shows the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not crop this photo", ShadowToast.getTextOfLatestToast());
    }
}
