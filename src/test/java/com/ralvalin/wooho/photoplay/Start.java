package com.ralvalin.wooho.photoplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host: opens the launcher, answers its gallery pick with
 * the picture named by -Dphoto as the gallery would, and writes the screen then in front (the
 * crop screen) to target/screen.png (or -Dscreen). Not a test: its name keeps it out of the
 * normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnGallery).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.clearNextStartedActivities();
        Uri picture = Uri.fromFile(new File(System.getProperty("photo")).getAbsoluteFile());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        Intent opened = shadow.getNextStartedActivity();
        assertNotNull("Nothing opened: the app could not read " + picture, opened);
        Activity front = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                .asSubclass(Activity.class), opened).setup().get();
        View screen = front.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File(System.getProperty("screen", "target/screen.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Wrote " + png);
    }
}
