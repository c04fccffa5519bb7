/*
 * Robolectric tests of EditPhotoActivity, the main editor, driven by clicking its views and moving
 * its sliders. startEditor rebuilds the static Constants state the crop screen leaves and starts a
 * fresh activity, so each test begins from a 200x150 gray photo shown at 400x300 with no effects.
 * The helpers at the end lay out a RecyclerView by hand so a row's view exists before it is read
 * or clicked. The tests cover adjustments and reset, the filter and overlay lists with premium
 * items, saving, a failed download, leaving through the confirm dialog, hiding filters in Manage
 * and brightness snapping.
 */
package com.ralvalin.wooho.photoplay;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.library.Downloads;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {

    /**
     * Kept next to activity so a test can pause and resume the same instance.
     */
    private ActivityController<EditPhotoActivity> editor;
    private EditPhotoActivity activity;

    /** Constants as CropActivity's Continue leaves them for a 200x150 crop, then the editor as the app starts it. */
    @Before
    public void startEditor() {
        // While the Choreographer is paused, frame callbacks are held back, so list rows are laid
        // out only when holder measures and lays out a list itself.
        ShadowChoreographer.setPaused(true);
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        Constants.OriginalBitmap = photo;
        Constants.ABitmap = photo;
        // Btmp and mBitmap are separate copies at double size, the display size that Continue on
        // the crop screen hands over.
        Constants.Btmp = Bitmap.createScaledBitmap(photo, 400, 300, false);
        Constants.mBitmap = Bitmap.createScaledBitmap(photo, 400, 300, false);
        Constants.Effects.clear();
        // setup takes the activity through create, start and resume.
        editor = Robolectric.buildActivity(EditPhotoActivity.class).setup();
        activity = editor.get();
    }

    @Test
    public void adjustmentsStoreTheirValuesAndResetPutsThemBack() {
        click(R.id.tEdit);
        SeekBar brightness = activity.findViewById(R.id.seekBrightness);
        assertEquals(View.VISIBLE, brightness.getVisibility());
        brightness.setProgress(150);
        // Progress 150 against a neutral 100 stores 37 and shows 150 - 100 = 50; reset gives back
        // 25 and progress 100.
        assertEquals(37, Constants.prcsBrightness);
        assertTrue(Constants.Effects.contains("Brightness"));
        assertEquals("50", text(R.id.txtValueB));
        assertEquals("50", text(R.id.txtProgress));

        // Vignette style 1 (free) darkens the edges; the strength slider shows and sets its alpha.
        click(R.id.eVignette);
        // Style 1 sets Constants.Vignette and adds Vignette to Effects; its strength slider
        // becomes visible.
        click(R.id.vig1);
        assertNotNull(Constants.Vignette);
        assertTrue(Constants.Effects.contains("Vignette"));
        SeekBar strength = activity.findViewById(R.id.seekVignette);
        assertEquals(View.VISIBLE, strength.getVisibility());
        strength.setProgress(255);
        assertEquals(255, Constants.vigAlpha);
        // Pixel (0, 0) is a corner, where the vignette darkens the gray.
        assertTrue(Color.red(Constants.TempBitmap.getPixel(0, 0)) < Color.red(Color.GRAY));

        // Reset also puts the vignette alpha back to 127, drops Vignette from Effects and shows 0
        // in the label.
        click(R.id.txtReset);
        assertEquals(25, Constants.prcsBrightness);
        assertEquals(100, brightness.getProgress());
        assertEquals(127, Constants.vigAlpha);
        assertFalse(Constants.Effects.contains("Vignette"));
        assertEquals("0", text(R.id.txtProgress));
    }

    @Test
    public void eachToolOpensOnTheLabelItsSliderWrote() {
        click(R.id.tEdit);
        assertEquals("0", text(R.id.txtProgress));
        // Pairs of tool button and slider. Each slider set to 47 writes the shared label; the
        // label is then cleared, and opening the tool must write the same text again, so every
        // tool shows its own stored value when it is reopened.
        int[][] tools = {{R.id.eBrightnes, R.id.seekBrightness}, {R.id.eContrast, R.id.seekContrast},
                {R.id.eSaturation, R.id.seekSaturation}, {R.id.eExposure, R.id.seekExposure},
                {R.id.eSharpness, R.id.seekSharpen}, {R.id.eHighlights, R.id.seekHighlights},
                {R.id.eShadows, R.id.seekShadow}, {R.id.eHue, R.id.seekHue}, {R.id.eVibrance, R.id.seekVibrance},
                {R.id.eFade, R.id.seekFade}, {R.id.eVignette, R.id.seekVignette}};
        TextView label = activity.findViewById(R.id.txtProgress);
        for (int[] tool : tools) {
            ((SeekBar) activity.findViewById(tool[1])).setProgress(47);
            String written = label.getText().toString();
            label.setText("");
            click(tool[0]);
            assertEquals(written, label.getText().toString());
        }
        // Reopening the edit tab shows -53, which is 47 - 100 for a slider whose neutral point is
        // 100.
        click(R.id.tEdit);
        assertEquals("-53", label.getText().toString());
    }

    @Test
    public void filterListsPickApplyRemoveManageAndSendPremiumToTheShop() throws Exception {
        click(R.id.mTexture);
        click(R.id.fliterBasic);
        RecyclerView list = activity.findViewById(R.id.filter_recycler);
        int count = list.getAdapter().getItemCount();
        // The basic list has 38 rows, with NONE first and MANAGE last.
        assertEquals(38, count);
        assertEquals("NONE", name(list, 0));
        assertEquals("MANAGE", name(list, count - 1));

        // A real filter sets a GPUImageFilterGroup and adds Filter to Effects; NONE clears both.
        pick(list, 1);
        assertTrue(Constants.mFilter instanceof GPUImageFilterGroup);
        assertTrue(Constants.Effects.contains("Filter"));
        pick(list, 0);
        assertNull(Constants.mFilter);
        assertFalse(Constants.Effects.contains("Filter"));

        // MANAGE opens ManageActivity, and the FROM extra names the list it was opened from.
        pick(list, count - 1);
        Intent manage = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals("F_BASIC", manage.getStringExtra("FROM"));

        // Duotone's DT002 is premium: unpaid, it opens the shop and applies nothing.
        click(R.id.fBack);
        click(R.id.filterDuotone);
        assertEquals("DT002", name(list, 4));
        // Without a purchase, a premium filter opens the shop and leaves mFilter null.
        pick(list, 4);
        assertStarted(ShopActivity.class);
        assertNull(Constants.mFilter);

        // Polaroid PL004B applies the chain of its thumbnail, ending in its second screen asset.
        click(R.id.filterPolaroid);
        assertEquals("PL004B", name(list, 3));
        pick(list, 3);
        // Decoding the asset separately lets sameAs compare pixels rather than object identity.
        List<GPUImageFilter> chain = ((GPUImageFilterGroup) Constants.getPolaroid()).getFilters();
        Bitmap screen = BitmapFactory.decodeStream(activity.getAssets().open("polaroid/pl004b_3_screen.jpg"));
        assertTrue(((GPUImageTwoInputFilter) chain.get(5)).getBitmap().sameAs(screen));
    }

    @Test
    public void overlayBlendsOverThePhotoAndPremiumOnesGoToTheShopOrPack() {
        click(R.id.mFilters);
        click(R.id.effectTextures);
        // Without the texture purchase, the button opens TextureActivity in place of the list.
        assertStarted(TextureActivity.class);

        // The flag is committed to the PHOTO_PLAY preferences, and the next click reads it without
        // rebuilding the activity.
        activity.getSharedPreferences("PHOTO_PLAY", 0).edit().putBoolean("IS_PURCHASED_TEXTURE", true).commit();
        click(R.id.effectTextures);
        RecyclerView list = activity.findViewById(R.id.edit_recycler);
        // Row 1 sets mTexture, adds TEXTURE to Effects and shows the opacity slider.
        pick(list, 1);
        assertNotNull(Constants.mTexture);
        assertTrue(Constants.Effects.contains("TEXTURE"));
        SeekBar opacity = activity.findViewById(R.id.seekTexture);
        assertEquals(View.VISIBLE, opacity.getVisibility());
        opacity.setProgress(200);
        assertEquals(200, Constants.textureAlpha);
        // applyEffects is called directly so that TempBitmap is rebuilt and can be compared with
        // the unedited mBitmap.
        Constants.applyEffects();
        assertFalse(Constants.TempBitmap.sameAs(Constants.mBitmap));

        // Row 0 removes the overlay and hides the opacity slider again.
        pick(list, 0);
        assertNull(Constants.mTexture);
        assertFalse(Constants.Effects.contains("TEXTURE"));
        assertEquals(View.GONE, opacity.getVisibility());

        // Searches from row 1 for the first row whose premium badge is visible; the test relies on
        // the list having one.
        int premium = 1;
        while (holder(list, premium).findViewById(R.id.premium).getVisibility() != View.VISIBLE) {
            premium++;
        }
        pick(list, premium);
        assertStarted(ShopActivity.class);
        assertNull(Constants.mTexture);
    }

    @Test
    public void saveWritesTheFullSizeResultAndOpensShare() throws Exception {
        click(R.id.tEdit);
        click(R.id.eVignette);
        click(R.id.vig1);
        // Saving after a vignette lets the written file be checked for the darkening.
        click(R.id.btnSave);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("PATH"));
        // The name is PLY_, two digits, a word, then groups of four, two, two and two digits, and
        // the folder two levels above the file is Pictures.
        assertTrue(saved.getName().matches("PLY_\\d\\d_\\w+_\\d{4}_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
        assertEquals("Pictures", saved.getParentFile().getParentFile().getName());
        FileInputStream in = new FileInputStream(saved);
        Bitmap written = BitmapFactory.decodeStream(in);
        in.close();
        // The file has OriginalBitmap's 200x150 size, not the 400x300 display size.
        assertEquals(200, written.getWidth());
        assertEquals(150, written.getHeight());
        // The corner's red is more than 20 below the gray's red, so the vignette reached the saved
        // file.
        assertTrue(Color.red(written.getPixel(0, 0)) < Color.red(Color.GRAY) - 20);
        // The first broadcast asks the media scanner to scan the new file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    }

    @Test
    public void aPhotoUnder100PixelsSavesWithFade() {
        // A second activity is built on a 40x30 photo shown at 80x60, to check that Save with fade
        // on such a small photo still reaches the share screen.
        Constants.mBitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        Constants.OriginalBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(EditPhotoActivity.class).setup().get();
        click(R.id.tEdit);
        click(R.id.eFade);
        ((SeekBar) activity.findViewById(R.id.seekFade)).setProgress(50);
        click(R.id.btnSave);
        assertStarted(ShareActivity.class);
    }

    @Test
    public void aDownloadThatIsNoImageIsSkipped() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress reads back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // A 200 response whose body is text rather than an image.
                byte[] body = "not an image".getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            // doInBackground is called directly on the test thread; an empty result list means
            // nothing was kept from the download.
            EditPhotoActivity.DownloadTask task = activity.new DownloadTask("IS_BOKEH", "BOKEH",
                    new ArrayList<>(Collections.singletonList("bokeh_1")));
            List<Downloads> result = task.doInBackground(new URL("http://localhost:" + server.getAddress().getPort() + "/1.jpg"));
            assertTrue(result.isEmpty());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void backAsksBeforeLeavingAndShopButtonsOpenTheShop() {
        click(R.id.tEdit);
        ((SeekBar) activity.findViewById(R.id.seekContrast)).setProgress(150);

        // Back asks first; No closes the dialog and keeps contrast 150 and its Contrast entry.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(150, Constants.prcsContrast);
        assertTrue(Constants.Effects.contains("Contrast"));

        // btnBack opens the same dialog; Yes finishes the activity, resets contrast to 100 and
        // empties Effects.
        click(R.id.btnBack);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(100, Constants.prcsContrast);
        assertTrue(Constants.Effects.isEmpty());

        // Both lights buttons open the shop.
        click(R.id.mLights);
        assertStarted(ShopActivity.class);
        click(R.id.tLights);
        assertStarted(ShopActivity.class);
    }

    @Test
    public void aFilterSwitchedOffInManageIsHiddenAndTheOthersStillWork() {
        RecyclerView list = openBlackAndWhite();
        // The manage row is the list's last row.
        int manage = list.getAdapter().getItemCount() - 1;
        assertEquals("MANAGE", name(list, manage));
        pick(list, manage);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("F_BW", intent.getStringExtra("FROM"));

        ManageActivity manageActivity = Robolectric.buildActivity(ManageActivity.class, intent).setup().get();
        RecyclerView grid = manageActivity.findViewById(R.id.rvManage);
        // The black and white list manages 13 filters; the first one is switched off and done
        // saves the choice and closes Manage.
        assertEquals(13, grid.getAdapter().getItemCount());
        ((CheckBox) holder(grid, 0).findViewById(R.id.checkBox)).setChecked(false);
        manageActivity.findViewById(R.id.done).performClick();
        assertTrue(manageActivity.isFinishing());

        // Back in the editor the open list comes back: BW001 takes no room, BW002 still filters.
        editor.pause().resume();
        // After the editor is paused and resumed, the hidden BW001 row measures zero width while
        // BW002 is still shown and can be picked.
        assertEquals(0, holder(list, 1).getWidth());
        assertEquals(View.VISIBLE, holder(list, 2).findViewById(R.id.imgFilterView).getVisibility());
        pick(list, 2);
        assertTrue(Constants.mFilter instanceof GPUImageFilterGroup);
        assertTrue(Constants.Effects.contains("Filter"));

        // Manage shows the saved choice again.
        manageActivity = Robolectric.buildActivity(ManageActivity.class, intent).setup().get();
        // A new ManageActivity built from the same intent shows BW001 unchecked and BW002 checked.
        grid = manageActivity.findViewById(R.id.rvManage);
        assertFalse(((CheckBox) holder(grid, 0).findViewById(R.id.checkBox)).isChecked());
        assertTrue(((CheckBox) holder(grid, 1).findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void brightnessKeepsADarkeningAndSnapsOnlyNearItsNeutral() {
        // Progress 50 is far from the neutral 100, so releasing keeps it and Brightness stays in
        // Effects; 101 is next to 100, so releasing snaps it to 100 and drops Brightness.
        SeekBar brightness = activity.findViewById(R.id.seekBrightness);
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
        click(R.id.mTexture);
        click(R.id.filterBW);
        return activity.findViewById(R.id.filter_recycler);
    }

    private static void release(SeekBar slider) {
        // setProgress alone does not call onStopTrackingTouch, so this calls the listener directly
        // to run what happens on release.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static View holder(RecyclerView list, int position) {
        // scrollToPosition takes effect only in a layout pass, and frames are paused, so the list
        // is measured and laid out at 1000x200 here; only then does the holder for that position
        // exist.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) holder(list, position).findViewById(R.id.txtFilterName)).getText().toString();
    }

    private static void pick(RecyclerView list, int position) {
        // The click goes to the thumbnail view, which handles picks, not to the whole row.
        holder(list, position).findViewById(R.id.imgFilterView).performClick();
    }
}
