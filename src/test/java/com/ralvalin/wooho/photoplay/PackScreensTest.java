/*
 * Checks the four pack purchase screens with a billing client that never reports a purchase here.
 * For an unpaid pack, the screen shows its price, a buy reaches the screen's purchases listener as
 * USER_CANCELED, a restore shows a failure toast, no preference is written, and close finishes the
 * screen. A pack already flagged in the "PHOTO_PLAY" preferences must show as purchased, and an
 * already-owned answer must show a dialog whose close view dismisses it. The open and click
 * helpers idle the main looper so that posted work runs before each assert.
 */
package com.ralvalin.wooho.photoplay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ScrollView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PackScreensTest {

    private static SharedPreferences prefs() {
        // The preferences file holding the purchase flags that both tests read or write.
        return RuntimeEnvironment.getApplication().getSharedPreferences("PHOTO_PLAY", Context.MODE_PRIVATE);
    }

    private static <T extends AppCompatActivity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling runs callbacks the screen posted while starting, before the test looks at its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(AppCompatActivity activity, int id) {
        activity.findViewById(id).performClick();
        // The same idle after each click, so any work the click posted has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidBuyingAndRestoringUnlockNothingAndCloseLeaves() {
        // Each pack screen goes through the same flow.
        Class<?>[] screens = {BokehActivity.class, FlareActivity.class, LeaksActivity.class, TextureActivity.class};
        for (Class<?> screen : screens) {
            AppCompatActivity activity = open(screen.asSubclass(AppCompatActivity.class));
            // An unpaid screen shows its price and hides the purchased marker.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.price).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.purchased).getVisibility());

            click(activity, R.id.price);
            ScrollView scroll = activity.findViewById(R.id.scrollView);
            // Scrolls to the content's full height; the scroll view clamps this to its maximum,
            // and the assert only needs a positive offset.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            assertTrue(scroll.getScrollY() > 0);
            // The next frame tells the scroll listeners; Robolectric draws none, so the test tells them.
            ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
            // After the listeners are told, the bottom bar is visible.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rlBottom).getVisibility());
            // A one-element array lets the lambda write the code it receives; the start value of
            // -1 makes a missing callback fail the assert.
            final int[] answer = {-1};
            // Replaces the listener inside the screen's billing client with one that records the
            // response code.
            ReflectionHelpers.setField(ReflectionHelpers.getField(activity, "billingClient"), "purchasesListener",
                    (PurchasesUpdatedListener) (code, purchases) -> answer[0] = code);
            click(activity, R.id.btnBuy);
            assertEquals(BillingClient.BillingResponse.USER_CANCELED, answer[0]);
            // Counted beforehand, so the restore click must add exactly one toast.
            int toasts = ShadowToast.shownToastCount();
            click(activity, R.id.button2);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Restore Failed", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            // None of these steps may write any preference; the screen's name is the failure
            // message.
            assertTrue(screen.getSimpleName(), prefs().getAll().isEmpty());

            click(activity, R.id.btnCloset);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aPurchasedPackShowsPurchasedAndTheStoresAlreadyOwnedAnswerShowsTheDialog() {
        // commit rather than apply, so the flag is on disk before the screen opens and reads it.
        prefs().edit().putBoolean("IS_PURCHASED_BOKEH", true).commit();
        BokehActivity activity = open(BokehActivity.class);
        // A paid pack hides the price and shows the purchased marker.
        assertEquals(View.GONE, activity.findViewById(R.id.price).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.purchased).getVisibility());

        // The billing stand-in answers unpaid; here the test answers as a store would when the
        // user asks again for what they own, through the screen's own purchases listener.
        Object billing = ReflectionHelpers.getField(activity, "billingClient");
        // The screen's own listener, taken from its billing client, so the answer goes through the
        // screen's handling.
        PurchasesUpdatedListener store = ReflectionHelpers.getField(billing, "purchasesListener");
        // The already-owned answer is sent with a null purchase list.
        store.onPurchasesUpdated(BillingClient.BillingResponse.ITEM_ALREADY_OWNED, null);
        // The dialog that answer showed is the latest one Robolectric recorded.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }
}
