package com.ralvalin.wooho.photoplay.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ralvalin.wooho.photoplay.R;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.utils.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LightsFragmentTest {

    @Test
    public void picksALightActsOnItsLayerAndAsksForAnAdForALockedOne() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        Constants.context = activity;
        Constants.mBitmap = photo;
        Constants.Effects.clear();
        Constants.lightsID = 1;
        Constants.isLightsLocked = true;
        RelativeLayout layerTools = new RelativeLayout(activity);
        Slider opacity = new Slider(activity);
        opacity.setMax(255);
        ImageView flipX = new ImageView(activity);
        LightsFragment lights = new LightsFragment(new GPUImage(activity), flipX, new ImageView(activity),
                new ImageView(activity), new ImageView(activity), layerTools, opacity);
        activity.host(lights);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(13, list.getAdapter().getItemCount());

        // Item 1 is the first light, a red disc; picking it commits it and shows the layer tools.
        click(list, 1);
        assertEquals(R.drawable.light_1, Constants.lightsID);
        assertEquals(View.VISIBLE, layerTools.getVisibility());
        // The editor's render draws the light under the name the panel gave it.
        Constants.applyEffects();
        assertTrue(Color.red(Constants.TempBitmap.getPixel(4, 4)) > Color.red(Color.GRAY));

        // Hue progress 17 turns the layer by 119 degrees: red becomes green.
        ((SeekBar) activity.findViewById(R.id.seekHue)).setProgress(17);
        int centre = Constants.mLight.getPixel(32, 32);
        assertTrue(Color.green(centre) > Color.red(centre));
        opacity.setProgress(100);
        assertEquals(100, Constants.lightsAlpha);

        // Index 11 is locked: it asks for a rewarded ad, which the stand-in never has.
        click(list, 11);
        assertEquals(R.drawable.light_1, Constants.lightsID);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.watch_ad);
        assertNotNull(dialog);
        dialog.performClick();
        assertEquals("Please check internet connnection and try again!", ShadowToast.getTextOfLatestToast());
        // Closed unwatched, the magenta light stays off the photo: Flip acts on the green one.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        flipX.performClick();
        centre = Constants.mLight.getPixel(32, 32);
        assertTrue(Color.green(centre) > Color.red(centre));
        // The reward commits it.
        lights.onRewarded(null);
        centre = Constants.mLight.getPixel(32, 32);
        assertTrue(Color.red(centre) > Color.green(centre));

        // None is the "no light" id, so a reopened panel shows no layer tools.
        click(list, 0);
        assertEquals(1, Constants.lightsID);
    }

    private static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail).performClick();
    }
}
