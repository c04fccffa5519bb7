/*
 * Robolectric tests of ColorBlendActivity, whose sliders set red, green and blue for highlights,
 * midtones and shadows, with buttons that switch between these groups. editorState resets the
 * static Constants the screen reads and writes, because they outlive each activity. One test runs
 * without a purchase, where a premium panel replaces back and reset and leaving discards the
 * balance. The other stores the purchase flag in the PHOTO_PLAY preferences, then checks reset and
 * that back keeps the balance.
 */
package com.ralvalin.wooho.photoplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvalin.wooho.photoplay.library.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ColorBlendActivityTest {

    @Before
    public void editorState() {
        Constants.context = RuntimeEnvironment.getApplication();
        Constants.mBitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        // TempBitmap starts as the same object as mBitmap, so the later identity check shows that
        // a slider move produced a new result bitmap.
        Constants.TempBitmap = Constants.mBitmap;
        Constants.Effects.clear();
        // Cleared so each test reads the filter its own activity creates, not one left by an
        // earlier test.
        Constants.colorBalanceFilter = null;
        Constants.CBH_R = Constants.CBH_G = Constants.CBH_B = 0;
        Constants.CBM_R = Constants.CBM_G = Constants.CBM_B = 0;
        Constants.CBS_R = Constants.CBS_G = Constants.CBS_B = 0;
    }

    private ColorBlendActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorBlendActivity.class);
        return Robolectric.buildActivity(ColorBlendActivity.class, intent).setup().get();
    }

    /**
     * Reads the named private float array of Constants.colorBalanceFilter by reflection; the
     * asserts show its order is red, green, blue.
     */
    private static float[] balance(String tones) {
        return ReflectionHelpers.getField(Constants.colorBalanceFilter, tones);
    }

    @Test
    public void unpaidShowsPremiumPanelAndLeavingDropsTheBalance() {
        ColorBlendActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlPremium).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnBack).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtReset).getVisibility());

        ((SeekBar) activity.findViewById(R.id.seekHRed)).setProgress(50);
        // Pressing midtones shows only the midtone sliders, so the green midtone slider can then
        // be moved.
        activity.findViewById(R.id.btnMidtones).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seekLayoutMidtones).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.seekLayoutHighlights).getVisibility());
        ((SeekBar) activity.findViewById(R.id.seekMGreen)).setProgress(100);
        ((SeekBar) activity.findViewById(R.id.seekHBlue)).setProgress(20);

        // Progress p maps to p / 200 in the filter: 50 on highlight red gives 0.25, 20 on
        // highlight blue gives 0.1 and 100 on midtone green gives 0.5, while CBH_R keeps the raw
        // 50.
        assertArrayEquals(new float[]{0.25f, 0f, 0.1f}, balance("highlights"), 1e-6f);
        assertArrayEquals(new float[]{0f, 0.5f, 0f}, balance("midtones"), 1e-6f);
        assertEquals(50, Constants.CBH_R);
        assertEquals("100", ((TextView) activity.findViewById(R.id.valueMG)).getText().toString());
        // Several slider moves still add "CB" to Effects only once.
        assertEquals(1, Collections.frequency(Constants.Effects, "CB"));
        assertTrue(Constants.TempBitmap != Constants.mBitmap);

        // Without a purchase, back finishes and takes the effect out again, leaving Effects empty.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(Constants.Effects.isEmpty());
    }

    @Test
    public void purchasedShowsBackAndResetAndKeepsTheBalance() {
        // The flag is committed before the activity is built, so the screen sees it when it is
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("PHOTO_PLAY", Activity.MODE_PRIVATE)
                .edit().putBoolean("IS_PURCHASED_ALL", true).commit();
        ColorBlendActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.rlPremium).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnBack).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtReset).getVisibility());

        activity.findViewById(R.id.btnShadows).performClick();
        ((SeekBar) activity.findViewById(R.id.seekSBlue)).setProgress(40);
        // 40 on shadow blue gives 40 / 200 = 0.2.
        assertArrayEquals(new float[]{0f, 0f, 0.2f}, balance("showdows"), 1e-6f);

        // Reset clears the stored value, the slider, its label and the filter's array together.
        activity.findViewById(R.id.txtReset).performClick();
        assertEquals(0, Constants.CBS_B);
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.seekSBlue)).getProgress());
        assertEquals("0", ((TextView) activity.findViewById(R.id.valueSB)).getText().toString());
        assertArrayEquals(new float[]{0f, 0f, 0f}, balance("showdows"), 1e-6f);

        ((SeekBar) activity.findViewById(R.id.seekSRed)).setProgress(60);
        // With a purchase, back keeps the last value set and the CB entry.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(60, Constants.CBS_R);
        assertTrue(Constants.Effects.contains("CB"));
    }
}
