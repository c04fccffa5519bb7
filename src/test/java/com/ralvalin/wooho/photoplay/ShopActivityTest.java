/*
 * Checks that each of the four shop rows opens its own pack screen; row ids and screen classes are
 * paired by index.
 */
package com.ralvalin.wooho.photoplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Test
    public void eachRowOpensItsPackScreen() {
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        int[] rows = {R.id.shopBokeh, R.id.shopFlare, R.id.shopLeaks, R.id.shopTexture};
        Class<?>[] packs = {BokehActivity.class, FlareActivity.class, LeaksActivity.class, TextureActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes each start off the recorded queue, so every loop pass
            // sees only its own row's start.
            assertEquals(packs[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
