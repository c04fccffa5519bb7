/*
 * Checks that the RGB screen's red and blue sliders write their progress to shared Constants
 * fields and build the shared RGB filter. They must add "RGB" to the list of applied effects only
 * once, and Close must empty that list again. The static fields are reset first because they
 * outlive each test.
 */
package com.ralvalin.wooho.photoplay;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.ralvalin.wooho.photoplay.library.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RGBActivityTest {

    @Test
    public void slidersSetTheRgbFilterAndAddRgbOnce() {
        Constants.context = RuntimeEnvironment.getApplication();
        Constants.mBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Constants.TempBitmap = Constants.mBitmap;
        Constants.Effects.clear();
        Constants.rgbFilter = null;
        RGBActivity activity = Robolectric.buildActivity(RGBActivity.class).setup().get();

        ((SeekBar) activity.findViewById(R.id.seekRed)).setProgress(40);
        ((SeekBar) activity.findViewById(R.id.seekBlue)).setProgress(10);
        assertEquals(40, Constants.RGB_R);
        assertEquals(10, Constants.RGB_B);
        // Progress maps to 1 + progress / 100: 40 gives 1.4 and 10 gives 1.1.
        assertEquals(1.4f, (float) ReflectionHelpers.getField(Constants.rgbFilter, "red"), 1e-6f);
        assertEquals(1.1f, (float) ReflectionHelpers.getField(Constants.rgbFilter, "blue"), 1e-6f);
        // Two slider moves still leave a single "RGB" entry.
        assertEquals(Collections.singletonList("RGB"), Constants.Effects);

        activity.findViewById(R.id.btnClose).performClick();
        // Close takes the entry back out.
        assertTrue(Constants.Effects.isEmpty());
    }
}
