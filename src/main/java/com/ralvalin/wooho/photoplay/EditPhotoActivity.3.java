package com.ralvalin.wooho.photoplay;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralvalin.wooho.photoplay.adapter.BokehEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterMEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FreeEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LenseEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LightsEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.PolaroidEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.TextureEffectAdapter;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.library.FilterEffectListener;
import com.ralvalin.wooho.photoplay.utils.Slider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * This activity receives the selection callbacks of every effect adapter. All edit state it
 * changes lives in static fields of Constants, shared with any other code that reads them.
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

    /* Effects Section */
    private RelativeLayout effectsLayout;
    private LinearLayout filterCategory;
    private TextView txtProgress;
    TextView txtReset;
    private View verticalLine;
    private LinearLayout llVignette;
    RelativeLayout rlPolaroid;
    ImageView RotateVig;
    private ImageView fBack;
    private ImageView fSelected;
    private RelativeLayout filterLayout;
    private RecyclerView filterRecyclerView;
    private ImageView mFlipX;
    private ImageView mFlipY;
    private GPUImage mImageView;
    private ImageView mRotateL;
    private ImageView mRotateR;
    private RelativeLayout recyclerLayout;
    private RelativeLayout sliderLayout;
    private Slider sBrightness;
    private Slider sContrast;
    private Slider sExposure;
    private Slider sFade;
    private Slider sHighlights;
    private Slider sHue;
    private Slider sSaturation;
    private Slider sShadows;
    private Slider sSharpness;
    private Slider sVibrance;
    private Slider sVignette;
    Slider seekTexture;
    /**
     * ** FIREBASE FEATURE **
     */
    private FirebaseAnalytics firebaseAnalytics;
    Bundle bundle;

    /*************** EFFECT SELECTED FROM ADAPTER *********************/
    @Override
    public void onFreeEffectSelected(String name) {
        // shouldDisplayAd runs before any branch, so even manage and shop picks go through it.
        shouldDisplayAd();
        // Names are matched by substring, so "ic_manage.png" is tested first and "none.jpg"
        // second. Any asset whose name contains either string is treated as that control entry. A
        // null name throws.
        if (name.contains("ic_manage.png")){
            Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
            intent.putExtra("FROM","FREE");
            startActivity(intent);
        }else if(name.contains("none.jpg")){
            Constants.mFree = null;
            Constants.Effects.remove("FREE");
            // Constants.applyEffects runs after the bitmap and the Effects list are updated, and
            // before TempBitmap is handed to the view. The view shows whatever that call left in
            // TempBitmap.
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
            seekTexture.setVisibility(View.GONE);
            mFlipX.setVisibility(View.GONE);
            mFlipY.setVisibility(View.GONE);
            mRotateR.setVisibility(View.GONE);
            mRotateL.setVisibility(View.GONE);
        }else {
            // If the asset cannot be opened or decoded, mFree becomes null while "FREE" is still
            // added to Effects.
            Constants.mFree = getBitmapFromAsset(EditPhotoActivity.this,name);
            if(!Constants.Effects.contains("FREE"))
                Constants.Effects.add("FREE");
            firebaseAnalytics.logEvent("free_selected", bundle);
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
            seekTexture.setVisibility(View.VISIBLE);
            seekTexture.setProgress(Constants.freeAlpha);
            mFlipX.setVisibility(View.VISIBLE);
            mFlipY.setVisibility(View.VISIBLE);
            mRotateR.setVisibility(View.VISIBLE);
            mRotateL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBokehEffectSelected(String name,String price,boolean myBackGround) {
        shouldDisplayAd();
        if (name.contains("ic_manage.png")){
            Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
            intent.putExtra("FROM","BOKEH");
            startActivity(intent);
        }else if(name.contains("none.jpg")){
            Constants.mBokeh = null;
            Constants.Effects.remove("BOKEH");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
            seekTexture.setVisibility(View.GONE);
            mFlipX.setVisibility(View.GONE);
            mFlipY.setVisibility(View.GONE);
            mRotateR.setVisibility(View.GONE);
            mRotateL.setVisibility(View.GONE);
        }else {
            // When myBackGround is true, the shop opens and the current overlay and Effects list
            // stay as they were.
            if (myBackGround){
                Intent intent = new Intent(EditPhotoActivity.this, ShopActivity.class);
                startActivity(intent);
            }else {
                Constants.mBokeh = getBitmapFromAsset(EditPhotoActivity.this, name);
                if (!Constants.Effects.contains("BOKEH"))
                    Constants.Effects.add("BOKEH");
                firebaseAnalytics.logEvent("bokeh_selected", bundle);
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
                seekTexture.setVisibility(View.VISIBLE);
                seekTexture.setProgress(Constants.bokehAlpha);
                mFlipX.setVisibility(View.VISIBLE);
                mFlipY.setVisibility(View.VISIBLE);
                mRotateR.setVisibility(View.VISIBLE);
                mRotateL.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLightEffectSelected(String name,String price, boolean myBackGround) {
        shouldDisplayAd();
        if (name.contains("ic_manage.png")){
            Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
            intent.putExtra("FROM","LIGHTS");
            startActivity(intent);
        }else if(name.contains("none.jpg")){
            Constants.mLight = null;
            Constants.Effects.remove("LIGHT");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
            seekTexture.setVisibility(View.GONE);
            mFlipX.setVisibility(View.GONE);
            mFlipY.setVisibility(View.GONE);
            mRotateR.setVisibility(View.GONE);
            mRotateL.setVisibility(View.GONE);
        }else {
            if (myBackGround){
                Intent intent = new Intent(EditPhotoActivity.this, ShopActivity.class);
                startActivity(intent);
            }else {
                Constants.mLight = getBitmapFromAsset(EditPhotoActivity.this, name);
                if(!Constants.Effects.contains("LIGHT"))
                    Constants.Effects.add("LIGHT");
                firebaseAnalytics.logEvent("flare_selected", bundle);
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
                seekTexture.setVisibility(View.VISIBLE);
                seekTexture.setProgress(Constants.lightsAlpha);
                mFlipX.setVisibility(View.VISIBLE);
                mFlipY.setVisibility(View.VISIBLE);
                mRotateR.setVisibility(View.VISIBLE);
                mRotateL.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTextureEffectSelected(String name,String price, boolean myBackGround) {
        shouldDisplayAd();
        if (name.contains("ic_manage.png")){
            Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
            intent.putExtra("FROM","TEXTURE");
            startActivity(intent);
        }else if(name.contains("none.jpg")){
            Constants.mTexture = null;
            Constants.Effects.remove("TEXTURE");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
            seekTexture.setVisibility(View.GONE);
            mFlipX.setVisibility(View.GONE);
            mFlipY.setVisibility(View.GONE);
            mRotateR.setVisibility(View.GONE);
            mRotateL.setVisibility(View.GONE);
        }else {
            if (myBackGround){
                Intent intent = new Intent(EditPhotoActivity.this, ShopActivity.class);
                startActivity(intent);
            }else {
                Constants.mTexture = getBitmapFromAsset(EditPhotoActivity.this, name);
                if(!Constants.Effects.contains("TEXTURE"))
                    Constants.Effects.add("TEXTURE");
                firebaseAnalytics.logEvent("texture_selected", bundle);
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
                seekTexture.setVisibility(View.VISIBLE);
                seekTexture.setProgress(Constants.textureAlpha);
                mFlipX.setVisibility(View.VISIBLE);
                mFlipY.setVisibility(View.VISIBLE);
                mRotateR.setVisibility(View.VISIBLE);
                mRotateL.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLenseEffectSelected(String name,String price, boolean myBackGround) {
        shouldDisplayAd();
        if (name.contains("ic_manage.png")){
            Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
            intent.putExtra("FROM","LENSE");
            startActivity(intent);
        }else if(name.contains("none.jpg")){
            Constants.mLense = null;
            // The lens effect is kept in Effects under the key "FLARE", while the light effect
            // uses "LIGHT". Adding and removing must use the same string, or the entry stays in
            // the list after "none" is picked.
            Constants.Effects.remove("FLARE");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
            seekTexture.setVisibility(View.GONE);
            mFlipX.setVisibility(View.GONE);
            mFlipY.setVisibility(View.GONE);
            mRotateR.setVisibility(View.GONE);
            mRotateL.setVisibility(View.GONE);
        }else {
            if (myBackGround){
                Intent intent = new Intent(EditPhotoActivity.this, ShopActivity.class);
                startActivity(intent);
            }else {
                Constants.mLense = getBitmapFromAsset(EditPhotoActivity.this, name);
                // The contains check keeps each key in Effects at most once, so a repeated pick
                // only swaps the bitmap in mLense.
                if(!Constants.Effects.contains("FLARE"))
                    Constants.Effects.add("FLARE");
                firebaseAnalytics.logEvent("lens_selected", bundle);
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
                seekTexture.setVisibility(View.VISIBLE);
                // All overlay types share the single seekTexture slider. Its position is reloaded
                // from the alpha of the type just picked (flareAlpha here), so switching types
                // never carries one type's strength into another.
                seekTexture.setProgress(Constants.flareAlpha);
                mFlipX.setVisibility(View.VISIBLE);
                mFlipY.setVisibility(View.VISIBLE);
                mRotateR.setVisibility(View.VISIBLE);
                mRotateL.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFilterEffectSelected(GPUImageFilter filter,String name,String price, int reqPoints,boolean mine) {
        shouldDisplayAd();
        // "NONE" clears both "Filter" and "Polaroid", since either one may be the entry currently
        // using mFilter.
        if (name.contains("NONE")){
            Constants.mFilter = null;
            Constants.Effects.remove("Filter");
            Constants.Effects.remove("Polaroid");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
        }else if (name.contains("MANAGE")){
            // Only BASIC, DUOTONE and BLACKWHITE open the manage screen. Any other price value on
            // a MANAGE entry does nothing, and a null price throws.
            if (price.equals("BASIC")){
                Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
                intent.putExtra("FROM","F_BASIC");
                startActivity(intent);
            }else if (price.equals("DUOTONE")){
                Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
                intent.putExtra("FROM","F_DUOTONE");
                startActivity(intent);
            }else if (price.equals("BLACKWHITE")){
                Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
                intent.putExtra("FROM","F_BLACKWHITE");
                startActivity(intent);
            }
        } else{
            // An entry the user does not own collapses the filter list back to the category row
            // and opens the shop. The effect is not applied.
            if (mine){
                fSelected.setVisibility(View.GONE);
                firebaseAnalytics.logEvent("filter_back_button", bundle);
                fBack.setVisibility(View.GONE);
                filterRecyclerView.setVisibility(View.GONE);
                filterCategory.setVisibility(View.VISIBLE);
                rlPolaroid.setVisibility(View.GONE);
                Intent intent = new Intent(EditPhotoActivity.this, ShopActivity.class);
                startActivity(intent);
            }else {
                firebaseAnalytics.logEvent("filter_"+price, bundle);
                Constants.mFilter = filter;
                // swapFilter runs only when "Filter" is newly added to Effects. Picking another
                // filter while one is active just replaces mFilter.
                if(!Constants.Effects.contains("Filter")) {
                    Constants.Effects.add("Filter");
                    swapFilter();
                }
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        }
        // prepareGroup runs after every branch, including the manage and shop branches that start
        // another activity.
        prepareGroup();
    }

    @Override
    public void onFilterMEffectSelected(GPUImageFilter filter,String name,String price, int reqPoints,boolean mine) {
        shouldDisplayAd();
        if (name.contains("NONE")){
            Constants.mFilter = null;
            Constants.Effects.remove("Filter");
            Constants.Effects.remove("Polaroid");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
        }else if (name.contains("MANAGE")){
            if (price.equals("BASIC")){
                Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
                intent.putExtra("FROM","F_BASIC");
                startActivity(intent);
            }else if (price.equals("DUOTONE")){
                Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
                intent.putExtra("FROM","F_DUOTONE");
                startActivity(intent);
            }else if (price.equals("BLACKWHITE")){
                Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
                intent.putExtra("FROM","F_BLACKWHITE");
                startActivity(intent);
            }
        }else {
            if (mine){
                fSelected.setVisibility(View.GONE);
                firebaseAnalytics.logEvent("filter_back_button", bundle);
                fBack.setVisibility(View.GONE);
                filterRecyclerView.setVisibility(View.GONE);
                filterCategory.setVisibility(View.VISIBLE);
                rlPolaroid.setVisibility(View.GONE);
                Intent intent = new Intent(EditPhotoActivity.this, ShopActivity.class);
                startActivity(intent);
            }else {
                // Unlike onFilterEffectSelected, this path always logs "filter_basic" rather than
                // building the event name from price.
                firebaseAnalytics.logEvent("filter_basic", bundle);
                Constants.mFilter = filter;
                if(!Constants.Effects.contains("Filter")){
                    Constants.Effects.add("Filter");
                    swapFilter();
                }
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        }
        prepareGroup();
    }

    @Override
    public void onOnPolaroidEffectSelected(GPUImageFilter filter,int pos,boolean mine) {
        shouldDisplayAd();
        // Filter and Polaroid exclude each other. Any Polaroid pick drops "Filter" first,
        // including the none entry at position 0.
        if (Constants.Effects.contains("Filter"))
            Constants.Effects.remove("Filter");
        // Position 0 (or anything below 1) is the "none" entry. It clears mFilter as well, because
        // the filter and Polaroid paths share that field.
        if(pos<1){
            rlPolaroid.setVisibility(View.GONE);
            Constants.mFilter = null;
            Constants.Effects.remove("Polaroid");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
        }else {
            if (mine){
                fSelected.setVisibility(View.GONE);
                firebaseAnalytics.logEvent("filter_back_button", bundle);
                fBack.setVisibility(View.GONE);
                filterRecyclerView.setVisibility(View.GONE);
                filterCategory.setVisibility(View.VISIBLE);
                rlPolaroid.setVisibility(View.GONE);
                Intent intent = new Intent(EditPhotoActivity.this, ShopActivity.class);
                startActivity(intent);
            }else {
                firebaseAnalytics.logEvent("filter_polaroid", bundle);
                rlPolaroid.setVisibility(View.VISIBLE);
                Constants.polaroidSelected = pos;
                // As with filters, swapPolaroid runs only on the first Polaroid pick. Later picks
                // only change polaroidSelected.
                if (!Constants.Effects.contains("Polaroid")) {
                    Constants.Effects.add("Polaroid");
                    swapPolaroid();
                }
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        }
        prepareGroup();
    }

    /**
     * Besides every adjustment slider, this also hides the Polaroid panel, the vignette controls
     * and the progress text, so any open sub-panel is closed.
     */
    private void hideAllSlider() {
        Log.e("photo","hideAll");
        sBrightness.setVisibility(View.GONE);
        sContrast.setVisibility(View.GONE);
        sSaturation.setVisibility(View.GONE);
        sExposure.setVisibility(View.GONE);
        sSharpness.setVisibility(View.GONE);
        sHighlights.setVisibility(View.GONE);
        sShadows.setVisibility(View.GONE);
        sHue.setVisibility(View.GONE);
        sVibrance.setVisibility(View.GONE);
        sFade.setVisibility(View.GONE);
        sVignette.setVisibility(View.GONE);
        RotateVig.setVisibility(View.GONE);
        rlPolaroid.setVisibility(View.GONE);
        txtProgress.setVisibility(View.GONE);
        verticalLine.setVisibility(View.GONE);
        llVignette.setVisibility(View.GONE);
    }

    /**
     * Hides the bottom panels together with the shared overlay slider and the flip and rotate
     * buttons, which are otherwise left visible by the effect callbacks.
     */
    private void hideAllLayout(){
        sliderLayout.setVisibility(View.GONE);
        effectsLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        seekTexture.setVisibility(View.GONE);
        mFlipX.setVisibility(View.GONE);
        mFlipY.setVisibility(View.GONE);
        mRotateR.setVisibility(View.GONE);
        mRotateL.setVisibility(View.GONE);
        txtReset.setVisibility(View.GONE);
    }

    //Vibrates phone when clicked
    private void VibrateDevice(){
        // The 35 ms pulse is only requested when the device reports a vibrator.
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (v.hasVibrator())
            v.vibrate(35);
    }

    /**
     * Restores the adjustment values in Constants and moves the sliders to their neutral
     * positions. For example, hue goes to 90 and vignette to 127 in both places. Effects and
     * overlays are left untouched.
     */
    private void resetValues() {
        Constants.prcsBrightness = 25;
        Constants.prcsContrast = 100;
        Constants.prcsSaturation = 100;
        Constants.prcsExposure= 100;
        Constants.prcsSharpness = 100;
        Constants.prcsShadows = 0;
        Constants.prcsHighlights = 100;
        Constants.prcsHue = 90;
        Constants.prcsTemparature = 100;
        Constants.prcsVibrance = 100;
        Constants.prcsFade = 0;
        Constants.prcsVignette = 127;
        Constants.vigAlpha = 127;

        sBrightness.setProgress(100);
        sContrast.setProgress(100);
        sSaturation.setProgress(100);
        sExposure.setProgress(100);
        sSharpness.setProgress(100);
        sShadows.setProgress(0);
        sHighlights.setProgress(100);
        sHue.setProgress(90);
        sVibrance.setProgress(100);
        sFade.setProgress(0);
        sVignette.setProgress(127);
        resetVig();
    }

    /**
     * Clears overlays, colour filters and the Effects list in Constants, and sets the progress
     * text to "0". Slider positions are not touched here; resetValues moves them.
     */
    private void resetAllValues(){
        txtProgress.setText("0");
        Constants.prcsBrightness = 25;
        Constants.prcsContrast = 100;
        Constants.prcsSaturation = 100;
        Constants.prcsExposure= 100;
        Constants.prcsSharpness = 100;
        Constants.prcsShadows = 0;
        Constants.prcsHighlights = 100;
        Constants.prcsHue = 90;
        Constants.prcsTemparature = 100;
        Constants.prcsVibrance = 100;
        Constants.prcsFade = 0;
        Constants.prcsVignette = 127;
        Constants.vigAlpha = 127;
        Constants.unsharpAlpha = 0;
        Constants.guassAlpha = 0;
        Constants.mTexture=null;
        Constants.mLight=null;
        Constants.mFree=null;
        Constants.mBokeh=null;
        Constants.selectedFilter=0;
        Constants.Effects.clear();
        Constants.rgbFilter=null;
        Constants.colorBalanceFilter = null;
        Constants.RGB_R = 0; Constants.RGB_G = 0; Constants.RGB_B = 0;
        Constants.CBH_R = 0; Constants.CBH_G = 0;Constants.CBH_B = 0;
        Constants.CBM_R = 0; Constants.CBM_G = 0;Constants.CBM_B = 0;
        Constants.CBS_R = 0; Constants.CBS_G = 0;Constants.CBS_B = 0;
    }

    /**
     * Writes finalBitmap as a JPEG at quality 70 under external storage. For example, imagename
     * "42" gives ".../Pictures/Photo Play/PLY_42.jpg".
     */
    private String saveImage(Bitmap finalBitmap, String imagename) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root+"/Pictures/Photo Play");
        myDir.mkdirs();
        String fname = "PLY_"+imagename+".jpg";
        File file = new File (myDir, fname);
        // An existing file with the same name is deleted first, so saving under a name already
        // used replaces the earlier image.
        if (file.exists()) file.delete ();
        Log.e("PHOTO",root+fname);
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            Log.e("PHOTO Save EX",""+e);
        }
        // The path is returned whether or not the write succeeded. Exceptions are only logged.
        return file.getAbsolutePath();
    }

    /**
     * Returns null when the asset cannot be opened or decoded. Callers store the result without
     * checking it.
     */
    private Bitmap getBitmapFromAsset(Context context,String strName){
        AssetManager assetManager = context.getAssets();
        InputStream istr=null;
        Bitmap bitmap=null;
        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // decodeStream returns null when the asset could not be opened
        bitmap = BitmapFactory.decodeStream(istr);
        return bitmap;
    }

    /**
     * Decodes the file at full size with default options, and returns null if the file cannot be
     * decoded.
     */
    private Bitmap getBitmapFromPath(String path){
        Bitmap b = null;
        File f = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        b=BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        return b;
    }

    /**
     * Returns null for a malformed address instead of throwing.
     */
    protected URL stringToURL(String sURL) {
        try {
            URL url = new URL(sURL);
            return url;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

}
