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
    public void midPointLevelsAllChannelsOfThePreviewAndAllStartsAfresh() {
        Constants.mBitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelsFilterActivity.class);
        LevelsFilterActivity activity = Robolectric.buildActivity(LevelsFilterActivity.class, intent).setup().get();
        GPUImage preview = ReflectionHelpers.getField(activity, "mImageView");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seekLayoutAll).getVisibility());

        ((SeekBar) activity.findViewById(R.id.seekMid)).setProgress(60);
        GPUImageLevelsFilter levels = ReflectionHelpers.getField(preview, "filter");
        assertSame(activity.levelsFilter, levels);
        assertArrayEquals(new float[]{0.6f, 0.6f, 0.6f}, (float[]) ReflectionHelpers.getField(levels, "mid"), 1e-6f);
        assertArrayEquals(new float[]{0f, 0f, 0f}, (float[]) ReflectionHelpers.getField(levels, "min"), 1e-6f);
        assertArrayEquals(new float[]{1f, 1f, 1f}, (float[]) ReflectionHelpers.getField(levels, "max"), 1e-6f);

        activity.findViewById(R.id.btnAll).performClick();
        GPUImageLevelsFilter fresh = ReflectionHelpers.getField(preview, "filter");
        assertNotSame(levels, fresh);
        assertArrayEquals(new float[]{1f, 1f, 1f}, (float[]) ReflectionHelpers.getField(fresh, "mid"), 1e-6f);
    }
}
