/*
 * Tests the edit panel fragment inside a bare host activity, passing it a GPUImage, a photo and a
 * reset view. One test turns the temperature slider on a flat grey photo and checks that the
 * filtered pixel becomes redder and less blue, then that reset shows 0 and returns the exact grey.
 * The other seeds Constants' progress fields and checks that the sliders open from them, write
 * scaled values back, and that reset restores each one.
 */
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
        // A flat grey photo, so warming shows in any pixel as red above 100 and blue below 100.
        int grey = Color.rgb(100, 100, 100);
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(grey);
        Constants.context = activity;
        Constants.mBitmap = photo;
        Constants.Effects.clear();
        GPUImage image = new GPUImage(activity);
        TextView reset = new TextView(activity);
        // The test creates the reset view itself so it can click it later.
        activity.host(new EditFragment(image, photo, reset));

        ((SeekBar) activity.findViewById(R.id.seekTempretaure)).setProgress(180);
        // Progress 180 reads as "80", so the label shows progress minus a neutral of 100.
        assertEquals("80", ((TextView) activity.findViewById(R.id.txtTempreture)).getText().toString());
        int warm = image.getBitmapWithFilterApplied().getPixel(1, 1);
        assertTrue(Color.red(warm) > 100 && Color.blue(warm) < 100);

        reset.performClick();
        assertEquals("0", ((TextView) activity.findViewById(R.id.txtTempreture)).getText().toString());
        // After reset, the filtered pixel equals the grey exactly, so no warming remains.
        assertEquals(grey, image.getBitmapWithFilterApplied().getPixel(1, 1));
    }

    @Test
    public void slidersUseConstantsScalesAndResetPutsEveryValueBack() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        Constants.context = activity;
        Constants.mBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Constants.Effects.clear();
        // These seeded values act as the neutrals, and both labels read 0 for them.
        Constants.prcsBrightness = 25;
        Constants.prcsShadows = 0;
        Constants.prcsSharpness = 140;
        TextView reset = new TextView(activity);
        activity.host(new EditFragment(new GPUImage(activity), null, reset));
        // Constants' neutrals read 0, and sharpness opens where Constants has it.
        assertEquals("0", ((TextView) activity.findViewById(R.id.txtBrightness)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.txtShadows)).getText().toString());
        assertEquals(140, ((SeekBar) activity.findViewById(R.id.seekSharpeness)).getProgress());

        ((SeekBar) activity.findViewById(R.id.seekBrightness)).setProgress(70);
        ((SeekBar) activity.findViewById(R.id.seekShadows)).setProgress(130);
        ((SeekBar) activity.findViewById(R.id.seekHighlights)).setProgress(150);
        // The stored values are scaled from progress: brightness 70 becomes 35, and shadows 130
        // becomes 30.
        assertEquals(35, Constants.prcsBrightness);
        assertEquals(30, Constants.prcsShadows);
        // Reset puts brightness and shadows back to their seeded neutrals, and highlights and
        // sharpness to 100, even though sharpness opened at 140.
        reset.performClick();
        assertEquals(25, Constants.prcsBrightness);
        assertEquals(0, Constants.prcsShadows);
        assertEquals(100, Constants.prcsHighlights);
        assertEquals(100, Constants.prcsSharpness);
    }
}
