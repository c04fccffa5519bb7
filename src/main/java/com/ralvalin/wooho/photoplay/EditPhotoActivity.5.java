package com.ralvalin.wooho.photoplay;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvalin.wooho.photoplay.adapter.BokehEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterMEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FreeEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LenseEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LightsEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.PolaroidEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.TextureEffectAdapter;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.library.FilterEffectListener;
import com.ralvalin.wooho.photoplay.library.Overlays;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * One activity serves as the callback for every effect adapter. SELECTED_OVERLAY decides which
 * Constants layer the flip and rotate methods act on.
 */
public class EditPhotoActivity extends AppCompatActivity implements
        FreeEffectAdapter.FreeEffectListener,
        BokehEffectAdapter.BokehEffectListener,
        LightsEffectAdapter.LightEffectListener,
        TextureEffectAdapter.TextureEffectListener,
        LenseEffectAdapter.LenseEffectListener,
        FilterEffectListener,
        PolaroidEffectAdapter.PolaroidEffectListener,
        FilterMEffectAdapter.FilterMEffectListener {

    private GPUImage mImageView;
    private RelativeLayout recyclerLayout;

    /**
     * Each overlay key passed to the show methods maps to a JSON array of Overlays stored here.
     */
    SharedPreferences sharedPreferences;
    TextureEffectAdapter mTextureEffectAdapter;
    LenseEffectAdapter mLenseEffectAdapter;

    private RecyclerView mRecyclerView;
    /**
     * Holds 1010 to 1014 when a layer is targeted. Other values make the flip and rotate methods
     * redraw without changing any layer.
     */
    private int SELECTED_OVERLAY;

    /**
     * Both show methods clear and refill this same instance before handing it to a new adapter.
     */
    ArrayList<Overlays> mListOverlays;

    /**
     * Builds the texture list as "none", then the saved or default textures, then the manage
     * entry. It then shows it in the shared recycler and makes that panel the only visible one.
     */
    public void showTextureEffects(String mOverlay) {
        // The list is emptied and rebuilt in place rather than replaced. Any adapter created
        // earlier from it now sees the texture items only.
        mListOverlays.clear();

        getTextureNames();

        Overlays mOverlays1 = new Overlays();
        mOverlays1.setPath(Uri.fromFile(new File("//android_asset/none.jpg")).toString());
        mOverlays1.setEnabled(true);

        mListOverlays.add(mOverlays1);

        Gson gson = new Gson();
        // The empty default makes a missing key skip JSON parsing altogether.
        String json = sharedPreferences.getString(mOverlay, "");
        if (!json.isEmpty()) {
            Type type = new TypeToken<ArrayList<Overlays>>() {
            }.getType();
            // The stored JSON must be an array of Overlays. Its order is kept, and it goes
            // directly after "none".
            ArrayList<Overlays> mCustomList = gson.fromJson(json, type);
            mListOverlays.addAll(mCustomList);
        }

        // The list already holds the "none" entry, so a size of 1 or less means nothing came from
        // preferences: the key is absent, or it holds an empty JSON array. Either way the built-in
        // defaults below are added. A saved list with at least one entry replaces the defaults
        // entirely.
        if (mListOverlays.size() <= 1) {

            // The 11 entries with setPremium(false) come first, followed by 19 with
            // setPremium(true). They are appended in exactly this order after "none".
            Overlays mBorderPhotoOverlays0 = new Overlays();
            mBorderPhotoOverlays0.setPath("o_textures/0_dtf01.jpg");
            mBorderPhotoOverlays0.setEnabled(true);
            mBorderPhotoOverlays0.setName("DTF01");
            mBorderPhotoOverlays0.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays0);

            Overlays mBorderPhotoOverlays00 = new Overlays();
            mBorderPhotoOverlays00.setPath("o_textures/0_dtf02.jpg");
            mBorderPhotoOverlays00.setEnabled(true);
            mBorderPhotoOverlays00.setName("DTF02");
            mBorderPhotoOverlays00.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays00);

            Overlays mBorderPhotoOverlays1 = new Overlays();
            mBorderPhotoOverlays1.setPath("o_textures/0_gtf03.jpg");
            mBorderPhotoOverlays1.setEnabled(true);
            mBorderPhotoOverlays1.setName("GTF01");
            mBorderPhotoOverlays1.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays1);

            Overlays mBorderPhotoOverlays2 = new Overlays();
            mBorderPhotoOverlays2.setPath("o_textures/1_dt04.jpg");
            mBorderPhotoOverlays2.setEnabled(true);
            mBorderPhotoOverlays2.setName("DT04");
            mBorderPhotoOverlays2.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays2);

            Overlays mBorderPhotoOverlays6 = new Overlays();
            mBorderPhotoOverlays6.setPath("o_textures/7_dt02.jpg");
            mBorderPhotoOverlays6.setEnabled(true);
            mBorderPhotoOverlays6.setName("DT02");
            mBorderPhotoOverlays6.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays6);

            Overlays mBorderPhotoOverlays7 = new Overlays();
            mBorderPhotoOverlays7.setPath("o_textures/8_ds002.jpg");
            mBorderPhotoOverlays7.setEnabled(true);
            mBorderPhotoOverlays7.setName("DS002");
            mBorderPhotoOverlays7.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays7);

            Overlays mBorderPhotoOverlays11 = new Overlays();
            mBorderPhotoOverlays11.setPath("o_textures/12_ds005.jpg");
            mBorderPhotoOverlays11.setEnabled(true);
            mBorderPhotoOverlays11.setName("DS005");
            mBorderPhotoOverlays11.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays11);

            Overlays mBorderPhotoOverlays12 = new Overlays();
            mBorderPhotoOverlays12.setPath("o_textures/13_dp04.jpg");
            mBorderPhotoOverlays12.setEnabled(true);
            mBorderPhotoOverlays12.setName("DP04");
            mBorderPhotoOverlays12.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays12);

            Overlays mBorderPhotoOverlays15 = new Overlays();
            mBorderPhotoOverlays15.setPath("o_textures/16_ft01.jpg");
            mBorderPhotoOverlays15.setEnabled(true);
            mBorderPhotoOverlays15.setName("FT01");
            mBorderPhotoOverlays15.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays15);

            Overlays mBorderPhotoOverlays19 = new Overlays();
            mBorderPhotoOverlays19.setPath("o_textures/20_st01.jpg");
            mBorderPhotoOverlays19.setEnabled(true);
            mBorderPhotoOverlays19.setName("ST01");
            mBorderPhotoOverlays19.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays19);

            Overlays mBorderPhotoOverlays21 = new Overlays();
            mBorderPhotoOverlays21.setPath("o_textures/22_snt001.jpg");
            mBorderPhotoOverlays21.setEnabled(true);
            mBorderPhotoOverlays21.setName("SNT001");
            mBorderPhotoOverlays21.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays21);

            Overlays mBorderPhotoOverlays5 = new Overlays();
            mBorderPhotoOverlays5.setPath("o_textures/ds006.jpg");
            mBorderPhotoOverlays5.setEnabled(true);
            mBorderPhotoOverlays5.setName("DS006");
            mBorderPhotoOverlays5.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays5);

            Overlays mBorderPhotoOverlays55 = new Overlays();
            mBorderPhotoOverlays55.setPath("o_textures/ds007.jpg");
            mBorderPhotoOverlays55.setEnabled(true);
            mBorderPhotoOverlays55.setName("DS007");
            mBorderPhotoOverlays55.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays55);

            Overlays mBorderPhotoOverlays3 = new Overlays();
            mBorderPhotoOverlays3.setPath("o_textures/2_dt05.jpg");
            mBorderPhotoOverlays3.setEnabled(true);
            mBorderPhotoOverlays3.setName("DT05");
            mBorderPhotoOverlays3.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays3);

            Overlays mBorderPhotoOverlays4 = new Overlays();
            mBorderPhotoOverlays4.setPath("o_textures/3_dt03.jpg");
            mBorderPhotoOverlays4.setEnabled(true);
            mBorderPhotoOverlays4.setName("DT03");
            mBorderPhotoOverlays4.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays4);

            Overlays mBorderPhotoOverlays5_1 = new Overlays();
            mBorderPhotoOverlays5_1.setPath("o_textures/4_dt01.jpg");
            mBorderPhotoOverlays5_1.setEnabled(true);
            mBorderPhotoOverlays5_1.setName("DT01");
            mBorderPhotoOverlays5_1.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays5_1);

            Overlays mBorderPhotoOverlays8 = new Overlays();
            mBorderPhotoOverlays8.setPath("o_textures/5_ld01.jpg");
            mBorderPhotoOverlays8.setEnabled(true);
            mBorderPhotoOverlays8.setName("LD01");
            mBorderPhotoOverlays8.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays8);

            Overlays mBorderPhotoOverlays8_1 = new Overlays();
            mBorderPhotoOverlays8_1.setPath("o_textures/6_ld03.jpg");
            mBorderPhotoOverlays8_1.setEnabled(true);
            mBorderPhotoOverlays8_1.setName("LD03");
            mBorderPhotoOverlays8_1.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays8_1);

            Overlays mBorderPhotoOverlays7_1 = new Overlays();
            mBorderPhotoOverlays7_1.setPath("o_textures/9_ds003.jpg");
            mBorderPhotoOverlays7_1.setEnabled(true);
            mBorderPhotoOverlays7_1.setName("DS003");
            mBorderPhotoOverlays7_1.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays7_1);

            Overlays mBorderPhotoOverlays8_2 = new Overlays();
            mBorderPhotoOverlays8_2.setPath("o_textures/10_ds001.jpg");
            mBorderPhotoOverlays8_2.setEnabled(true);
            mBorderPhotoOverlays8_2.setName("DS001");
            mBorderPhotoOverlays8_2.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays8_2);

            Overlays mBorderPhotoOverlays9 = new Overlays();
            mBorderPhotoOverlays9.setPath("o_textures/11_ds004.jpg");
            mBorderPhotoOverlays9.setEnabled(true);
            mBorderPhotoOverlays9.setName("DS004");
            mBorderPhotoOverlays9.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays9);

            Overlays mBorderPhotoOverlays10 = new Overlays();
            mBorderPhotoOverlays10.setPath("o_textures/14_dp03.jpg");
            mBorderPhotoOverlays10.setEnabled(true);
            mBorderPhotoOverlays10.setName("DP03");
            mBorderPhotoOverlays10.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays10);

            Overlays mBorderPhotoOverlays11_1 = new Overlays();
            mBorderPhotoOverlays11_1.setPath("o_textures/15_dp02.jpg");
            mBorderPhotoOverlays11_1.setEnabled(true);
            mBorderPhotoOverlays11_1.setName("DP02");
            mBorderPhotoOverlays11_1.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays11_1);

            Overlays mBorderPhotoOverlays13 = new Overlays();
            mBorderPhotoOverlays13.setPath("o_textures/17_ft04.jpg");
            mBorderPhotoOverlays13.setEnabled(true);
            mBorderPhotoOverlays13.setName("FT04");
            mBorderPhotoOverlays13.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays13);

            Overlays mBorderPhotoOverlays13_1 = new Overlays();
            mBorderPhotoOverlays13_1.setPath("o_textures/18_ft02.jpg");
            mBorderPhotoOverlays13_1.setEnabled(true);
            mBorderPhotoOverlays13_1.setName("FT02");
            mBorderPhotoOverlays13_1.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays13_1);

            Overlays mBorderPhotoOverlays14 = new Overlays();
            mBorderPhotoOverlays14.setPath("o_textures/19_ft03.jpg");
            mBorderPhotoOverlays14.setEnabled(true);
            mBorderPhotoOverlays14.setName("FT03");
            mBorderPhotoOverlays14.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays14);

            Overlays mBorderPhotoOverlays20 = new Overlays();
            mBorderPhotoOverlays20.setPath("o_textures/21_st02.jpg");
            mBorderPhotoOverlays20.setEnabled(true);
            mBorderPhotoOverlays20.setName("ST02");
            mBorderPhotoOverlays20.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays20);

            Overlays mBorderPhotoOverlays22 = new Overlays();
            mBorderPhotoOverlays22.setPath("o_textures/23_snt002.jpg");
            mBorderPhotoOverlays22.setEnabled(true);
            mBorderPhotoOverlays22.setName("SNT002");
            mBorderPhotoOverlays22.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays22);

            Overlays mBorderPhotoOverlays23 = new Overlays();
            mBorderPhotoOverlays23.setPath("o_textures/24_snt003.jpg");
            mBorderPhotoOverlays23.setEnabled(true);
            mBorderPhotoOverlays23.setName("SNT003");
            mBorderPhotoOverlays23.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays23);

            Overlays mBorderPhotoOverlays24 = new Overlays();
            mBorderPhotoOverlays24.setPath("o_textures/25_snt004.jpg");
            mBorderPhotoOverlays24.setEnabled(true);
            mBorderPhotoOverlays24.setName("SNT004");
            mBorderPhotoOverlays24.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays24);

        }

        // The manage entry is appended after either the saved list or the defaults. It is
        // therefore always the last item (index size - 1), while "none" is always index 0. With
        // the defaults, that makes 32 items.
        Overlays mBorderPhotoOverlays_premium = new Overlays();
        mBorderPhotoOverlays_premium.setPath(Uri.fromFile(new File("//android_asset/ic_manage.png")).toString());
        mBorderPhotoOverlays_premium.setEnabled(true);

        mListOverlays.add(mBorderPhotoOverlays_premium);

        mTextureEffectAdapter = new TextureEffectAdapter(this, EditPhotoActivity.this, mListOverlays);
        mRecyclerView.setAdapter(mTextureEffectAdapter);
        // Every panel is hidden first, then the recycler panel is made visible. Reversing these
        // two steps would hide the panel just shown.
        hideAllLayout();
        recyclerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the lens-flare list the same way as showTextureEffects, using the mOverlay key for
     * the saved list.
     */
    public void showLenseEffects(String mOverlay) {
        mListOverlays.clear();

        getFlareNames();

        Overlays mOverlays1 = new Overlays();
        mOverlays1.setPath(Uri.fromFile(new File("//android_asset/none.jpg")).toString());
        mOverlays1.setEnabled(true);

        mListOverlays.add(mOverlays1);

        Gson gson = new Gson();
        // A missing key returns the empty default, so the built-in flares are used.
        String json = sharedPreferences.getString(mOverlay, "");
        if (!json.isEmpty()) {
            Type type = new TypeToken<ArrayList<Overlays>>() {
            }.getType();
            ArrayList<Overlays> mCustomList = gson.fromJson(json, type);
            mListOverlays.addAll(mCustomList);
        }

        // Same rule as for textures. A saved, non-empty list replaces the defaults, which are 8
        // free flares followed by 3 premium ones. With "none" and the manage entry, that gives 13
        // items.
        if (mListOverlays.size() <= 1) {
            Overlays mBorderPhotoOverlays0 = new Overlays();
            mBorderPhotoOverlays0.setPath("o_flare/1_lf00.jpg");
            mBorderPhotoOverlays0.setEnabled(true);
            mBorderPhotoOverlays0.setName("LFF01");
            mBorderPhotoOverlays0.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays0);

            Overlays mBorderPhotoOverlays7 = new Overlays();
            mBorderPhotoOverlays7.setPath("o_flare/4_lf003.jpg");
            mBorderPhotoOverlays7.setEnabled(true);
            mBorderPhotoOverlays7.setName("LF003");
            mBorderPhotoOverlays7.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays7);

            Overlays mBorderPhotoOverlays8 = new Overlays();
            mBorderPhotoOverlays8.setPath("o_flare/5_lf004.jpg");
            mBorderPhotoOverlays8.setEnabled(true);
            mBorderPhotoOverlays8.setName("LF004");
            mBorderPhotoOverlays8.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays8);

            Overlays mBorderPhotoOverlays9 = new Overlays();
            mBorderPhotoOverlays9.setPath("o_flare/6_lf005.jpg");
            mBorderPhotoOverlays9.setEnabled(true);
            mBorderPhotoOverlays9.setName("LF005");
            mBorderPhotoOverlays9.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays9);

            Overlays mBorderPhotoOverlays10 = new Overlays();
            mBorderPhotoOverlays10.setPath("o_flare/7_lf006.jpg");
            mBorderPhotoOverlays10.setEnabled(true);
            mBorderPhotoOverlays10.setName("LF006");
            mBorderPhotoOverlays10.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays10);

            Overlays mBorderPhotoOverlays11 = new Overlays();
            mBorderPhotoOverlays11.setPath("o_flare/8_lf007.jpg");
            mBorderPhotoOverlays11.setEnabled(true);
            mBorderPhotoOverlays11.setName("LF007");
            mBorderPhotoOverlays11.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays11);

            Overlays mBorderPhotoOverlays13 = new Overlays();
            mBorderPhotoOverlays13.setPath("o_flare/10_lf009.jpg");
            mBorderPhotoOverlays13.setEnabled(true);
            mBorderPhotoOverlays13.setName("LF009");
            mBorderPhotoOverlays13.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays13);

            Overlays mBorderPhotoOverlays14 = new Overlays();
            mBorderPhotoOverlays14.setPath("o_flare/11_lf010.jpg");
            mBorderPhotoOverlays14.setEnabled(true);
            mBorderPhotoOverlays14.setName("LF010");
            mBorderPhotoOverlays14.setPremium(false);

            mListOverlays.add(mBorderPhotoOverlays14);

            Overlays mBorderPhotoOverlays5 = new Overlays();
            mBorderPhotoOverlays5.setPath("o_flare/2_lf001.jpg");
            mBorderPhotoOverlays5.setEnabled(true);
            mBorderPhotoOverlays5.setName("LF001");
            mBorderPhotoOverlays5.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays5);

            Overlays mBorderPhotoOverlays6 = new Overlays();
            mBorderPhotoOverlays6.setPath("o_flare/3_lf002.jpg");
            mBorderPhotoOverlays6.setEnabled(true);
            mBorderPhotoOverlays6.setName("LF002");
            mBorderPhotoOverlays6.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays6);

            Overlays mBorderPhotoOverlays12 = new Overlays();
            mBorderPhotoOverlays12.setPath("o_flare/9_lf008.jpg");
            mBorderPhotoOverlays12.setEnabled(true);
            mBorderPhotoOverlays12.setName("LF008");
            mBorderPhotoOverlays12.setPremium(true);

            mListOverlays.add(mBorderPhotoOverlays12);

        }

        // Always appended last, after either the saved list or the defaults.
        Overlays mBorderPhotoOverlays_premium = new Overlays();
        mBorderPhotoOverlays_premium.setPath(Uri.fromFile(new File("//android_asset/ic_manage.png")).toString());
        mBorderPhotoOverlays_premium.setEnabled(true);

        mListOverlays.add(mBorderPhotoOverlays_premium);

        // The adapter receives the same shared list that showTextureEffects also rebuilds.
        mLenseEffectAdapter = new LenseEffectAdapter(this, EditPhotoActivity.this, mListOverlays);
        mRecyclerView.setAdapter(mLenseEffectAdapter);
        hideAllLayout();
        recyclerLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Mirrors the selected layer left to right, then recomposes and redisplays the image. Two
     * calls restore the original orientation.
     */
    public void flipXLayer() {
        // Only 1010 to 1014 select a layer (free, texture, light, lens, bokeh). For any other
        // value, or when the chosen layer is null, nothing is transformed, but the image is still
        // recomposed and reset below.
        switch (SELECTED_OVERLAY) {
            case 1010:
                if (Constants.mFree != null) {
                    Matrix matrix = new Matrix();
                    // A negative x scale mirrors horizontally. The y scale of 1 leaves rows in
                    // place.
                    matrix.preScale(-1f, 1f);
                    // createBitmap shifts the mirrored result back to the origin, so the layer
                    // keeps its width and height instead of landing off-canvas. Passing true
                    // filters the pixels when the matrix resamples them. The field is reassigned
                    // to the new bitmap.
                    Constants.mFree = Bitmap.createBitmap(Constants.mFree, 0, 0, Constants.mFree.getWidth(), Constants.mFree.getHeight(), matrix, true);

                }
                break;
            case 1011:
                if (Constants.mTexture != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1f, 1f);
                    Constants.mTexture = Bitmap.createBitmap(Constants.mTexture, 0, 0, Constants.mTexture.getWidth(), Constants.mTexture.getHeight(), matrix, true);
                }
                break;
            case 1012:
                if (Constants.mLight != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1f, 1f);
                    Constants.mLight = Bitmap.createBitmap(Constants.mLight, 0, 0, Constants.mLight.getWidth(), Constants.mLight.getHeight(), matrix, true);
                }
                break;
            case 1013:
                if (Constants.mLense != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1f, 1f);
                    Constants.mLense = Bitmap.createBitmap(Constants.mLense, 0, 0, Constants.mLense.getWidth(), Constants.mLense.getHeight(), matrix, true);
                }
                break;
            case 1014:
                if (Constants.mBokeh != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1f, 1f);
                    Constants.mBokeh = Bitmap.createBitmap(Constants.mBokeh, 0, 0, Constants.mBokeh.getWidth(), Constants.mBokeh.getHeight(), matrix, true);
                }
                break;
        }
        // Recomposition runs before TempBitmap is read, so whatever applyEffects changes there is
        // what GPUImage receives. This happens even when no layer was changed.
        Constants.applyEffects();
        mImageView.setImage(Constants.TempBitmap);
    }

    /**
     * Mirrors the selected layer top to bottom. It follows the same layer selection and redraw
     * rules as flipXLayer.
     */
    public void flipYLayer() {
        switch (SELECTED_OVERLAY) {
            case 1010:
                if (Constants.mFree != null) {
                    Matrix matrix = new Matrix();
                    // A negative y scale mirrors vertically, keeping columns in place.
                    matrix.preScale(1f, -1f);
                    Constants.mFree = Bitmap.createBitmap(Constants.mFree, 0, 0, Constants.mFree.getWidth(), Constants.mFree.getHeight(), matrix, true);

                }
                break;
            case 1011:
                if (Constants.mTexture != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(1f, -1f);
                    Constants.mTexture = Bitmap.createBitmap(Constants.mTexture, 0, 0, Constants.mTexture.getWidth(), Constants.mTexture.getHeight(), matrix, true);
                }
                break;
            case 1012:
                if (Constants.mLight != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(1f, -1f);
                    Constants.mLight = Bitmap.createBitmap(Constants.mLight, 0, 0, Constants.mLight.getWidth(), Constants.mLight.getHeight(), matrix, true);
                }
                break;
            case 1013:
                if (Constants.mLense != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(1f, -1f);
                    Constants.mLense = Bitmap.createBitmap(Constants.mLense, 0, 0, Constants.mLense.getWidth(), Constants.mLense.getHeight(), matrix, true);
                }
                break;
            case 1014:
                if (Constants.mBokeh != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(1f, -1f);
                    Constants.mBokeh = Bitmap.createBitmap(Constants.mBokeh, 0, 0, Constants.mBokeh.getWidth(), Constants.mBokeh.getHeight(), matrix, true);
                }
                break;
        }
        // Recompose before TempBitmap is read so the flipped layer is what gets displayed.
        Constants.applyEffects();
        mImageView.setImage(Constants.TempBitmap);
    }

    /**
     * Rotates the selected layer a quarter turn clockwise. It follows the same selection rules and
     * the same redraw step as the flip methods.
     */
    public void rotateRightLayer() {
        switch (SELECTED_OVERLAY) {
            case 1010:
                if (Constants.mFree != null) {
                    Matrix matrix = new Matrix();
                    // This rotates 90 degrees clockwise, and createBitmap swaps the dimensions.
                    // For example, an 800x600 layer becomes 600x800. Four calls bring the layer
                    // back to its starting orientation.
                    matrix.postRotate(90);
                    // The new bitmap has the old height as its width and the old width as its
                    // height. Any code that assumes a fixed layer shape sees it change.
                    Constants.mFree = Bitmap.createBitmap(Constants.mFree, 0, 0, Constants.mFree.getWidth(), Constants.mFree.getHeight(), matrix, true);

                }
                break;
            case 1011:
                if (Constants.mTexture != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Constants.mTexture = Bitmap.createBitmap(Constants.mTexture, 0, 0, Constants.mTexture.getWidth(), Constants.mTexture.getHeight(), matrix, true);
                }
                break;
            case 1012:
                if (Constants.mLight != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Constants.mLight = Bitmap.createBitmap(Constants.mLight, 0, 0, Constants.mLight.getWidth(), Constants.mLight.getHeight(), matrix, true);
                }
                break;
            case 1013:
                if (Constants.mLense != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Constants.mLense = Bitmap.createBitmap(Constants.mLense, 0, 0, Constants.mLense.getWidth(), Constants.mLense.getHeight(), matrix, true);
                }
                break;
            case 1014:
                if (Constants.mBokeh != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Constants.mBokeh = Bitmap.createBitmap(Constants.mBokeh, 0, 0, Constants.mBokeh.getWidth(), Constants.mBokeh.getHeight(), matrix, true);
                }
                break;
        }
        // Recompose before reading TempBitmap so the rotated layer appears.
        Constants.applyEffects();
        mImageView.setImage(Constants.TempBitmap);
    }
}
