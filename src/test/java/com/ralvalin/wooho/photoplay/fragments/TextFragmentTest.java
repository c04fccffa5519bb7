/*
 * Robolectric tests that work the photo editor through real views. A tool is picked by clicking
 * its item in the tool row, and the main looper is run so the tool's sheet fragment is added. The
 * test then acts on that sheet and checks the label text or the pixels drawn. The first test
 * stores the activity and editor view in fields that pickTool, stroke and render read, so it must
 * set both before calling them. Two smaller tests check that the eraser sheet survives recreation
 * and is gone after a slider release, and that the default font name maps to Typeface.DEFAULT.
 */
package com.ralvalin.wooho.photoplay.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvalin.wooho.photoplay.R;
import com.ralvalin.wooho.photoplay.photoeditor.PhotoEditor;
import com.ralvalin.wooho.photoplay.photoeditor.PhotoEditorView;
import com.ralvalin.wooho.photoplay.utils.FontProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextFragmentTest {

    /**
     * Only the first test sets these, and the helpers below read them.
     */
    private HostActivity activity;
    private PhotoEditorView editorView;

    @Test
    public void toolsDrawEraseAndAddEmojiOnThePhoto() {
        activity = Robolectric.setupActivity(HostActivity.class);
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        // The editor view is measured and laid out at 200x200 so that the stroke at y 100 and the
        // pixel read at (100, 100) fall inside it; a view that has not been laid out has zero
        // size.
        editorView = new PhotoEditorView(activity);
        editorView.getSource().setImageBitmap(photo);
        editorView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        editorView.layout(0, 0, 200, 200);
        TextView label = new TextView(activity);
        activity.host(new TextFragment(editorView, photo, label, new PhotoEditor(editorView)));
        RecyclerView tools = activity.findViewById(R.id.rvConstraintTools);
        // The row is laid out 2000 wide so that positions 0, 1 and 3 all have bound holders;
        // findViewHolderForAdapterPosition gives null for items that are not laid out.
        tools.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 2000, 200);

        // Brush: the properties sheet sets red and size 30, and a stroke draws across the photo.
        View sheet = pickTool(tools, 0, PropertiesBSFragment.class);
        assertEquals("Brush", label.getText().toString());
        ((LinearLayout) sheet.findViewById(R.id.colorRow)).getChildAt(2).performClick();
        ((SeekBar) sheet.findViewById(R.id.sbSize)).setProgress(30);
        stroke();
        // The stroke runs from x 20 to x 180 along y 100, so (100, 100) lies on the line.
        assertEquals(Color.RED, render().getPixel(100, 100));

        // Eraser: its sheet's slider starts at the width it erases, and the same stroke clears it back to the photo.
        sheet = pickTool(tools, 1, EraserPropertiesFragment.class);
        assertEquals("Eraser", label.getText().toString());
        // Reflection reads the private eraserSize of child 1, the same view that stroke touches,
        // and a delta of 0 asks for exact equality.
        assertEquals(((SeekBar) sheet.findViewById(R.id.sbESize)).getProgress(),
                (float) ReflectionHelpers.getField(editorView.getChildAt(1), "eraserSize"), 0f);
        stroke();
        assertEquals(Color.GRAY, render().getPixel(100, 100));

        // Emoji: a pick from the emoji sheet lands on the photo.
        GridView emojis = pickTool(tools, 3, EmojiBSFragment.class).findViewById(R.id.gridEmoji);
        // A null view and id 0 still select adapter position 0.
        emojis.performItemClick(null, 0, 0);
        // The pick is expected as the last child added to the editor view.
        TextView emoji = (TextView) editorView.getChildAt(editorView.getChildCount() - 1);
        assertEquals(emojis.getAdapter().getItem(0), emoji.getText().toString());
        assertEquals("Emoji", label.getText().toString());
    }

    @Test
    public void eraserSheetComesBackWhenTheScreenIsRecreatedAndClosesOnRelease() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        new EraserPropertiesFragment(new PhotoEditor(new PhotoEditorView(controller.get())))
                .show(controller.get().getSupportFragmentManager(), "eraser");
        // Idling commits the show transaction before recreate, so the fragment is saved under its
        // tag and restored.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        EraserPropertiesFragment sheet = (EraserPropertiesFragment) controller.get().getSupportFragmentManager().findFragmentByTag("eraser");
        // The listener method is called directly instead of dragging the slider.
        sheet.onStopTrackingTouch((SeekBar) sheet.getView().findViewById(R.id.sbESize));
        // Idling lets the dismissal commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("eraser"));
    }

    @Test
    public void theDefaultFontNameGivesTheDefaultTypeface() {
        FontProvider fonts = new FontProvider(Robolectric.setupActivity(HostActivity.class).getResources());
        // assertSame demands the identical Typeface object, not just an equal one.
        assertSame(Typeface.DEFAULT, fonts.getTypeface(fonts.getDefaultFontName()));
    }

    /**
     * Returns the view of the first added fragment of the given class, and fails if none was shown
     * after the click and idle.
     */
    private View pickTool(RecyclerView tools, int position, Class<? extends Fragment> sheet) {
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (sheet.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(sheet + " not shown");
    }

    private void stroke() {
        View drawing = editorView.getChildAt(1);
        // All three events share one timestamp and use meta state 0.
        long now = SystemClock.uptimeMillis();
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 100, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 180, 100, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 180, 100, 0));
    }

    private Bitmap render() {
        // The 200x200 size matches the layout, and draw renders the whole view tree, drawing layer
        // included.
        Bitmap out = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        editorView.draw(new Canvas(out));
        return out;
    }
}
