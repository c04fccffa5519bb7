package com.ralvalin.wooho.photoplay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.ralvalin.wooho.photoplay.library.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's filter lists and their Manage screen, and the brightness slider's release.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterManageTest {

    private EditPhotoActivity editor;

    @Before
    public void openEditor() {
        ShadowChoreographer.setPaused(true);
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        Constants.OriginalBitmap = photo;
        Constants.ABitmap = photo;
        Constants.Btmp = photo.copy(Bitmap.Config.ARGB_8888, true);
        Constants.mBitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
        Constants.Effects.clear();
        RuntimeEnvironment.getApplication().getSharedPreferences("PHOTO_PLAY", Context.MODE_PRIVATE).edit().clear().commit();
        editor = Robolectric.buildActivity(EditPhotoActivity.class).setup().get();
    }

    @Test
    public void aFilterSwitchedOffInManageIsHiddenAndTheOthersStillWork() {
        RecyclerView list = openBlackAndWhite();
        int manage = list.getAdapter().getItemCount() - 1;
        assertEquals("MANAGE", name(list, manage));
        row(list, manage).findViewById(R.id.imgFilterView).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ManageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("F_BW", intent.getStringExtra("FROM"));

        ManageActivity manageActivity = Robolectric.buildActivity(ManageActivity.class, intent).setup().get();
        RecyclerView grid = manageActivity.findViewById(R.id.rvManage);
        assertEquals(13, grid.getAdapter().getItemCount());
        ((CheckBox) row(grid, 0).findViewById(R.id.checkBox)).setChecked(false);
        manageActivity.findViewById(R.id.done).performClick();
        assertTrue(manageActivity.isFinishing());

        // Back in the editor the list is made again: BW001 hides, BW002 still filters.
        list = openBlackAndWhite();
        assertEquals("BW001", name(list, 1));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.imgFilterView).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.imgFilterView).getVisibility());
        row(list, 2).findViewById(R.id.imgFilterView).performClick();
        assertTrue(Constants.mFilter instanceof GPUImageFilterGroup);
        assertTrue(Constants.Effects.contains("Filter"));

        // Manage shows the saved choice again.
        manageActivity = Robolectric.buildActivity(ManageActivity.class, intent).setup().get();
        grid = manageActivity.findViewById(R.id.rvManage);
        assertFalse(((CheckBox) row(grid, 0).findViewById(R.id.checkBox)).isChecked());
        assertTrue(((CheckBox) row(grid, 1).findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void brightnessKeepsADarkeningAndSnapsOnlyNearItsNeutral() {
        SeekBar brightness = editor.findViewById(R.id.seekBrightness);
        brightness.setProgress(50);
        release(brightness);
        assertEquals(50, brightness.getProgress());
        assertTrue(Constants.Effects.contains("Brightness"));

        brightness.setProgress(101);
        release(brightness);
        assertEquals(100, brightness.getProgress());
        assertFalse(Constants.Effects.contains("Brightness"));
    }

    private RecyclerView openBlackAndWhite() {
        editor.findViewById(R.id.mTexture).performClick();
        editor.findViewById(R.id.filterBW).performClick();
        return editor.findViewById(R.id.filter_recycler);
    }

    private static void release(SeekBar slider) {
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    private static String name(RecyclerView list, int position) {
        return ((android.widget.TextView) row(list, position).findViewById(R.id.txtFilterName)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 8000, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
