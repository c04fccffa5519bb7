/*
 * Robolectric tests of AddTextActivity's done and back buttons and the static Constants.text they
 * act on. Each test resets Constants.text first because a static field keeps its value from one
 * test to the next.
 */
package com.ralvalin.wooho.photoplay;

import android.content.Intent;
import android.widget.EditText;

import com.ralvalin.wooho.photoplay.library.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest {

    @Test
    public void doneStoresTheTextAndEmptyTextStays() {
        Constants.text = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTextActivity.class);
        AddTextActivity activity = Robolectric.buildActivity(AddTextActivity.class, intent).setup().get();

        // With the field still blank, done has to show the toast, keep the activity open and leave
        // Constants.text as it was.
        activity.findViewById(R.id.done).performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("", Constants.text);

        ((EditText) activity.findViewById(R.id.text)).setText("Summer");
        // Once text is entered, done copies it to Constants.text and finishes.
        activity.findViewById(R.id.done).performClick();
        assertEquals("Summer", Constants.text);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesWithoutStoringTheText() {
        Constants.text = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTextActivity.class);
        AddTextActivity activity = Robolectric.buildActivity(AddTextActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.text)).setText("Summer");
        // Back finishes even though text was entered, and that text is not copied to
        // Constants.text.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("", Constants.text);
    }
}
