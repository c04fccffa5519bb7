/*
 * Checks that each adjustment slider on the effects screen, moved by simulated touch drags, sets a
 * matching field on the preview's current filter, and that a drag ending two steps past a slider's
 * neutral point lands exactly on it. The shared bitmap is set before the screen starts. The test
 * then loops over a table of slider ids with their expected progress and filter values, and reads
 * each filter field by reflection after every drag.
 */
package com.ralvalin.wooho.photoplay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.ralvalin.wooho.photoplay.library.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EffectsActivityTest {

    /** Drags the slider's thumb from where it is to the given progress and lets go. */
    private static void drag(SeekBar bar, int to) {
        // Progress maps linearly to an x position between the paddings: x = left + span * progress
        // / max. For example, with a track span of 400 and a max of 200, progress 150 sits at left
        // + 300.
        float left = bar.getPaddingLeft();
        float span = bar.getWidth() - left - bar.getPaddingRight();
        // Every touch runs along the vertical middle of the bar, so each one lands on it.
        float y = bar.getHeight() / 2f;
        // All three events share the down time t, and their event times step by 50 ms so the move
        // and the up follow the down in order.
        long t = SystemClock.uptimeMillis();
        // The press starts at the thumb's current progress, so the press alone does not change the
        // value; the move carries it to the target and the up ends the gesture there.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + span * bar.getProgress() / bar.getMax(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, left + span * to / bar.getMax(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, left + span * to / bar.getMax(), y, 0));
    }

    @Test
    public void eachSliderFiltersThePreviewAndSnapsToNeutralNearIt() {
        // Set before buildActivity, because setup() runs the screen's creation straight away.
        Constants.mBitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectsActivity.class);
        EffectsActivity activity = Robolectric.buildActivity(EffectsActivity.class, intent).setup().get();
        GPUImageView preview = activity.findViewById(R.id.image);

        // slider, neutral progress, far progress, filter field, its value there, its neutral value
        Object[][] sliders = {
                {R.id.seekBrightness, 50, 80, "brightness", 0.3f, 0f},
                {R.id.seekContrast, 100, 150, "contrast", 1.5f, 1f},
                {R.id.seekExposure, 100, 150, "exposure", 1f, 0f},
                {R.id.seekSaturation, 100, 150, "saturation", 1.5f, 1f},
                {R.id.seekSharpen, 100, 180, "sharpness", 1f, 0f},
                {R.id.seekShadow, 100, 150, "shadows", 0.5f, 0f},
                {R.id.seekHighlights, 100, 150, "highlights", 1.5f, 1f},
        };
        for (Object[] s : sliders) {
            SeekBar bar = activity.findViewById((Integer) s[0]);
            int neutral = (Integer) s[1];
            drag(bar, (Integer) s[2]);
            // Compares the boxed Integer from the table with the autoboxed progress, so the bar
            // must hold the far value exactly.
            assertEquals(s[2], bar.getProgress());
            GPUImageFilter filter = preview.getFilter();
            // Reads the field from whichever filter the preview holds at this moment; the 1e-3
            // tolerance absorbs float rounding in the progress-to-value mapping.
            assertEquals((Float) s[4], (float) ReflectionHelpers.getField(filter, (String) s[3]), 1e-3f);

            // A drag that ends two steps above neutral must snap back: for example, contrast
            // dragged to 102 reads back as 100.
            drag(bar, neutral + 2);
            assertEquals(neutral, bar.getProgress());
            // The tight 1e-6 tolerance means the snap must give the exact neutral value, such as
            // contrast 1 or brightness 0, not one that is merely close.
            assertEquals((Float) s[5], (float) ReflectionHelpers.getField(preview.getFilter(), (String) s[3]), 1e-6f);
        }
    }
}
