/*
 * Drives the start screen's two picture sources through Robolectric's record of started
 * activities. Each click starts a pick for a result; the test clears that recorded start and feeds
 * a result back. A cancel must open nothing and leave the shared original bitmap null. A gallery
 * file URI must decode into that bitmap, and a camera thumbnail in the "data" extra must become
 * it. Each success must open the crop screen.
 */
package com.ralvalin.wooho.photoplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ralvalin.wooho.photoplay.library.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void aPickedPictureOpensTheCropScreenAndACancelledPickNothing() throws Exception {
        // Reset because the static field keeps its value across tests.
        Constants.OriginalBitmap = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btnGallery).performClick();
        // The pick is recorded together with its request code, and that code is sent back with the
        // result.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Constants.REQUEST_GALLERY, pick.requestCode);
        // Cleared so that the later getNextStartedActivity sees only what the result starts, not
        // the pick itself.
        shadow.clearNextStartedActivities();
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertNull(Constants.OriginalBitmap);

        // A real 6 by 4 JPEG on disk, so a width of 6 proves the stored bitmap was decoded from
        // this file.
        File file = File.createTempFile("picked", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        activity.findViewById(R.id.btnGallery).performClick();
        pick = shadow.getNextStartedActivityForResult();
        shadow.clearNextStartedActivities();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(6, Constants.OriginalBitmap.getWidth());
        assertEquals(CropActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btnCamera).performClick();
        pick = shadow.getNextStartedActivityForResult();
        assertEquals(Constants.REQUEST_CAMERA, pick.requestCode);
        shadow.clearNextStartedActivities();
        Bitmap thumbnail = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // The camera answer carries a bitmap in the "data" extra instead of a URI; a width of 3
        // ties the stored bitmap to this thumbnail.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertEquals(3, Constants.OriginalBitmap.getWidth());
        assertEquals(CropActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
