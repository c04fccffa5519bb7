/*
 * Checks that the share screen shows the picture named by its "PATH" extra. It also checks that
 * Share starts a chooser wrapping an ACTION_SEND of type image/jpeg, and that the chooser's stream
 * URI opens back to the same picture. A 4-pixel-wide JPEG is written under external storage first,
 * so each width of 4 ties a read back to that file.
 */
package com.ralvalin.wooho.photoplay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void showsTheSavedPictureAndSharesItThroughTheChooser() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/Photo Play/PLY_1.jpg");
        // Creates the folders under the external storage directory before the file is written.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 70, out);
        out.close();

        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("PATH", file.getAbsolutePath())).setup().get();
        ImageView image = (ImageView) activity.findViewById(R.id.imgShare);
        // A width of 4 shows the image view holds the decoded file.
        assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opened through the screen's content resolver, so the URI must open and decode as the app
        // would use it.
        InputStream in = activity.getContentResolver().openInputStream(stream);
        assertEquals(4, BitmapFactory.decodeStream(in).getWidth());
        in.close();
    }
}
