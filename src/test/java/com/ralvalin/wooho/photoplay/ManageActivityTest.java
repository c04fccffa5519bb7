/*
 * Checks the overlay manager screen, which lists 24 overlays with check boxes for the pack named
 * in its "FROM" extra. Done must store the whole list as Gson JSON under that pack's key in the
 * "PHOTO_PLAY" preferences and finish the screen. A second opening must read the stored toggles
 * back, and Back must finish without writing.
 */
package com.ralvalin.wooho.photoplay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.library.Overlays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManageActivityTest {

    /**
     * The "FROM" extra names the pack, and that name is the preferences key checked below.
     */
    private static ManageActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageActivity.class).putExtra("FROM", from);
        return Robolectric.buildActivity(ManageActivity.class, intent).setup().get();
    }

    private static CheckBox toggle(ManageActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rvManage);
        // Only works for rows the grid has already bound; findViewHolderForAdapterPosition returns
        // null for any other row.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkBox);
    }

    @Test
    public void doneSavesTheOverlayTogglesUnderFromAndBackDropsThem() {
        // Both shared bitmaps are set before the screen starts.
        Constants.mBitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Constants.TempBitmap = Constants.mBitmap;
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PHOTO_PLAY", Context.MODE_PRIVATE);

        ManageActivity manage = open("BOKEH");
        assertEquals(24, ((RecyclerView) manage.findViewById(R.id.rvManage)).getAdapter().getItemCount());
        // Row 1 starts checked on the first visit.
        assertTrue(toggle(manage, 1).isChecked());
        toggle(manage, 1).performClick();
        manage.findViewById(R.id.done).performClick();
        assertTrue(manage.isFinishing());

        // Read back with a TypeToken so Gson keeps the Overlays element type of the list.
        List<Overlays> saved = new Gson().fromJson(prefs.getString("BOKEH", ""),
                new TypeToken<List<Overlays>>() {}.getType());
        assertEquals(24, saved.size());
        // The order is kept: grid position 1 is index 1 in the stored list.
        assertEquals("LB003", saved.get(1).getName());
        assertFalse(saved.get(1).isEnabled());
        assertTrue(saved.get(0).isEnabled());

        // Snapshot taken before the second visit so it can be compared after Back.
        String json = prefs.getString("BOKEH", "");
        ManageActivity again = open("BOKEH");
        // The second visit starts from the saved state, with row 1 unchecked.
        assertFalse(toggle(again, 1).isChecked());
        toggle(again, 0).performClick();
        again.findViewById(R.id.imgBack).performClick();
        assertTrue(again.isFinishing());
        // Back throws away the toggle of row 0, so the stored JSON is unchanged.
        assertEquals(json, prefs.getString("BOKEH", ""));
    }
}
