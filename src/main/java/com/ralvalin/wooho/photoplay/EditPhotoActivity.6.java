package com.ralvalin.wooho.photoplay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.ralvalin.wooho.photoplay.adapter.BokehEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterMEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FreeEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LenseEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LightsEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.PolaroidEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.TextureEffectAdapter;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.library.FilterEffectListener;
import com.ralvalin.wooho.photoplay.services.BitmapProccessing;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;

public class EditPhotoActivity extends AppCompatActivity implements FreeEffectAdapter.FreeEffectListener,
        BokehEffectAdapter.BokehEffectListener,
        LightsEffectAdapter.LightEffectListener,
        TextureEffectAdapter.TextureEffectListener,
        LenseEffectAdapter.LenseEffectListener,
        FilterEffectListener,
        PolaroidEffectAdapter.PolaroidEffectListener,
        FilterMEffectAdapter.FilterMEffectListener
{

    ImageView mBalance;

    ImageView mRGB;
    private GPUImage mImageView;
    private ImageView mEdit;
    private TextView tEdit;
    private TextView tFilters;
    private TextView tShop;
    private TextView tOverlays;
    private ImageView mFilters;
    private ImageView mShop;
    private ImageView mOverlays;
    private ImageView eContrast;
    private ImageView eBrightness;
    private ImageView eSaturation;
    private ImageView eExposure;
    private ImageView eSharpness;
    private ImageView eShadows;
    private ImageView eHighlights;
    private ImageView eHue;
    private ImageView eVibrance;
    private ImageView eFade;
    private ImageView eVignette;
    boolean isOverlaysVisible;
    int colorWidth;
    int colorHeight;
    boolean isPurchasedAll;
    private ImageView MbalancePremium;
    SharedPreferences sharedPreferences;
    /**
     * Holds one of the overlay ids listed in rotateLeftLayer. It is 0 until set, which matches
     * none of them.
     */
    private int SELECTED_OVERLAY;

    /**
     * Turns the overlay picked by SELECTED_OVERLAY 90 degrees counterclockwise and stores the
     * result back, so rotations add up. Each call swaps width and height, and four calls bring the
     * overlay back to its starting orientation.
     */
    public void rotateLeftLayer() {
        // overlay ids: 1010 free, 1011 texture, 1012 light, 1013 lense, 1014 bokeh
        switch (SELECTED_OVERLAY){
            case 1010:
                Bitmap mFlare = Constants.mFree;
                // If no overlay of this kind is loaded, nothing is rotated, but effects are still
                // reapplied below.
                if(mFlare != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90);
                    Constants.mFree = Bitmap.createBitmap(mFlare, 0, 0, mFlare.getWidth(), mFlare.getHeight(), matrix, true);
                }
                break;

            case 1011:
                Bitmap mTexture = Constants.mTexture;
                if(mTexture != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90);
                    Constants.mTexture = Bitmap.createBitmap(mTexture, 0, 0, mTexture.getWidth(), mTexture.getHeight(), matrix, true);
                }
                break;

            case 1012:
                Bitmap mLight = Constants.mLight;
                if(mLight != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90);
                    Constants.mLight = Bitmap.createBitmap(mLight, 0, 0, mLight.getWidth(), mLight.getHeight(), matrix, true);
                }

                break;

            case 1013:
                Bitmap mLense = Constants.mLense;
                if(mLense != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90);
                    Constants.mLense = Bitmap.createBitmap(mLense, 0, 0, mLense.getWidth(), mLense.getHeight(), matrix, true);
                }
                break;

            case 1014:
                Bitmap mBokeh = Constants.mBokeh;
                if(mBokeh != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90);
                    Constants.mBokeh = Bitmap.createBitmap(mBokeh, 0, 0, mBokeh.getWidth(), mBokeh.getHeight(), matrix, true);
                }
                break;
        }
        // Effects are reapplied after every call, even when SELECTED_OVERLAY matches no case.
        Constants.applyEffects();
        mImageView.setImage(Constants.TempBitmap);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs first so the premium badge reflects the stored purchase state before anything else
        // is shown.
        checkPurchase();
        // Reopens the overlay panel that was open. The free overlay (1010) has no case here, so
        // its panel is not reopened.
        if(isOverlaysVisible)
            switch (SELECTED_OVERLAY){
                case 1013:
                    showLenseEffects("LENSE");
                    break;
                case 1011:
                    showTextureEffects("TEXTURE");
                    break;
                case 1012:
                    showLightEffects("LIGHTS");
                    break;
                case 1014:
                    showBokehEffects("BOKEH");
                    break;
            }

        // Effects are reapplied before TempBitmap is shown, so the view reflects the current
        // effect state on return.
        prepareGroup();
        mImageView.setImage(Constants.TempBitmap);
    }

    private void prepareGroup() {
        Constants.applyEffects();
    }

    /**
     * Returns a new bitmap turned 90 degrees clockwise and leaves Constants.Vignette as it was.
     * Constants.Vignette must not be null.
     */
    private Bitmap rotateVig() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(Constants.Vignette, 0, 0, Constants.Vignette.getWidth(), Constants.Vignette.getHeight(), matrix, true);
    }
    private void resetEditDrawables() {
        mEdit.setImageResource(R.drawable.ic_edit);
        mOverlays.setImageResource(R.drawable.overlays);
        mFilters.setImageResource(R.drawable.ic_filters);
    }
    private void resetText() {
        tEdit.setTextColor(Color.WHITE);
        tOverlays.setTextColor(Color.WHITE);
        tFilters.setTextColor(Color.WHITE);
        tShop.setTextColor(Color.WHITE);
    }
    private void resetEditOptions(){
        eBrightness.setImageResource(R.drawable.ic_brightness);
        eContrast.setImageResource(R.drawable.ic_contrast);
        eSaturation.setImageResource(R.drawable.ic_saturation);
        eExposure.setImageResource(R.drawable.ic_exposure);
        eSharpness.setImageResource(R.drawable.ic_sharpness);
        eShadows.setImageResource(R.drawable.ic_shadow);
        eHighlights.setImageResource(R.drawable.ic_highlights);
        eHue.setImageResource(R.drawable.hue);
        eVibrance.setImageResource(R.drawable.vibrance);
        eFade.setImageResource(R.drawable.ic_fade);
        eVignette.setImageResource(R.drawable.ic_vignette);
    }
    public ArrayList<String> getTextureNames(){
        ArrayList<String> mNames = new ArrayList<>();
        mNames.add("DTF01");
        mNames.add("DTF02");
        mNames.add("GTF03");
        mNames.add("DT04");
        mNames.add("DT05");
        mNames.add("DT03");
        mNames.add("DT01");
        mNames.add("LD01");
        mNames.add("LD03");
        mNames.add("DT02");
        mNames.add("DS002");
        mNames.add("DS003");
        mNames.add("DS001");
        mNames.add("DS004");
        mNames.add("DS005");
        mNames.add("DP04");
        mNames.add("DP03");
        mNames.add("DP02");
        mNames.add("FT01");
        mNames.add("FT04");
        mNames.add("FT02");
        mNames.add("FT03");
        mNames.add("ST01");
        mNames.add("ST02");
        mNames.add("SNT001");
        mNames.add("SNT002");
        mNames.add("SNT003");
        mNames.add("SNT004");
        return mNames;
    }
    public ArrayList<String> getLightNames(){
        ArrayList<String> mNames = new ArrayList<>();
        mNames.add("LLF001");
        mNames.add("LL001");
        mNames.add("LL002");
        mNames.add("LL003");
        mNames.add("LL004");
        mNames.add("LL005A");
        mNames.add("LL005B");
        mNames.add("LL007");
        mNames.add("LL006A");
        mNames.add("LL006B");
        mNames.add("LL007B");
        mNames.add("FLB002");
        mNames.add("FLB001");
        mNames.add("OLL001");
        mNames.add("OLL002");
        mNames.add("OLL003");
        mNames.add("OLL004");
        mNames.add("OLL005");
        mNames.add("CLL001");
        mNames.add("CLL002");
        mNames.add("CLL003");
        mNames.add("CLL004");
        mNames.add("CLL005");
        mNames.add("CLL006");
        mNames.add("PLL001");
        mNames.add("PLL002");
        mNames.add("PLL003");
        mNames.add("PLL004");
        mNames.add("PLL005");
        mNames.add("PLL006");
        mNames.add("PLL007");
        mNames.add("PLL008");
        mNames.add("RLL001");
        mNames.add("RLL002");
        mNames.add("RLL003");
        mNames.add("RLL004");
        mNames.add("RLL005");
        return mNames;
    }
    public ArrayList<String> getFlareNames(){
        ArrayList<String> mNames = new ArrayList<>();
        mNames.add("LLF001");
        mNames.add("LLF002");
        mNames.add("LF003");
        mNames.add("LF004");
        mNames.add("LF005");
        mNames.add("LF006");
        mNames.add("LF007");
        mNames.add("LF008");
        mNames.add("LF009");
        mNames.add("LF010");
        mNames.add("LF011");
        mNames.add("LF012");
        return mNames;
    }

    /**
     * Because the dialog is not cancelable, only the close button dismisses it. The transparent
     * window background lets the layout's own shape show through.
     */
    public void showComingSoonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflater = getLayoutInflater().inflate(R.layout.filters_coming_soon, null);
        builder.setView(inflater);
        final AlertDialog passDialog = builder.create();
        passDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        passDialog.setCancelable(false);
        Button pass_btn = (Button) inflater.findViewById(R.id.close);
        pass_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passDialog.cancel();
            }
        });

        passDialog.show();
    }
    @Override
    public void onBackPressed() {
       // This does not call super, so Back alone never finishes the activity. Values are reset
       // before the alert is shown.
       resetAllValues();
        showAlert();
    }

    /**
     * The premium badge is hidden too, whatever the purchase state.
     */
    private void hideIcons() {
        mEdit.setVisibility(View.GONE);
        mOverlays.setVisibility(View.GONE);
        mFilters.setVisibility(View.GONE);
        mRGB.setVisibility(View.GONE);
        mBalance.setVisibility(View.GONE);
        mShop.setVisibility(View.GONE);
        MbalancePremium.setVisibility(View.GONE);
    }
    /**
     * The premium badge follows isPurchasedAll, so checkPurchase must have run for the badge to be
     * current.
     */
    private void showIcons() {
        mEdit.setVisibility(View.VISIBLE);
        mOverlays.setVisibility(View.VISIBLE);
        mFilters.setVisibility(View.VISIBLE);
        mRGB.setVisibility(View.VISIBLE);
        mBalance.setVisibility(View.VISIBLE);
        mShop.setVisibility(View.VISIBLE);
        if(isPurchasedAll)
           MbalancePremium.setVisibility(View.GONE);
        else
            MbalancePremium.setVisibility(View.VISIBLE);
    }
    /**
     * Returns false when there is no active network or when the active one is not connected.
     */
    public boolean isConnected(){
        ConnectivityManager
                cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if(activeNetwork.isConnected())
                return true;
            else
                return false;
        } else
            return false;
    }
    /**
     * Sorts the given array in place and returns that same array. Every file name must parse as an
     * int, or parseInt throws NumberFormatException.
     */
    public File[] sortByNumber(File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Integer.parseInt(f1.getName()) - Integer.parseInt(f2.getName());
            }

            private int extractNumber(String name) {
                int i = 0;
                try {
                    int s = name.indexOf('_')+1;
                    int e = name.lastIndexOf('.');
                    String number = name.substring(s, e);
                    i = Integer.parseInt(number);
                } catch(Exception e) {
                    i = 0; // filename does not match the expected format
                }
                return i;
            }
        });
        return files;
    }

    /**
     * Only IS_PURCHASED_ALL changes state here. A missing key counts as not purchased, so the
     * badge shows.
     */
    public void checkPurchase() {
        isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL", false);
        boolean is_flare = sharedPreferences.getBoolean("IS_PURCHASED_FLARE", false);
        boolean is_texture = sharedPreferences.getBoolean("IS_PURCHASED_TEXTURE", false);
        boolean is_bokeh = sharedPreferences.getBoolean("IS_PURCHASED_BOKEH", false);
        boolean is_light = sharedPreferences.getBoolean("IS_PURCHASED_LIGHT", false);
        boolean is_all = sharedPreferences.getBoolean("IS_PURCHASED_ALL", false);
        if(isPurchasedAll)
            MbalancePremium.setVisibility(View.GONE);
        else
            MbalancePremium.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the edited image from Constants.ABitmap on every call, so steps never stack across
     * calls. An empty Effects list shows ABitmap unchanged.
     */
    public void applyEffects() {
        // This only asks the VM to collect before new full-size bitmaps are allocated. It is not
        // sure to free anything.
        Runtime.getRuntime().gc();
        Constants.OriginalBitmap = Constants.ABitmap;
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setImage(Constants.OriginalBitmap);
            // Steps run in list order and each one takes the previous result as its input, so
            // reordering Effects changes the output.
            for (int i = 0; i < Constants.Effects.size(); i++) {
                // Labels are matched exactly, so "Shaprness" and "Temparature" must match the
                // spelling of the entries put into Constants.Effects. A label with no case is
                // passed over.
                switch (Constants.Effects.get(i)) {
                    case "Brightness": {
                        // Neutral at 25. A progress of 25 gives 0.0, 75 gives 0.5 and 0 gives
                        // -0.25.
                        float setRange_b = (Constants.prcsBrightness - 25) / 100.0f;
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageBrightnessFilter(setRange_b));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Contrast": {
                        // Neutral at 100, which gives 1.0. A progress of 150 gives 1.5.
                        float contrast = Constants.prcsContrast / 100F;
                        Log.e("Photo", "Contrast: "+contrast+" Progress: "+Constants.prcsContrast);
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageContrastFilter(contrast));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Saturation": {
                        float saturation = Constants.prcsSaturation / 100.0f;
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageSaturationFilter(saturation));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Exposure": {
                        // Neutral at 100. A progress of 300 gives 1.0 and 0 gives -0.5.
                        float setRange = (Constants.prcsExposure - 100) / 200.0f;
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageExposureFilter(setRange));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Shaprness": {
                        // Same mapping as exposure: 100 gives 0.0 and 200 gives 0.5.
                        float setRange_s = (Constants.prcsSharpness - 100) / 200.0f;
                        Log.e("Photo",""+setRange_s+"");
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageSharpenFilter(setRange_s));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Highlight": {
                        float setRange_h = Constants.prcsHighlights / 100.0f;
                        gpuImage.setImage(Constants.OriginalBitmap);
                        // Shadows stay at 0 so only the highlights change. A progress of 100 gives
                        // 1.0, the library's neutral highlight value.
                        gpuImage.setFilter(new GPUImageHighlightShadowFilter(0f, setRange_h));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Shadows": {
                        float setRange_s = Constants.prcsShadows / 100.0f;
                        gpuImage.setImage(Constants.OriginalBitmap);
                        // Highlights stay at 1.0 so only the shadows change. A progress of 0 gives
                        // the neutral shadow value.
                        gpuImage.setFilter(new GPUImageHighlightShadowFilter(setRange_s, 1.0f));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Hue": {
                        // Neutral at 90. A progress of 90 gives 0 degrees and 180 gives 90
                        // degrees.
                        int setRange_hu = Constants.prcsHue - 90;
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageHueFilter(setRange_hu));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Temparature": {
                        // Neutral at 100. A progress of 300 gives 0.5 and 0 gives -0.25.
                        float setRange_t = (Constants.prcsTemparature - 100) / 400.0f;
                        Constants.OriginalBitmap = BitmapProccessing.tempreture(Constants.OriginalBitmap, setRange_t);
                        break;
                    }
                    case "Vibrance": {
                        // Neutral at 100. A progress of 200 gives 1.0 and 0 gives -1.0.
                        float setRange_v = ((float) (Constants.prcsVibrance - 100)) / 100.0f;
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageVibranceFilter(setRange_v));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Filter":
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(Constants.mFilter);
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    case "TEXTURE": {
                        try {
                            // If the first call fails it is retried once with the same arguments.
                            // A second failure leaves this method by exception. The overlay and
                            // vignette steps below follow the same pattern.
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mTexture, Constants.textureAlpha, Constants.textureEffect);
                        } catch (Exception e) {
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mTexture, Constants.textureAlpha, Constants.textureEffect);
                        }
                        break;
                    }
                    case "LIGHT": {
                        try {
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mLight, Constants.lightsAlpha, Constants.lightsEffect);
                        } catch (Exception e) {
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mLight, Constants.lightsAlpha, Constants.lightsEffect);
                        }
                        break;
                    }
                    case "BOKEH":
                        try {
                            // Bokeh, flare and free overlays take their blend mode from
                            // Constants.textureEffect, the same value the texture step uses.
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mBokeh, Constants.bokehAlpha, Constants.textureEffect);
                        } catch (Exception e) {
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mBokeh, Constants.bokehAlpha, Constants.textureEffect);
                        }
                        break;
                    case "FLARE": {
                        try {
                            // The FLARE step draws Constants.mLense, the bitmap that case 1013 of
                            // rotateLeftLayer rotates.
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mLense, Constants.flareAlpha, Constants.textureEffect);
                        } catch (Exception e) {
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mLense, Constants.flareAlpha, Constants.textureEffect);
                        }
                        break;
                    }
                    case "FREE": {
                        try {
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mFree, Constants.freeAlpha, Constants.textureEffect);
                        } catch (Exception e) {
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mFree, Constants.freeAlpha, Constants.textureEffect);
                        }
                        break;
                    }
                    case "RGB": {
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(Constants.rgbFilter);
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "CB": {
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(Constants.colorBalanceFilter);
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Fade": {
                        gpuImage.setImage(Constants.OriginalBitmap);
                        GPUImageScreenBlendFilter blend = new GPUImageScreenBlendFilter();
                        // colorWidth and colorHeight must both be positive before a Fade step
                        // runs, since Bitmap.createBitmap rejects a zero or negative size.
                        Bitmap colorBitmap = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
                        // fade amount is used as the alpha byte of a grey overlay
                        if (Constants.prcsFade < 10) {
                            // Values below 10 get a leading zero so the alpha stays two hex
                            // digits. A fade of 7 gives "#07505050", which is alpha 7 of 255.
                            String hexValue = "0" + Constants.prcsFade;
                            colorBitmap.eraseColor(Color.parseColor("#" + hexValue + "505050"));
                        } else if (Constants.prcsFade < 100) {
                            // The decimal digits are read as hex, so a fade of 45 gives alpha 0x45
                            // (69) and 99 gives 0x99 (153).
                            colorBitmap.eraseColor(Color.parseColor("#" + Constants.prcsFade + "505050"));
                        } else if (Constants.prcsFade > 99) {
                            // From 100 up the alpha is held at 0xA5 (165), a little above what 99
                            // produces.
                            colorBitmap.eraseColor(Color.parseColor("#A5505050"));
                        }
                        blend.setBitmap(colorBitmap);
                        gpuImage.setFilter(blend);
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Vignette":
                        // This step is passed over when no vignette bitmap is set.
                        if (Constants.Vignette != null) {
                            try {
                                Constants.OriginalBitmap = BitmapProccessing.ProcessVignette(Constants.OriginalBitmap, Constants.Vignette, Constants.vigAlpha, 1007);
                            } catch (Exception e) {
                                Constants.OriginalBitmap = BitmapProccessing.ProcessVignette(Constants.OriginalBitmap, Constants.Vignette, Constants.vigAlpha, 1007);
                            }
                        }
                        break;
                    case "Polaroid":
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(Constants.getPolaroid());
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                }
            }
        // Only the view is updated here; the result stays in Constants.OriginalBitmap.
        mImageView.setImage(Constants.OriginalBitmap);
    }
}
