package com.ralvalin.wooho.photoplay.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvalin.wooho.photoplay.R;
import com.ralvalin.wooho.photoplay.library.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditFragmentTest {

    @Test
    public void temperatureSliderWarmsTheHostImageAndResetTakesItBack() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        int grey = Color.rgb(100, 100, 100);
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(grey);
        Constants.context = activity;
        Constants.mBitmap = photo;
        Constants.Effects.clear();
        GPUImage image = new GPUImage(activity);
        TextView reset = new TextView(activity);
        activity.host(new EditFragment(image, photo, reset));

        ((SeekBar) activity.findViewById(R.id.seekTempretaure)).setProgress(180);
        assertEquals("80", ((TextView) activity.findViewById(R.id.txtTempreture)).getText().toString());
        int warm = image.getBitmapWithFilterApplied().getPixel(1, 1);
        assertTrue(Color.red(warm) > 100 && Color.blue(warm) < 100);

        reset.performClick();
        assertEquals("0", ((TextView) activity.findViewById(R.id.txtTempreture)).getText().toString());
        assertEquals(grey, image.getBitmapWithFilterApplied().getPixel(1, 1));
    }
}
