/*
 * Checks that the levels screen's five sliders each set one level (input black, mid, white, output
 * black, white) equally on red, green and blue of the filter the preview holds. It also checks
 * that the "all" button swaps in a new filter. The sliders are moved with setProgress, the filter
 * is fetched from the preview by reflection and compared with the screen's own field, and each
 * level array is then read by reflection.
 */
package com.ralvalin.wooho.photoplay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;

import com.ralvalin.wooho.photoplay.library.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LevelsFilterActivityTest {

    @Test
    public void eachSliderSetsItsLevelOfAllChannelsOfThePreviewAndAllStartsAfresh() {
        Constants.mBitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelsFilterActivity.class);
        LevelsFilterActivity activity = Robolectric.buildActivity(LevelsFilterActivity.class, intent).setup().get();
        GPUImage preview = ReflectionHelpers.getField(activity, "mImageView");
        // The group of all-channel sliders is shown from the start.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seekLayoutAll).getVisibility());

        ((SeekBar) activity.findViewById(R.id.seekMin)).setProgress(20);
        // Fetched after the first slider change, so this is the filter the preview holds by then.
        GPUImageLevelsFilter levels = ReflectionHelpers.getField(preview, "filter");
        // The preview holds the activity's own filter object, so later slider changes show up in
        // the same object.
        assertSame(activity.levelsFilter, levels);
        // Progress 20 reads as 0.2, so each slider maps progress / 100. The untouched levels stay
        // at 1 for mid and white and at 0 and 1 for the two outputs.
        assertLevels(levels, 0.2f, 1f, 1f, 0f, 1f);
        ((SeekBar) activity.findViewById(R.id.seekMid)).setProgress(60);
        ((SeekBar) activity.findViewById(R.id.seekMax)).setProgress(80);
        ((SeekBar) activity.findViewById(R.id.seekMinOut)).setProgress(10);
        ((SeekBar) activity.findViewById(R.id.seekMaxOut)).setProgress(90);
        assertLevels(levels, 0.2f, 0.6f, 0.8f, 0.1f, 0.9f);

        // The button must install a new filter object rather than reset the old one in place.
        activity.findViewById(R.id.btnAll).performClick();
        GPUImageLevelsFilter fresh = ReflectionHelpers.getField(preview, "filter");
        assertNotSame(levels, fresh);
        // The new filter's mid is back to 1 on every channel.
        assertArrayEquals(new float[]{1f, 1f, 1f}, (float[]) ReflectionHelpers.getField(fresh, "mid"), 1e-6f);
    }

    /** Input black, mid, white and output black, white, each the same for red, green and blue. */
    private static void assertLevels(GPUImageLevelsFilter levels, float... v) {
        // Field names in the same order as the values passed in.
        String[] fields = {"min", "mid", "max", "minOutput", "maxOutput"};
        for (int k = 0; k < fields.length; k++) {
            // The field name is the failure message, so a mismatch names the level that is off.
            assertArrayEquals(fields[k], new float[]{v[k], v[k], v[k]}, (float[]) ReflectionHelpers.getField(levels, fields[k]), 1e-6f);
        }
    }
}
