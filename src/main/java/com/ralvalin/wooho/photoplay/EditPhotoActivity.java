/*
 * Runs the photo editing screen. The adjustment sliders, vignette styles, overlay pickers and
 * filter lists each write a setting into Constants and keep the ordered name list
 * Constants.Effects up to date. Each then calls Constants.applyEffects and shows
 * Constants.TempBitmap in a GPUImage preview bound to a GLSurfaceView. The overlay and filter
 * adapters report picks back through the listener methods this class implements, and the preset
 * filter lists are built in code on each category click and merged with enabled flags held in
 * SharedPreferences. Saving replays Constants.Effects in list order on Constants.ABitmap through
 * this class's own applyEffects, writes a JPEG and opens ShareActivity, showing interstitial ads
 * to users without the all-items purchase.
 */
package com.ralvalin.wooho.photoplay;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvalin.wooho.photoplay.adapter.BokehEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterBWEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterDTEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterExpandableListAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterMEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FreeEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LenseEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LightsEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.PolaroidEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.TextureEffectAdapter;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.library.Downloads;
import com.ralvalin.wooho.photoplay.library.FilterEffectListener;
import com.ralvalin.wooho.photoplay.library.ManageFilters;
import com.ralvalin.wooho.photoplay.library.Overlays;
import com.ralvalin.wooho.photoplay.library.PolaroidFilter;
import com.ralvalin.wooho.photoplay.services.BitmapProccessing;
import com.ralvalin.wooho.photoplay.utils.Slider;
import dmax.dialog.SpotsDialog;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;

import static android.graphics.Bitmap.Config.ARGB_8888;

/**
 * Implements the listener interfaces of the free, bokeh, light, texture, lens, filter, polaroid
 * and managed-filter adapters. Each adapter hands the picked item straight back to one of the
 * callback methods further down, which updates Constants, keeps Constants.Effects in step and
 * redraws the preview.
 */
public class EditPhotoActivity extends AppCompatActivity implements FreeEffectAdapter.FreeEffectListener,BokehEffectAdapter.BokehEffectListener
        ,LightsEffectAdapter.LightEffectListener,TextureEffectAdapter.TextureEffectListener
        ,LenseEffectAdapter.LenseEffectListener,FilterEffectListener,PolaroidEffectAdapter.PolaroidEffectListener
        ,FilterMEffectAdapter.FilterMEffectListener {

    private RelativeLayout mainEdit1;
    private RelativeLayout mainEdit;
    private RelativeLayout mEditLayout;
    private LinearLayout filterCategory;
    private RelativeLayout manage;
    private RelativeLayout effectsLayout,filterLayout;
    private RelativeLayout sliderLayout;
    private RecyclerView mRecyclerView;
    private RecyclerView filterRecyclerView;
    private RelativeLayout recyclerLayout;
    private LinearLayout llVignette;
    ImageView mBalance;
    private ImageView MbalancePremium;
    /**
     * The GPUImage renderer that draws the preview. onCreate binds it to the surface view with
     * CENTER_INSIDE scaling. Every redraw in this class passes a bitmap to its setImage, and the
     * compare gesture also swaps the filter it holds.
     */
    private GPUImage mImageView;
    /**
     * Bottom menu icons. onCreate binds mOverlays to the view with id mFilters, mFilters to the
     * view with id mTexture and mShop to the view with id mLights. Every handler below goes by the
     * field name, not by the id.
     */
    private ImageView mEdit,mFilters,mOverlays,mShop;
    private ImageView filterBasic,filterDuoTone,filterPolaroid,filterBlacknWhite;
    private TextView tEdit,tFilters,tOverlays,tShop, tBalance;
    private ImageView mFlipX, mFlipY;
    ImageView mRGB;
    private ImageView mRotateL, mRotateR, rBack;
    private ImageView btnBack;
    private ImageView bSelected, fSelected, fBack;
    /**
     * Tool icons of the edit panel. Each click resets all of them to unselected, marks its own,
     * hides every slider through hideAllSlider and then shows only its own slider, or the style
     * row for the vignette.
     */
    private ImageView eBrightness, eSharpness, eContrast, eVignette, eExposure, eHighlights, eShadows, eSaturation;
    private ImageView eHue, eFade, eVibrance, eBack;
    ImageView Vig5, Vig2, Vig3, Vig4, Vig1, VNone;
    /**
     * One slider per edit tool. A slider's progress and the value stored in Constants can differ
     * by a scale: brightness stores a quarter of the progress, contrast compresses its lower half,
     * and the others store the progress as it is.
     */
    private Slider sBrightness, sHue, sContrast, sVibrance, sExposure, sVignette, sSharpness, sHighlights, sShadows, sSaturation;
    private Slider sFade;
    /**
     * Per-tool value labels. Each is written by its own slider listener with the same number that
     * goes to txtProgress, so the label of a tool and the floating label agree while that slider
     * moves.
     */
    TextView txtValueV, txtValueVig, txtValueC, txtValueF, txtValueB, txtValueS, txtValueE, txtValueHi, txtValueShadow;
    TextView txtValueHu, txtValueSh;
    private TextView tRGB;

    private View verticalLine;

    private TextView btnSave;

    /**
     * Single floating label shared by all sliders. Touching a slider makes it visible, moving the
     * thumb writes the value, and releasing starts the fade animation built in onCreate, whose end
     * listener hides the label again.
     */
    private TextView txtProgress;

    /**
     * Touch area for the before and after comparison. onCreate attaches compareHoldListener and
     * compareTouchListener to it, and the two work together through isCompareButtonLongPressed.
     */
    private View mTouch;

    /**
     * Overlay group ids. SELECTED_OVERLAY holds one of them so that the shared opacity slider and
     * the flip and rotate buttons know which Constants bitmap and which alpha they change.
     */
    private final int OVERLAY_FREE = 1010;
    private final int OVERLAY_TEXTURE = 1011;
    private final int OVERLAY_LIGHTS = 1012;
    private final int OVERLAY_FLARE = 1013;
    private final int OVERLAY_BOKEH = 1014;

    /**
     * Starts at 0, which matches no OVERLAY_ case. Until a group is picked, the opacity slider
     * only updates its label, and the flip and rotate buttons change no bitmap before rerunning
     * the chain.
     */
    private int SELECTED_OVERLAY;
    private ImageView effFree;

    private ImageView effBokeh;
    private ImageView effTexture;
    private ImageView effLights;

    private ImageView effLense;

    /**
     * One list reused by every overlay picker. Each show method clears it and refills it as a none
     * entry, the saved or default overlays, then a manage entry, and passes it to a new adapter,
     * so picker positions are only valid for the list built last.
     */
    ArrayList<Overlays> mListOverlays = new ArrayList<>();
    /**
     * True while the overlay menu is open. onResume reads it to rebuild the picked group's list
     * when the Manage, Shop or purchase screens return, since those screens may change what the
     * list should show.
     */
    boolean isOverlaysVisible= false;

    /**
     * Fixed overlay code lists, filled from getTextureNames, getLightNames and getFlareNames when
     * the matching group button is clicked.
     */
    ArrayList<String> mTexturesNames = new ArrayList<String>();

    ArrayList<String> mLightsNames = new ArrayList<String>();
    ArrayList<String> mBokehNames = new ArrayList<String>();
    ArrayList<String> mFalresNames = new ArrayList<>();

    private List<Pair<GPUImageFilter,String>> mFilterList = new ArrayList<>();
    /**
     * Filled by preparePolaroid. Position 0 is the NONE entry, and onOnPolaroidEffectSelected
     * clears the polaroid look for any position below 1, so the entries line up with the adapter
     * positions.
     */
    private List<PolaroidFilter> mPolaroidFilterList = new ArrayList<>();
    /**
     * Shared by the basic, duotone and black and white lists. prepareBasic, prepareDuoTone and
     * prepareBw each clear and refill this same list object, so it holds only the category
     * prepared last.
     */
    private List<ManageFilters> mFilterMList = new ArrayList<>();

    /**
     * Horizontal progress dialog that DownloadTask shows while overlay images download. It is set
     * not cancellable, so it stays until the task dismisses it.
     */
    private ProgressDialog mProgressDialog;
    FreeEffectAdapter mFreeEffectAdapter;
    BokehEffectAdapter mBokehEffectAdapter;
    LightsEffectAdapter mLightEffectAdapter;
    TextureEffectAdapter mTextureEffectAdapter;
    LenseEffectAdapter mLenseEffectAdapter;
    FilterEffectAdapter mFilterEffectAdapter;
    GPUImageFilterGroup group;
    Slider seekTexture;
    Slider sUnsharp;
    Slider sGaussian;
    TextView txtUnsharp;
    TextView txtGaussian;
    /**
     * Size of the flat colored bitmaps handed to blend filters and to the fade step. Both stay at
     * 100 while prepareFilters runs in onCreate and are then set to a tenth of the working bitmap,
     * so presets built by later category clicks use the smaller size.
     */
    int colorWidth = 100;
    int colorHeight = 100;
    HashMap<String,List<Pair<GPUImageFilter,String>>> mFilterExList;
    FilterExpandableListAdapter mFilterExpandableListAdapter;

    PolaroidEffectAdapter mPolaroidEffectAdapter;
    RelativeLayout rlPolaroid;
    /**
     * Path of the last saved JPEG. It is a field because the save ad's close listener starts the
     * share screen with it after the save handler has already returned.
     */
    String finalPath;

    FilterBWEffectAdapter mFilterBWEffectAdapter;

    FilterDTEffectAdapter mFilterDuoToneEffectAdapter;
    FilterMEffectAdapter mFilterMEffectAdapter;
    TextView txtReset;
    /**
     * Cached by checkPurchase in onCreate and onResume. When true, no interstitial is shown and
     * the premium icon is hidden.
     */
    boolean isPurchasedAll;

    /**
     * mInterstitialAd is shown after saving, and mInterstitialShareAd on every tenth adapter pick
     * and on the first pick of vignette 2 or 4. Each close listener set at the end of onCreate
     * loads the next ad for its own slot.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialShareAd;
    private InterstitialAd mInterstitialVignetteAd;
    /**
     * The one private preferences file that holds the purchase flags, the saved overlay lists and
     * the saved filter flags read in this class.
     */
    SharedPreferences sharedPreferences;
    /**
     * Counts picks reported by the adapters. shouldDisplayAd shows the share interstitial when it
     * reaches 10 and starts the count again from 0.
     */
    int adDisplayCounter = 0;

    private FirebaseAnalytics firebaseAnalytics;
    /**
     * One Bundle with a single fixed entry is sent with every analytics event logged on this
     * screen.
     */
    Bundle bundle = new Bundle();

    /**
     * Cleared by the first pick of vignette 2 or vignette 4 made without the full purchase. Both
     * handlers test and clear this one flag, so only that first pick can show the interstitial
     * during the activity's life.
     */
    boolean isShowOnVignette2 = true;
    boolean isShowOnVignette4 = true;

    ImageView RotateVig;


    /**
     * Set by the long press and read when the finger lifts, so that a plain tap on the compare
     * area never swaps the preview back.
     */
    private boolean isCompareButtonLongPressed =false;

    // Holding the button shows the original image without filters.
    private View.OnLongClickListener compareHoldListener = new View.OnLongClickListener() {
        // Shows the unedited Constants.mBitmap. A new RGB filter at its default settings replaces
        // whatever filter the renderer held, so the original picture is seen without the preview's
        // filter.
        @Override
        public boolean onLongClick(View v) {

            GPUImageRGBFilter filter = new GPUImageRGBFilter();
            mImageView.setImage(Constants.mBitmap);
            mImageView.setFilter(filter);

            isCompareButtonLongPressed = true;
            // Returning true consumes the long press, so no click is reported after it.
            return true;

        }
    };

    /**
     * Watches every touch on the compare area so that lifting the finger after a long press puts
     * the edited image back.
     */
    private View.OnTouchListener compareTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Passes the event to the view's own touch handling first, which is what lets the view
            // detect the long press that triggers compareHoldListener.
            v.onTouchEvent(event);

            // We're only interested in when the button is released.

            if (event.getAction() == MotionEvent.ACTION_UP
                    && isCompareButtonLongPressed) {

                // Restores the edited preview and reruns the effect chain through prepareGroup.
                mImageView.setImage(Constants.TempBitmap);
                prepareGroup();

                // Cleared so that the next release without a long press leaves the preview alone.
                isCompareButtonLongPressed = false;
            }

            // Returning false leaves the event unconsumed by this listener.
            return false;
        }
    };

    /**
     * Binds every view, loads the ads, builds the filter presets, resets the adjustment values,
     * draws the first preview and attaches all listeners. Order matters here: prepareFilters runs
     * before colorWidth and colorHeight are computed, and resetValues runs before the slider
     * listeners exist, so its setProgress calls run no listener code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Hides the status bar and locks the screen to portrait before the layout is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_edit_photo);

        // Analytics instance used for every event on this screen. The shared bundle gets its one
        // fixed entry on the next line.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle.putString("flare_screen", "flare_screen");

        // Constants keeps the application context rather than this activity, so the shared statics
        // do not hold on to the screen after it closes.
        Constants.context = getApplicationContext();
        btnBack = findViewById(R.id.btnBack);
        btnSave = findViewById(R.id.btnSave);
        mTouch = findViewById(R.id.touch);
        txtReset = findViewById(R.id.txtReset);
        rBack = findViewById(R.id.rBack);
        fBack = findViewById(R.id.fBack);
        bSelected = findViewById(R.id.selected);
        fSelected = findViewById(R.id.fselected);

        // Creates the renderer and binds it to the surface view before any setImage. The first
        // image shown is the untouched Constants.mBitmap, which is replaced further down by the
        // edited TempBitmap.
        mImageView = new GPUImage(this);
        mImageView.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surface_view));
        mImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        mImageView.setImage(Constants.mBitmap);

        // Field names and view ids do not match one to one here: mOverlays gets the view with id
        // mFilters, mFilters the view with id mTexture, and mShop the view with id mLights.
        mEdit = findViewById(R.id.mEdit);
        mOverlays = findViewById(R.id.mFilters);
        mFilters = findViewById(R.id.mTexture);
        mShop = findViewById(R.id.mLights);
        MbalancePremium = findViewById(R.id.mPremium);
        tEdit = findViewById(R.id.tEdit);
        tOverlays = findViewById(R.id.tFilters);
        tFilters = findViewById(R.id.tTexture);
        tRGB = findViewById(R.id.tRGB);
        tBalance = findViewById(R.id.tBalance);
        tShop = findViewById(R.id.tLights);

        // Value labels, one per tool. Each slider listener writes its own label and txtProgress
        // together.
        txtValueB = findViewById(R.id.txtValueB);
        txtValueC = findViewById(R.id.txtValueC);
        txtValueS = findViewById(R.id.txtValueS);
        txtValueE = findViewById(R.id.txtValueE);
        txtValueSh = findViewById(R.id.txtValueSh);
        txtValueShadow = findViewById(R.id.txtValueShadows);
        txtValueHi = findViewById(R.id.txtValueHi);
        txtValueHu = findViewById(R.id.txtValueHu);
        txtValueV = findViewById(R.id.txtValueV);
        txtValueF = findViewById(R.id.txtValueF);
        txtValueVig = findViewById(R.id.txtValueVig);
        txtUnsharp = findViewById(R.id.txtUnsharp);
        txtGaussian = findViewById(R.id.txtGauss);


        // The overlay list and the filter list each get their own horizontal LinearLayoutManager a
        // few lines down.
        mRecyclerView = findViewById(R.id.edit_recycler);
        filterRecyclerView = findViewById(R.id.filter_recycler);
        filterCategory = findViewById(R.id.filterCategory);
        filterBasic = findViewById(R.id.fliterBasic);
        filterDuoTone = findViewById(R.id.filterDuotone);
        filterBlacknWhite = findViewById(R.id.filterBW);
        filterPolaroid = findViewById(R.id.filterPolaroid);

        sGaussian = findViewById(R.id.seekGauss);
        sUnsharp = findViewById(R.id.seekUnsharp);
        eBack = findViewById(R.id.eBack);

        eBrightness = findViewById(R.id.eBrightnes);
        eContrast = findViewById(R.id.eContrast);
        eSaturation = findViewById(R.id.eSaturation);
        eExposure = findViewById(R.id.eExposure);
        eSharpness = findViewById(R.id.eSharpness);
        eShadows = findViewById(R.id.eShadows);
        eHighlights = findViewById(R.id.eHighlights);
        eHue = findViewById(R.id.eHue);
        eVibrance = findViewById(R.id.eVibrance);
        eFade = findViewById(R.id.eFade);
        eVignette = findViewById(R.id.eVignette);

        mainEdit = findViewById(R.id.mainEditor);
        mainEdit1 = findViewById(R.id.mainEditor1);
        mEditLayout = findViewById(R.id.editLayout);
        sliderLayout = findViewById(R.id.sliderLayout);
        effectsLayout = findViewById(R.id.effectsLayout);
        recyclerLayout = findViewById(R.id.recyclerLayout);
        filterLayout = findViewById(R.id.filterLayout);
        rlPolaroid = findViewById(R.id.rlseekPol);

        effFree = findViewById(R.id.effectFree);
        effTexture = findViewById(R.id.effectTextures);
        effLights = findViewById(R.id.effectLights);
        effLense = findViewById(R.id.effectLense);
        effBokeh = findViewById(R.id.effectBokeh);

        sBrightness = findViewById(R.id.seekBrightness);
        sContrast = findViewById(R.id.seekContrast);
        sSaturation = findViewById(R.id.seekSaturation);
        sExposure = findViewById(R.id.seekExposure);
        sSharpness = findViewById(R.id.seekSharpen);
        sHighlights = findViewById(R.id.seekHighlights);
        sShadows = findViewById(R.id.seekShadow);
        sHue = findViewById(R.id.seekHue);
        sVibrance = findViewById(R.id.seekVibrance);
        sFade = findViewById(R.id.seekFade);
        sVignette = findViewById(R.id.seekVignette);
        llVignette = findViewById(R.id.llVignette);
        VNone = findViewById(R.id.vnone);
        Vig1 = findViewById(R.id.vig1);
        Vig2 = findViewById(R.id.vig2);
        Vig3 = findViewById(R.id.vig3);
        Vig4 = findViewById(R.id.vig4);
        Vig5 = findViewById(R.id.vig5);
        RotateVig = findViewById(R.id.rotateVig);
        txtProgress = findViewById(R.id.txtProgress);

        verticalLine = findViewById(R.id.verticalLine);

        seekTexture = findViewById(R.id.seekTexture);
        mFlipX = findViewById(R.id.flipX);
        mFlipY = findViewById(R.id.flipY);
        mRotateR = findViewById(R.id.rotateRight);
        mRotateL = findViewById(R.id.rotateLeft);
        mRGB = findViewById(R.id.mRGB);
        mBalance = findViewById(R.id.mBalance);

        // Every purchase flag, saved overlay list and saved filter flag list used below is read
        // from this private file.
        sharedPreferences = getSharedPreferences("PHOTO_PLAY", MODE_PRIVATE);
        // The edit panel starts hidden, so the main menu shows until a tool group is picked.
        mEditLayout.setVisibility(View.GONE);
        // Three interstitials are created here. loadInterstitialAds loads all of them, and each
        // one's close listener at the end of onCreate loads its next ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialShareAd = new InterstitialAd(this);
        mInterstitialShareAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialVignetteAd = new InterstitialAd(this);
        mInterstitialVignetteAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Loads all three ads at once. The listeners that reload them after they close are
        // attached at the end of onCreate.
        loadInterstitialAds();
        // Starts with every slider and every option panel hidden.
        hideAllSlider();
        hideAllLayout();

        // Builds the basic, duotone and black and white presets now, while colorWidth and
        // colorHeight still hold 100. After this call the shared mFilterMList holds the black and
        // white set, because prepareBw runs last.
        prepareFilters();

        // Progress dialog for DownloadTask. setIndeterminate(false) with the horizontal style lets
        // it show the percentage that the task publishes.
        mProgressDialog = new ProgressDialog(EditPhotoActivity.this);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("PHOTO PLAY");
        mProgressDialog.setMessage("Please wait, we are downloading files...");
        mProgressDialog.setCancelable(false);

        // The free overlay adapter is built once here and reused by the free group button. The
        // other groups build a new adapter each time their picker opens.
        mFreeEffectAdapter = new FreeEffectAdapter(EditPhotoActivity.this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(EditPhotoActivity.this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(EditPhotoActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        filterRecyclerView.setLayoutManager(layoutManager1);

        // Puts every adjustment and slider at its neutral value and clears the vignette. The
        // slider listeners are attached further down, so these setProgress calls run none of their
        // code here.
        resetValues();
        txtProgress.setText("0");
        // Renders the current effect chain and shows the result. The same pair of calls follows
        // almost every change in this class.
        Constants.applyEffects();
        mImageView.setImage(Constants.TempBitmap);

        // The multiply runs before the division, so this is 10% rounded down and a side under
        // 100 px keeps a size. A 1234 px height gives 123, and 68 gives 6.
        colorHeight = Constants.TempBitmap.getHeight() * 10 / 100;
        colorWidth = Constants.TempBitmap.getWidth() * 10 / 100;

        // Long press shows the original, and the touch listener restores the edited image when the
        // finger lifts.
        mTouch.setOnLongClickListener(compareHoldListener);
        mTouch.setOnTouchListener(compareTouchListener);

        // Back asks for confirmation through showAlert, the same dialog that onBackPressed opens.
        btnBack.setOnClickListener(new View.OnClickListener()
        {
          
            @Override
            public void onClick(View v) {
                showAlert();
            }
        });

        // Save flow: a spinner for two seconds, the full effect chain replayed on the full-size
        // image, a JPEG write, a media scanner broadcast, then ShareActivity either at once or
        // after the ad closes.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("save_image",bundle);
                // Spinner dialog. It is dismissed by a two-second timer, not by the end of the
                // work below.
                final AlertDialog alert1 = new SpotsDialog(EditPhotoActivity.this, R.style.Custom);
                alert1.show();

                // A hint to collect garbage before the full-size processing that follows; the
                // runtime may ignore it.
                System.gc();

                // The Handler is created on the main thread, so the dismiss runs there two seconds
                // later, after the synchronous save below has returned.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    public void run() {
                        // Actions to do after 2 seconds
                        alert1.dismiss();
                    }
                }, 2000);

                // Runs on the UI thread and leaves the processed full-size result in
                // Constants.OriginalBitmap, which is the bitmap written to disk next.
                applyEffects();
                // Builds the file stamp from day, short month name and year, then hours, minutes
                // and seconds, all joined by underscores. Both formats use the default locale, so
                // the month text follows the device language.
                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd_MMM_yyyy");
                Calendar c = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH_mm_ss");
                String strTime = sdf.format(c.getTime());
                String strDate = dateFormat.format(date) + "_" + strTime;
                // saveImage adds the PLY_ prefix and the .jpg suffix. Two saves within the same
                // second give the same name, and the second replaces the first.
                finalPath = saveImage(Constants.OriginalBitmap, strDate);
                // A null path means the write failed. The user sees a toast and neither the scan
                // nor the share screen follows.
                if (finalPath == null) {
                    Toast.makeText(EditPhotoActivity.this, "Could not save the photo", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The scan broadcast asks the media scanner to index the new file so that gallery
                // apps list it.
                Intent shareSave = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri shareSaveUri = Uri.fromFile(new File(finalPath));
                shareSave.setData(shareSaveUri);
                sendBroadcast(shareSave);
                // Without the full purchase a loaded ad is shown, and its close listener opens the
                // share screen. If the ad is not loaded, the share screen opens at once.
                if(!isPurchasedAll){
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(EditPhotoActivity.this, ShareActivity.class);
                        intent.putExtra("PATH",finalPath);
                        startActivity(intent);
                        // After opening the share screen, an offline device also gets the internet
                        // alert.
                        if(!isOnline()){
                            showInternetAlert();
                        }
                    }
                }else {
                    // With the full purchase the share screen opens straight away, with no ad
                    // check.
                    Intent intent = new Intent(EditPhotoActivity.this, ShareActivity.class);
                    intent.putExtra("PATH",finalPath);
                    startActivity(intent);
                }
            }
        });

        // Reset puts every slider value back to neutral and redraws. Overlays and filters stay in
        // place; only the vignette step is dropped, by resetVig inside resetValues.
        txtReset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                firebaseAnalytics.logEvent("reset_button",bundle);
                resetValues();
                txtProgress.setText("0");
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        });

        // Opens the edit panel. The main menu fades out, and when that animation ends the panel
        // fades in with the brightness tool selected.
        mEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Marks this menu entry and clears isOverlaysVisible, so onResume does not rebuild
                // an overlay list while the edit panel is open.
                resetText();
                resetEditDrawables();
                firebaseAnalytics.logEvent("edit_option",bundle);
                mEdit.setImageResource(R.drawable.ic_edit_selected);
                tEdit.setTextColor(Color.parseColor("#FBE870"));
                isOverlaysVisible = false;

                // Both animations are loaded before the listener is set; the fade-in is started
                // from inside the fade-out's end callback.
                final Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fast_fade_out);
                final Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fast_fade_in);
                animFadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Runs after the fade-out has finished, so the menu does not vanish before
                        // its animation plays.
                        mainEdit.setVisibility(View.GONE);
                        mEditLayout.setVisibility(View.VISIBLE);
                        hideAllLayout();
                        sliderLayout.setVisibility(View.VISIBLE);
                        txtReset.setVisibility(View.VISIBLE);
                        mEditLayout.startAnimation(animFadeIn);
                        resetEditOptions();
                        eBrightness.setImageResource(R.drawable.ic_brightness_selected);
                        // hideAllSlider also hides txtProgress and verticalLine, so the brightness
                        // slider and the centre line are shown again right after it.
                        hideAllSlider();
                        final Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fast_fade_in);
                        sBrightness.setVisibility(View.VISIBLE);
                        verticalLine.setVisibility(View.VISIBLE);
                        // Brightness is stored at a quarter of its slider, so the label comes from
                        // the slider as sBrightness writes it: 100 shows 0 and 150 shows 50.
                        int temp = sBrightness.getProgress() - 100;
                        txtProgress.setText("" + temp);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Starting the fade-out is what eventually runs the end callback above.
                mainEdit.startAnimation(animFadeOut);
            }
        });

        // Reaches the same end state as the icon's handler, but without fading out the main menu
        // and without changing the menu icon drawables. It also hides the polaroid strength row.
        tEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                resetText();
                tEdit.setTextColor(Color.parseColor("#FBE870"));
                firebaseAnalytics.logEvent("edit_option",bundle);
                final Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fast_fade_in);
                mEditLayout.setVisibility(View.VISIBLE);
                rlPolaroid.setVisibility(View.GONE);
                hideAllLayout();
                sliderLayout.setVisibility(View.VISIBLE);
                txtReset.setVisibility(View.VISIBLE);
                mEditLayout.startAnimation(animFadeIn);
                resetEditOptions();
                eBrightness.setImageResource(R.drawable.ic_brightness_selected);
                hideAllSlider();
                sBrightness.setVisibility(View.VISIBLE);
                // parseInt needs the label to hold a plain integer, which every writer of
                // txtProgress in this class gives it.
                int temp1 = Integer.parseInt(txtProgress.getText().toString());
                verticalLine.setVisibility(View.VISIBLE);
                temp1 = sBrightness.getProgress() - 100;
                txtProgress.setText("" + temp1);

            }
        });

        // Opens the overlay group chooser. isOverlaysVisible lets onResume refresh the open list
        // after another screen returns.
        mOverlays.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                firebaseAnalytics.logEvent("overlays_option",bundle);
                mainEdit.setVisibility(View.GONE);
                resetText();
                mainEdit.setVisibility(View.GONE);
                mEditLayout.setVisibility(View.GONE);
                tOverlays.setTextColor(Color.parseColor("#FBE870"));
                resetEditDrawables();
                mOverlays.setImageResource(R.drawable.ic_overlays_selected);
                isOverlaysVisible = true;
                mainEdit1.setVisibility(View.VISIBLE);
                hideAllLayout();
                effectsLayout.setVisibility(View.VISIBLE);
                mainEdit.setVisibility(View.GONE);
                // Hides the bottom icons while the overlay chooser is open; showIcons brings them
                // back.
                hideIcons();
            }
        });

        // Same as the overlay icon's handler, and also hides the polaroid strength row.
        tOverlays.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                firebaseAnalytics.logEvent("overlays_option",bundle);
                mainEdit.setVisibility(View.GONE);
                rlPolaroid.setVisibility(View.GONE);
                resetText();
                tOverlays.setTextColor(Color.parseColor("#FBE870"));
                mEditLayout.setVisibility(View.GONE);

                resetEditDrawables();
                mOverlays.setImageResource(R.drawable.ic_overlays_selected);
                isOverlaysVisible = true;
                mainEdit1.setVisibility(View.VISIBLE);
                hideAllLayout();
                effectsLayout.setVisibility(View.VISIBLE);
                mainEdit.setVisibility(View.GONE);
                hideIcons();
            }
        });

        // Opens the shop. isOverlaysVisible is cleared first, so onResume does not rebuild an
        // overlay list when this screen comes back.
        mShop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                firebaseAnalytics.logEvent("shop_button",bundle);
                isOverlaysVisible = false;
                Intent intent = new Intent(EditPhotoActivity.this,ShopActivity.class);
                startActivity(intent);
            }
        });

        tShop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                firebaseAnalytics.logEvent("shop_button",bundle);
                isOverlaysVisible = false;
                Intent intent = new Intent(EditPhotoActivity.this,ShopActivity.class);
                startActivity(intent);
            }
        });

        // Opens the filter category row with no list shown. The four category buttons below fill
        // and show the list.
        mFilters.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mainEdit.setVisibility(View.GONE);
                firebaseAnalytics.logEvent("filters_option",bundle);
                resetText();
                filterRecyclerView.setVisibility(View.GONE);
                fSelected.setVisibility(View.GONE);
                tFilters.setTextColor(Color.parseColor("#FBE870"));
                mEditLayout.setVisibility(View.GONE);
                resetEditDrawables();
                mFilters.setImageResource(R.drawable.ic_filters_selected);
                hideAllLayout();
                isOverlaysVisible = false;
                filterLayout.setVisibility(View.VISIBLE);
                fBack.setVisibility(View.GONE);
                filterCategory.setVisibility(View.VISIBLE);
                // Keeps the category row drawn above the list that shares its area.
                filterCategory.bringToFront();
                mainEdit.setVisibility(View.GONE);
                mainEdit.setVisibility(View.GONE);
                hideIcons();
            }
        });

        // Same as the filters icon's handler, and also hides the polaroid strength row.
        tFilters.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mainEdit.setVisibility(View.GONE);
                firebaseAnalytics.logEvent("filters_option",bundle);
                resetText();
                filterRecyclerView.setVisibility(View.GONE);
                fSelected.setVisibility(View.GONE);

               tFilters.setTextColor(Color.parseColor("#FBE870"));
                mEditLayout.setVisibility(View.GONE);
                resetEditDrawables();
                mFilters.setImageResource(R.drawable.ic_filters_selected);
                hideAllLayout();
                isOverlaysVisible = false;
                filterLayout.setVisibility(View.VISIBLE);
                fBack.setVisibility(View.GONE);
                filterCategory.setVisibility(View.VISIBLE);
                filterCategory.bringToFront();
                rlPolaroid.setVisibility(View.GONE);
                mainEdit.setVisibility(View.GONE);
                mainEdit.setVisibility(View.GONE);
                hideIcons();
            }
        });

        // Opens the basic list. prepareBasic refills the shared list, and a new adapter gets a
        // fresh thumbnail from getThumb.
        filterBasic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fSelected.setVisibility(View.VISIBLE);
                fSelected.setBackgroundResource(R.drawable.filter_basic);
                fBack.setVisibility(View.VISIBLE);
                filterCategory.setVisibility(View.GONE);
                filterRecyclerView.setVisibility(View.VISIBLE);
                prepareBasic();
                // The tag BASIC comes back as filterFrom in the selection callbacks, where it
                // picks which Manage section opens.
                mFilterMEffectAdapter = new FilterMEffectAdapter(EditPhotoActivity.this, EditPhotoActivity.this,mFilterMList, getThumb(), "BASIC");
                filterRecyclerView.setAdapter(mFilterMEffectAdapter);
            }
        });
        // Duotone list. Its adapter reports with the tag DUOTONE and reads the shared list that
        // prepareDuoTone has just refilled.
        filterDuoTone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fSelected.setBackgroundResource(R.drawable.filter_duotone);
                fBack.setVisibility(View.VISIBLE);
                filterCategory.setVisibility(View.GONE);
                fSelected.setVisibility(View.VISIBLE);
                filterRecyclerView.setVisibility(View.VISIBLE);
                prepareDuoTone();
                mFilterDuoToneEffectAdapter = new FilterDTEffectAdapter(EditPhotoActivity.this, EditPhotoActivity.this,mFilterMList, getThumb(), "DUOTONE");
                filterRecyclerView.setAdapter(mFilterDuoToneEffectAdapter);
            }
        });
        // Black and white list, with the tag BLACKWHITE, over the list that prepareBw has just
        // refilled.
        filterBlacknWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fSelected.setBackgroundResource(R.drawable.filter_bw);
                fBack.setVisibility(View.VISIBLE);
                filterCategory.setVisibility(View.GONE);
                fSelected.setVisibility(View.VISIBLE);
                filterRecyclerView.setVisibility(View.VISIBLE);
                prepareBw();
                mFilterBWEffectAdapter = new FilterBWEffectAdapter(EditPhotoActivity.this, EditPhotoActivity.this,mFilterMList, getThumb(), "BLACKWHITE");
                filterRecyclerView.setAdapter(mFilterBWEffectAdapter);
            }
        });
        // The polaroid list has its own list and adapter, which report through
        // onOnPolaroidEffectSelected and carry no category tag.
        filterPolaroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fSelected.setBackgroundResource(R.drawable.filter_polaroid);
                fBack.setVisibility(View.VISIBLE);
                filterCategory.setVisibility(View.GONE);
                fSelected.setVisibility(View.VISIBLE);
                filterRecyclerView.setVisibility(View.VISIBLE);
                preparePolaroid();
                mPolaroidEffectAdapter = new PolaroidEffectAdapter(EditPhotoActivity.this, EditPhotoActivity.this,mPolaroidFilterList, getThumb());
                filterRecyclerView.setAdapter(mPolaroidEffectAdapter);
            }
        });

        // Back from an open overlay list to the group chooser. The opacity slider and layer
        // buttons hide, but the picked overlay stays applied.
        rBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                firebaseAnalytics.logEvent("back_button",bundle);
                hideAllLayout();
                seekTexture.setVisibility(View.GONE);
                mFlipX.setVisibility(View.GONE);
                mFlipY.setVisibility(View.GONE);
                mRotateR.setVisibility(View.GONE);
                mRotateL.setVisibility(View.GONE);
                effectsLayout.setVisibility(View.VISIBLE);
            }
        });

        // Back from a filter list to the category row. The applied filter stays in the chain.
        fBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fSelected.setVisibility(View.GONE);
                firebaseAnalytics.logEvent("filter_back_button",bundle);
                fBack.setVisibility(View.GONE);
                filterRecyclerView.setVisibility(View.GONE);
                filterCategory.setVisibility(View.VISIBLE);
                rlPolaroid.setVisibility(View.GONE);
            }
        });

        // Leaves the edit panel. It fades out, then the main menu icons come back and the menu
        // fades in.
        eBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                firebaseAnalytics.logEvent("edit_back_option",bundle);
                resetText();
                resetEditDrawables();
                final Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fast_fade_out);
                final Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fast_fade_in);
                animFadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Runs when the panel's fade-out ends, so the menu appears only after the
                        // panel has gone.
                        mEditLayout.setVisibility(View.GONE);
                        showIcons();
                        mainEdit.setVisibility(View.VISIBLE);
                        mainEdit.startAnimation(animFadeIn);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Hidden right away rather than at the animation's end, so reset is not reachable
                // during the fade.
                txtReset.setVisibility(View.GONE);
                mEditLayout.startAnimation(animFadeOut);
                hideAllSlider();
            }
        });

        // Each tool button follows one pattern. It clears every tool icon, marks this one and
        // hides all sliders. Then it shows its own slider and rewrites the shared txtProgress
        // label as that slider writes it for the stored value (brightness and contrast store
        // fewer steps than their slider, so theirs is read from the slider). verticalLine is shown for brightness, contrast, saturation,
        // exposure, sharpness, hue and vibrance, and hidden for the others.
        eBrightness.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                firebaseAnalytics.logEvent("brightness_option",bundle);
                resetEditOptions();
                eBrightness.setImageResource(R.drawable.ic_brightness_selected);
                hideAllSlider();
                final Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fast_fade_in);
                sBrightness.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.VISIBLE);
                // Slider 140 shows 40 here, although the stored brightness is 35.
                int temp = sBrightness.getProgress() - 100;
                txtProgress.setText("" + temp);
            }
        });

        eContrast.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                firebaseAnalytics.logEvent("contrast_option",bundle);
                resetEditOptions();
                eContrast.setImageResource(R.drawable.ic_contrast_selected);
                hideAllSlider();
                final Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fast_fade_in);
                sContrast.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.VISIBLE);
                // Read from the slider because the stored contrast is squeezed below neutral:
                // slider 40 stores 70 yet shows -60.
                int temp = sContrast.getProgress() - 100;
                txtProgress.setText("" + temp);
            }
        });

        eSaturation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                firebaseAnalytics.logEvent("saturation_option",bundle);
                resetEditOptions();
                eSaturation.setImageResource(R.drawable.ic_saturation_selected);
                hideAllSlider();
                sSaturation.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.VISIBLE);
                // Saturation stores the slider value as it is, so a stored 130 shows 30.
                int temp = Constants.prcsSaturation - 100;
                txtProgress.setText("" + temp);
            }
        });

        eExposure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("exposure_option",bundle);
                resetEditOptions();
                eExposure.setImageResource(R.drawable.ic_exposure_selected);
                hideAllSlider();
                sExposure.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.VISIBLE);
                // Exposure also stores the slider value as it is, so stored minus 100 matches the
                // slider.
                int temp = Constants.prcsExposure - 100;
                txtProgress.setText("" + temp);
            }
        });

        eSharpness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("sharpness_option",bundle);
                resetEditOptions();
                eSharpness.setImageResource(R.drawable.ic_sharpaness_selected);
                hideAllSlider();
                sSharpness.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.VISIBLE);
                // Sharpness stores the slider value as it is, with 100 as neutral.
                int temp = Constants.prcsSharpness - 100;
                txtProgress.setText("" + temp);
            }
        });

        eHighlights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("highlights_option",bundle);
                resetEditOptions();
                eHighlights.setImageResource(R.drawable.ic_highlights_selected);
                hideAllSlider();
                sHighlights.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.GONE);
                // Highlights has no centre line and shows its stored value unshifted, 100 being
                // neutral.
                int temp = Constants.prcsHighlights;
                txtProgress.setText("" + temp);
            }
        });

        eShadows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("shadows_option",bundle);
                resetEditOptions();
                eShadows.setImageResource(R.drawable.ic_shadows_selected);
                hideAllSlider();
                sShadows.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.GONE);
                // Shadows at 60 shows 100, from 1.67 times 60 rounded.
                int temp = Math.round(1.67f * Constants.prcsShadows);
                txtProgress.setText("" + temp);
            }
        });

        eHue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("hue_option",bundle);
                resetEditOptions();
                eHue.setImageResource(R.drawable.ic_hue_selected);
                hideAllSlider();
                sHue.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.VISIBLE);
                // Hue is neutral at 90. Stored 135 shows 50, from 45 times 1.112 with the fraction
                // cut off.
                int temp = (int)((Constants.prcsHue - 90)*1.112);
                txtProgress.setText("" + temp);
            }
        });

        eVibrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("vibrance_option",bundle);
                resetEditOptions();
                eVibrance.setImageResource(R.drawable.ic_vibrance_selected);
                hideAllSlider();
                sVibrance.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.VISIBLE);
                // Vibrance stores the slider value as it is, with 100 as neutral.
                int temp = Constants.prcsVibrance - 100;
                txtProgress.setText("" + temp);
            }
        });

        // A View keeps a single click listener, so this registration replaces the identical one
        // set just above.
        eVibrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("vibrance_option",bundle);
                resetEditOptions();
                eVibrance.setImageResource(R.drawable.ic_vibrance_selected);
                hideAllSlider();
                sVibrance.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.VISIBLE);
                int temp = Constants.prcsVibrance - 100;
                txtProgress.setText("" + temp);
            }
        });

        // Fade shows its stored value as it is, with 0 as neutral and no centre line.
        eFade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("vignette_option",bundle);
                resetEditOptions();
                eFade.setImageResource(R.drawable.ic_fade_selected);
                hideAllSlider();
                sFade.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.GONE);
                int temp = Constants.prcsFade;
                txtProgress.setText("" + temp);
            }
        });

        // Shows the style row first; the strength slider appears only once a style is chosen.
        // Alpha 127 shows 50, from 127 divided by 2.55 and rounded.
        eVignette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("vignette_option",bundle);
                resetEditOptions();
                eVignette.setImageResource(R.drawable.ic_vignette_selected);
                hideAllSlider();
                llVignette.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.GONE);
                int temp = Math.round(Constants.vigAlpha/2.55f);
                txtProgress.setText("" + temp);
            }
        });

        // Sets the blur amount from the slider: 25 stores 1.25 and shows 100. Unlike the tool
        // sliders it adds no name to Constants.Effects and has no snap on release.
        sGaussian.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Float division, so odd steps keep their fraction: 3 stores 0.15.
                Constants.guassAlpha = progress/20f;
                txtGaussian.setText(""+(progress*4));
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same scale as the blur slider but stored negative: 25 stores -1.25 and shows 100.
        sUnsharp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Constants.unsharpAlpha = progress/-20f;
                txtUnsharp.setText(""+(progress*4));
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // One fade-out animation shared by every slider. Its end listener hides txtProgress, and
        // each release starts it again.
        final Animation out = AnimationUtils.loadAnimation(this, R.anim.fast_fade_out_text);
        out.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation)
            {
                txtProgress.setVisibility(View.GONE);
            }
        });

        // Brightness stores progress divided by 4 in whole numbers, keeps its name in
        // Constants.Effects and redraws on every change.
        sBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // A short buzz marks the neutral position as the thumb passes it.
                if (progress == 100){
                    VibrateDevice();
                }
                // Label is the slider minus 100: 100 shows 0, and 30 shows -70.
                int temp = progress-100;
                txtProgress.setText(""+temp);
                txtValueB.setText(""+temp);
                // The contains check keeps the name in the list at most once, so the single remove
                // on release takes it out fully.
                if (!Constants.Effects.contains("Brightness"))
                    Constants.Effects.add("Brightness");
                // Integer division: 100 gives 25, which applyEffects maps to brightness 0; 103
                // also gives 25; 180 gives 45, which maps to 0.2.
                Constants.prcsBrightness = progress/4;
                // Every change reruns the whole chain, not only this step, and then shows the
                // result.
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // Shows the shared label for as long as the thumb is held.
                txtProgress.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // near the neutral position: snap to it and drop the effect
                int value = seekBar.getProgress();
                // Releases within one step of neutral snap to it and drop the effect. A change
                // callback fired by setProgress adds the name only when missing, and the remove
                // here comes after it, so the name ends up out of the list.
                if((value<=101) && (value>=99)) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Brightness"))
                        Constants.Effects.remove("Brightness");
                }
                // Starts the shared fade that hides the label when it ends.
                txtProgress.startAnimation(out);
            }
        });

        // Contrast keeps the label linear with the slider but stores a compressed value below
        // neutral.
        sContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (progress == 100){
                    VibrateDevice();
                }
                // Label is the slider minus 100, computed before progress is rewritten below.
                int temp = progress-100;
                txtProgress.setText(""+temp);
                txtValueC.setText(""+temp);
                if (!Constants.Effects.contains("Contrast"))
                    Constants.Effects.add("Contrast");
                // the lower half of the slider covers only half the contrast range
                if (progress < 100)
                    progress = (int)(0.5*progress) + 50;
                // Worked values: slider 0 stores 50, 40 stores 70, 100 stores 100 and 160 stores
                // 160. applyEffects divides by 100, giving contrast 0.5, 0.7, 1.0 and 1.6.
                Constants.prcsContrast = Math.round(progress);
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                txtProgress.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                int value = seekBar.getProgress();
                // Same one-step snap as brightness: 99 to 101 go to 100 and the step is dropped.
                if((value<=101) && (value>=99)) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Contrast"))
                        Constants.Effects.remove("Contrast");
                }
                txtProgress.startAnimation(out);
            }
        });

        // Saturation stores progress as it is. applyEffects divides by 100, so 100 leaves colors
        // unchanged and 0 removes them.
        sSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 100){
                    VibrateDevice();
                }
                int temp = progress-100;
                txtProgress.setText(""+temp);
                txtValueS.setText(""+temp);
                if (!Constants.Effects.contains("Saturation"))
                    Constants.Effects.add("Saturation");
                // No scaling for saturation; the stored value equals the slider.
                Constants.prcsSaturation = progress;
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                txtProgress.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                int value = seekBar.getProgress();
                // Same one-step snap to 100 with the step dropped.
                if((value<=101) && (value>=99)) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Saturation"))
                        Constants.Effects.remove("Saturation");
                }
                txtProgress.startAnimation(out);
            }
        });

        // Exposure stores progress. applyEffects uses (value - 100) / 200, so 150 gives 0.25 and
        // 50 gives -0.25.
        sExposure.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 100){
                    VibrateDevice();
                }
                int temp = progress-100;
                txtProgress.setText(""+temp);
                txtValueE.setText(""+temp);
                if (!Constants.Effects.contains("Exposure"))
                    Constants.Effects.add("Exposure");
                    // Math.round on an int returns it unchanged, so this stores the slider value.
                    Constants.prcsExposure = Math.round(progress);
                    Constants.applyEffects();
                    mImageView.setImage(Constants.TempBitmap);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                txtProgress.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                int value = seekBar.getProgress();
                // Same one-step snap to 100 with the exposure step dropped.
                if((value<=101) && (value>=99)) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Exposure"))
                        Constants.Effects.remove("Exposure");
                }
                txtProgress.startAnimation(out);
            }
        });

        // Sharpness uses the same scale as exposure in applyEffects: (value - 100) / 200, so 180
        // gives 0.4.
        sSharpness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 100){
                    VibrateDevice();
                }
                int temp = progress-100;
                txtProgress.setText(""+temp);
                txtValueSh.setText(""+temp);
                Log.e("photo","-----------------------------Sharpness: " + progress);
                // The effect name is spelled Shaprness here, on release and in applyEffects' case
                // label. All three must stay identical, or the step is either skipped or never
                // removed.
                if (!Constants.Effects.contains("Shaprness"))
                    Constants.Effects.add("Shaprness");

                    // Stores the slider value unchanged, as with exposure.
                    Constants.prcsSharpness = Math.round(progress);
                    Constants.applyEffects();
                    mImageView.setImage(Constants.TempBitmap);

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                txtProgress.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Same one-step snap to 100 with the sharpness step dropped.
                int value = seekBar.getProgress();
                if((value<=101) && (value>=99)) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Shaprness"))
                        Constants.Effects.remove("Shaprness");
                }
                txtProgress.startAnimation(out);
            }
        });
        // Shadows is neutral at 0 rather than 100, so the buzz and the snap both use 0.
        sShadows.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    VibrateDevice();
                }
                // Label scale 1.67: 30 shows 50 and 60 shows 100.
                int temp = Math.round(1.67f * progress);
                txtProgress.setText(""+temp);
                txtValueShadow.setText(""+temp);
                if (!Constants.Effects.contains("Shadows"))
                    Constants.Effects.add("Shadows");
                // applyEffects divides this by 100 and passes it as the shadows value, with
                // highlights held at 1.0.
                Constants.prcsShadows = Math.round(progress);
                    Constants.applyEffects();
                    mImageView.setImage(Constants.TempBitmap);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                txtProgress.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                int value = seekBar.getProgress();
                // Only 0 and 1 snap to 0, since nothing lies below neutral on this slider.
                if((value<=0+1)) {
                    seekBar.setProgress(0);
                    if (Constants.Effects.contains("Shadows"))
                        Constants.Effects.remove("Shadows");
                }
                txtProgress.startAnimation(out);
            }
        });

        // Highlights is neutral at 100. applyEffects uses value / 100 with shadows held at 0, so
        // 40 gives 0.4.
        sHighlights.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The buzz marks the neutral end at 100.
                if (progress == 100){
                    VibrateDevice();
                }
                // Shown unshifted, so neutral reads 100 rather than 0.
                txtProgress.setText(""+progress);
                txtValueHi.setText(""+progress);
                if (!Constants.Effects.contains("Highlight"))
                    Constants.Effects.add("Highlight");
                    // Stores the slider value unchanged.
                    Constants.prcsHighlights = progress;
                    Constants.applyEffects();
                    mImageView.setImage(Constants.TempBitmap);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                txtProgress.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                int value = seekBar.getProgress();
                // Any release at 99 or above snaps to 100 and drops the effect, including values
                // above 100 if the slider allows them.
                if((value>=99)) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Highlight"))
                        Constants.Effects.remove("Highlight");
                }
                txtProgress.startAnimation(out);
            }
        });

        // Hue is neutral at 90; applyEffects passes the value minus 90 to the hue filter as a
        // whole number.
        sHue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The buzz marks the neutral position at 90.
                if (progress == 90){
                    VibrateDevice();
                }
                // Label: 180 gives 90 times 1.112, which is 100.08 and shows 100; 0 gives -100.08
                // and shows -100 because the cast cuts toward zero.
                int temp = (int)((progress-90)*1.112);
                txtProgress.setText(""+temp);
                txtValueHu.setText(""+temp);
                if (!Constants.Effects.contains("Hue"))
                    Constants.Effects.add("Hue");
                // Stores the slider value unchanged.
                Constants.prcsHue = progress;
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                txtProgress.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                int value = seekBar.getProgress();
                // Releases from 89 to 91 snap to 90 and drop the hue step.
                if((value<=91) && (value>=89)) {
                    seekBar.setProgress(90);
                    if (Constants.Effects.contains("Hue"))
                        Constants.Effects.remove("Hue");
                }
                txtProgress.startAnimation(out);
            }
        });

        // Vibrance stores progress. applyEffects uses (value - 100) / 100, so 150 gives 0.5 and 50
        // gives -0.5.
        sVibrance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 100){
                    VibrateDevice();
                }
                int temp = progress-100;
                // Label is the slider minus 100, as for brightness.
                txtProgress.setText(""+temp);
                txtValueV.setText(""+temp);
                if (!Constants.Effects.contains("Vibrance"))
                    Constants.Effects.add("Vibrance");
                Constants.prcsVibrance = progress;
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                txtProgress.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                int value = seekBar.getProgress();
                // Same one-step snap to 100 with the vibrance step dropped.
                if((value<=101) && (value>=99)) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Vibrance"))
                        Constants.Effects.remove("Vibrance");
                }
                txtProgress.startAnimation(out);
            }
        });

        // Fade is neutral at 0 and stores the slider value, which applyEffects turns into the
        // color string of a grey screen-blend bitmap.
        sFade.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    VibrateDevice();
                }
                txtProgress.setText(""+progress);
                txtValueF.setText(""+progress);
                Log.e("photo","-----------------------------Alpha: " + progress);
                if (!Constants.Effects.contains("Fade"))
                    Constants.Effects.add("Fade");
                // Worked strings in applyEffects: 5 becomes #05505050, 45 becomes #45505050, and
                // 100 or more use one fixed string.
                Constants.prcsFade = progress;
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                txtProgress.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                int value = seekBar.getProgress();
                // Only 0 and 1 snap to 0 and drop the fade step.
                if((value<=0+1)) {
                    seekBar.setProgress(0);
                    if (Constants.Effects.contains("Fade"))
                        Constants.Effects.remove("Fade");
                }
                txtProgress.startAnimation(out);
            }
        });

        // Vignette strength is stored in vigAlpha and handed to the vignette step as its alpha.
        // 255 shows 100 and 127 shows 50.
        sVignette.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    VibrateDevice();
                }
                // Rounded after dividing by 2.55, so the label runs from 0 to 100 for alpha 0 to
                // 255.
                int temp = Math.round(progress/2.55f);
                txtProgress.setText(""+temp);
                txtValueVig.setText(""+temp);
                Log.e("photo","-----------------------------Alpha: " + progress);
                if (!Constants.Effects.contains("Vignette"))
                    Constants.Effects.add("Vignette");
                // Stores the slider value unchanged as the vignette alpha.
                Constants.vigAlpha = progress;
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                txtProgress.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                int value = seekBar.getProgress();
                // Only 0 and 1 snap to 0 and drop the vignette step; the chosen style bitmap stays
                // in Constants.
                if((value<=0+1)) {
                    seekBar.setProgress(0);
                    if (Constants.Effects.contains("Vignette"))
                        Constants.Effects.remove("Vignette");
                }
                txtProgress.startAnimation(out);
            }
        });

        // The none style removes the vignette through resetVig and marks its own border.
        VNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetVig();
            }
        });

        // Each style click marks its border, reveals the strength slider and rotate button,
        // decodes a fresh vignette bitmap, adds the effect and redraws.
        Vig1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetVigDrawables();
                sVignette.setVisibility(View.VISIBLE);
                RotateVig.setVisibility(View.VISIBLE);
                Vig1.setBackgroundResource(R.drawable.image_border_selected);
                // Decoding again on each click drops any rotation made earlier with RotateVig.
                Constants.Vignette = BitmapFactory.decodeResource(getResources(), R.drawable.vignette_1);
                if (!Constants.Effects.contains("Vignette"))
                    Constants.Effects.add("Vignette");
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        });
        // Vignette 2 behaves like the other styles but may first show an interstitial.
        Vig2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad appears at most once per activity without the full purchase; the style is
                // applied below whether or not the ad opens.
                if(!isPurchasedAll && isShowOnVignette2){
                    isShowOnVignette2 = false;
                    if (mInterstitialShareAd.isLoaded()) {
                        mInterstitialShareAd.show();
                    } else if(!isOnline()){
                        showInternetAlert();
                    }
                }
                resetVigDrawables();
                sVignette.setVisibility(View.VISIBLE);
                RotateVig.setVisibility(View.VISIBLE);
                Vig2.setBackgroundResource(R.drawable.image_border_selected);
                Constants.Vignette = BitmapFactory.decodeResource(getResources(), R.drawable.vignette_2);
                if (!Constants.Effects.contains("Vignette"))
                    Constants.Effects.add("Vignette");
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        });
        // Plain style pick with no ad check.
        Vig3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetVigDrawables();
                sVignette.setVisibility(View.VISIBLE);
                RotateVig.setVisibility(View.VISIBLE);
                Vig3.setBackgroundResource(R.drawable.image_border_selected);
                Constants.Vignette = BitmapFactory.decodeResource(getResources(), R.drawable.vignette_3);
                if (!Constants.Effects.contains("Vignette"))
                    Constants.Effects.add("Vignette");
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        });
        // Same as vignette 2, sharing its one-time ad flag, so only the first of the two picks can
        // show the ad.
        Vig4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetVigDrawables();
                if(!isPurchasedAll && isShowOnVignette2){
                    isShowOnVignette2 = false;
                    if (mInterstitialShareAd.isLoaded()) {
                        mInterstitialShareAd.show();
                    } else if(!isOnline()){
                        showInternetAlert();
                    }
                }
                sVignette.setVisibility(View.VISIBLE);
                RotateVig.setVisibility(View.VISIBLE);
                Vig4.setBackgroundResource(R.drawable.image_border_selected);
                Constants.Vignette = BitmapFactory.decodeResource(getResources(), R.drawable.vignette_4);
                if (!Constants.Effects.contains("Vignette"))
                    Constants.Effects.add("Vignette");
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        });
        // Plain style pick with no ad check.
        Vig5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetVigDrawables();
                sVignette.setVisibility(View.VISIBLE);
                RotateVig.setVisibility(View.VISIBLE);
                Vig5.setBackgroundResource(R.drawable.image_border_selected);
                Constants.Vignette = BitmapFactory.decodeResource(getResources(), R.drawable.vignette_5);
                if (!Constants.Effects.contains("Vignette"))
                    Constants.Effects.add("Vignette");
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        });

        // Each click turns the current vignette a quarter turn clockwise, so four clicks bring it
        // back. The button is visible only after a style is picked, which keeps Constants.Vignette
        // non-null here.
        RotateVig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.Vignette = rotateVig();
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        });

        // The free overlay group button is hidden from the start.
        effFree.setVisibility(View.GONE);
        effFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("free_overlays",bundle);
                bSelected.setBackgroundResource(R.drawable.free_m);
                // Tells the opacity slider and the layer buttons to act on the free overlay.
                SELECTED_OVERLAY = OVERLAY_FREE;
                mRecyclerView.setAdapter(mFreeEffectAdapter);
                hideAllLayout();
                recyclerLayout.setVisibility(View.VISIBLE);
            }
        });

        // Light leaks open the picker when either the light pack or the full pack is bought, and
        // open the purchase screen otherwise.
        effLights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("light_overlays",bundle);
                mLightsNames = getLightNames();
                // These locals read the flags fresh from preferences; the local isPurchasedAll
                // here hides the field of the same name.
                boolean isPurchased = sharedPreferences.getBoolean("IS_PURCHASED_LIGHT",false);
                boolean isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL",false);
                if(isPurchased || isPurchasedAll){
                    bSelected.setBackgroundResource(R.drawable.light_leaks_m);
                    SELECTED_OVERLAY = OVERLAY_LIGHTS;
                    boolean isLeaks = sharedPreferences.getBoolean("IS_LIGHTS",false);
                    // The key LIGHTS names the saved list in preferences; onResume uses the same
                    // key to rebuild this group.
                    showLightEffects("LIGHTS");
                }else {
                    // Without a purchase no overlay group is selected, and SELECTED_OVERLAY keeps
                    // its previous value.
                    Intent intent = new Intent(EditPhotoActivity.this,LeaksActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Bokeh follows the light leak pattern with its own purchase flag and the key BOKEH.
        effBokeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("bokeh_overlays",bundle);
                boolean isPurchased = sharedPreferences.getBoolean("IS_PURCHASED_BOKEH",false);
                boolean isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL",false);
                if(isPurchased || isPurchasedAll){
                    bSelected.setBackgroundResource(R.drawable.bokeh_m);
                    SELECTED_OVERLAY = OVERLAY_BOKEH;
                    boolean isBoken = sharedPreferences.getBoolean("IS_BOKEH",false);
                    showBokehEffects("BOKEH");
                }else {
                    Intent intent = new Intent(EditPhotoActivity.this,BokehActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Textures follow the same pattern with their own purchase flag and the key TEXTURE.
        effTexture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("texture_overlays",bundle);
                mTexturesNames = getTextureNames();
                boolean isPurchased = sharedPreferences.getBoolean("IS_PURCHASED_TEXTURE", false);
                boolean isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL",false);
                if(isPurchased || isPurchasedAll){
                    bSelected.setBackgroundResource(R.drawable.textures_m);
                    SELECTED_OVERLAY = OVERLAY_TEXTURE;
                    boolean isTexture = sharedPreferences.getBoolean("IS_TEXTURE",false);
                    showTextureEffects("TEXTURE");
                }else {
                    Intent intent = new Intent(EditPhotoActivity.this,TextureActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Lens flares follow the same pattern with their own purchase flag and the key LENSE.
        effLense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("lens_overlays",bundle);
                mFalresNames = getFlareNames();
                boolean isPurchased = sharedPreferences.getBoolean("IS_PURCHASED_FLARE", false);
                boolean isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL",false);
                if(isPurchased || isPurchasedAll){
                    bSelected.setBackgroundResource(R.drawable.lense_flare_m);
                    SELECTED_OVERLAY = OVERLAY_FLARE;
                    boolean isFlare = sharedPreferences.getBoolean("IS_LENSE",false);
                    showLenseEffects("LENSE");
                }else {
                    Intent intent = new Intent(EditPhotoActivity.this,FlareActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Shared opacity slider for the overlay group picked last. It writes that group's alpha in
        // Constants and redraws.
        seekTexture.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Label scale 0.393: 255 shows 100 and 128 shows 50. The product is a double, so
                // Math.round returns a long.
                long temp = Math.round((float)progress*0.393);
                txtProgress.setText(""+temp);
                // the opacity goes to the overlay group chosen last
                switch (SELECTED_OVERLAY){
                    // Each case writes only its own group's alpha, so every group keeps its own
                    // opacity when the user switches groups.
                    case OVERLAY_FREE:
                        Constants.freeAlpha = progress;
                        Constants.applyEffects();
                        mImageView.setImage(Constants.TempBitmap);
                        break;

                    case OVERLAY_TEXTURE:
                        Constants.textureAlpha = progress;
                        Constants.applyEffects();
                        mImageView.setImage(Constants.TempBitmap);
                        break;

                    case OVERLAY_LIGHTS:
                        Constants.lightsAlpha = progress;
                        Constants.applyEffects();
                        mImageView.setImage(Constants.TempBitmap);
                        break;

                    case OVERLAY_FLARE:
                        Constants.flareAlpha = progress;
                        Constants.applyEffects();
                        mImageView.setImage(Constants.TempBitmap);
                        break;

                    case OVERLAY_BOKEH:
                        Constants.bokehAlpha = progress;
                        Constants.applyEffects();
                        mImageView.setImage(Constants.TempBitmap);
                        break;

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Shows the shared label while the thumb is held; there is no snap on release for
                // opacity.
                txtProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                txtProgress.startAnimation(out);
            }
        });

        // Flip and rotate act on the bitmap of the group in SELECTED_OVERLAY; see flipXLayer and
        // the methods after it.
        mFlipX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                flipXLayer();
            }
        });
        mFlipY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipYLayer();
            }
        });
        mRotateR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotateRightLayer();
            }
        });

        mRotateL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotateLeftLayer();
            }
        });

        // The color tools open separate screens; onResume reruns the chain and redraws when this
        // screen returns.
        mRGB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditPhotoActivity.this, RGBActivity.class);
                startActivity(intent);
            }
        });
        mBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditPhotoActivity.this, ColorBlendActivity.class);
                startActivity(intent);
            }
        });

        tRGB.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(EditPhotoActivity.this,RGBActivity.class);
                startActivity(intent);
            }
        });
        tBalance.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(EditPhotoActivity.this,ColorBlendActivity.class);
                startActivity(intent);
            }
        });

        // Reads the full-purchase flag before any ad decision and shows or hides the premium icon.
        checkPurchase();

        // Closing the save ad reloads it for the next save and then opens the share screen with
        // the latest finalPath.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed()
            {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(EditPhotoActivity.this, ShareActivity.class);
                intent.putExtra("PATH",finalPath);
                startActivity(intent);
            }
        });

        // The share interstitial is reused for picks and vignettes, so it reloads as soon as it
        // closes.
        mInterstitialShareAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed()
            {
                mInterstitialShareAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Reloads the vignette interstitial after it closes.
        mInterstitialVignetteAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed()
            {
                mInterstitialVignetteAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    /*************** EFFECT SELECTED FROM ADAPTER *********************/
    @Override
    public void onFreeEffectSelected(String name) {
        // Counts this pick toward the ad shown on every tenth pick; manage and none entries count
        // too.
        shouldDisplayAd();
        // The adapter's name string decides the action: a name containing ic_manage.png opens
        // Manage for this group, a name containing none.jpg clears the group, and anything else is
        // loaded as an asset path.
        if (name.contains("ic_manage.png")){
            Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
            intent.putExtra("FROM","FREE");
            startActivity(intent);
        }else if(name.contains("none.jpg")){
            // None removes the free overlay: the bitmap is dropped, the name leaves
            // Constants.Effects and the layer controls hide.
            Constants.mFree = null;
            Constants.Effects.remove("FREE");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
            seekTexture.setVisibility(View.GONE);
            mFlipX.setVisibility(View.GONE);
            mFlipY.setVisibility(View.GONE);
            mRotateR.setVisibility(View.GONE);
            mRotateL.setVisibility(View.GONE);
        }else {
            // Any other name is treated as an asset path. getBitmapFromAsset returns null for a
            // missing or undecodable file, and the FREE name is added even then.
            Constants.mFree = getBitmapFromAsset(EditPhotoActivity.this,name);
            if(!Constants.Effects.contains("FREE"))
                Constants.Effects.add("FREE");
            firebaseAnalytics.logEvent("free_selected", bundle);
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
            seekTexture.setVisibility(View.VISIBLE);
            // The slider jumps to this group's stored alpha, so the first move continues from the
            // current opacity.
            seekTexture.setProgress(Constants.freeAlpha);
            mFlipX.setVisibility(View.VISIBLE);
            mFlipY.setVisibility(View.VISIBLE);
            mRotateR.setVisibility(View.VISIBLE);
            mRotateL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as onFreeEffectSelected, plus myBackGround, which sends the pick to the shop
     * instead of applying it.
     */
    @Override
    public void onBokehEffectSelected(String name,String price,boolean myBackGround) {
        shouldDisplayAd();
        if (name.contains("ic_manage.png")){
            Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
            intent.putExtra("FROM","BOKEH");
            startActivity(intent);
        }else if(name.contains("none.jpg")){
            Constants.mBokeh = null;
            // BOKEH is the name applyEffects matches for this group.
            Constants.Effects.remove("BOKEH");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
            seekTexture.setVisibility(View.GONE);
            mFlipX.setVisibility(View.GONE);
            mFlipY.setVisibility(View.GONE);
            mRotateR.setVisibility(View.GONE);
            mRotateL.setVisibility(View.GONE);
        }else {
            // A pick with myBackGround set opens the shop and changes nothing in the edit state.
            if (myBackGround){
                Intent intent = new Intent(EditPhotoActivity.this, ShopActivity.class);
                startActivity(intent);
            }else {
                // Loads the bokeh image from assets and keeps it in Constants.mBokeh, which flips
                // and rotations replace later.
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

    /**
     * Light leaks use the Effects name LIGHT, while LIGHTS is the preferences key; only LIGHT must
     * match applyEffects.
     */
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

    /**
     * Textures use the Effects name TEXTURE, which is also the applyEffects case label and the
     * preferences key.
     */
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

    /**
     * Lens flares are stored in Constants.mLense but enter the chain under the name FLARE and use
     * flareAlpha.
     */
    @Override
    public void onLenseEffectSelected(String name,String price, boolean myBackGround) {
        shouldDisplayAd();
        if (name.contains("ic_manage.png")){
            Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
            intent.putExtra("FROM","LENSE");
            startActivity(intent);
        }else if(name.contains("none.jpg")){
            Constants.mLense = null;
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
                if(!Constants.Effects.contains("FLARE"))
                    Constants.Effects.add("FLARE");
                firebaseAnalytics.logEvent("lens_selected", bundle);
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
                seekTexture.setVisibility(View.VISIBLE);
                seekTexture.setProgress(Constants.flareAlpha);
                mFlipX.setVisibility(View.VISIBLE);
                mFlipY.setVisibility(View.VISIBLE);
                mRotateR.setVisibility(View.VISIBLE);
                mRotateL.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Filter pick from a list that reports through FilterEffectListener. The name tests run in
     * order, NONE first and then MANAGE, so a name containing both counts as NONE.
     */
    @Override
    public void onFilterEffectSelected(GPUImageFilter filter,String name,String filterFrom, int position,boolean mine) {
        shouldDisplayAd();
        if (name.contains("NONE")){
            // NONE drops the filter and also the polaroid step, so one none entry clears either
            // kind of look.
            Constants.mFilter = null;
            Constants.Effects.remove("Filter");
            Constants.Effects.remove("Polaroid");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
        }else if (name.contains("MANAGE")){
            // Only BASIC, DUOTONE and BLACKWHITE open the manage screen. Any other filterFrom value on
            // a MANAGE entry does nothing, and a null filterFrom throws.
            if (filterFrom.equals("BASIC")){
                Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
                intent.putExtra("FROM","F_BASIC");
                startActivity(intent);
            }else if (filterFrom.equals("DUOTONE")){
                Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
                intent.putExtra("FROM","F_DUOTONE");
                startActivity(intent);
            }else if (filterFrom.equals("BLACKWHITE")){
                Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
                intent.putExtra("FROM","F_BW");
                startActivity(intent);
            }
        } else{
            // The filter list closes back to the category row, then the shop opens, and nothing is
            // applied.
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
                // The event name is filter_ plus the category tag, such as filter_BASIC.
                firebaseAnalytics.logEvent("filter_"+filterFrom, bundle);
                // The filter object from the list is kept by reference; applyEffects sets it on
                // its GPUImage on each run.
                Constants.mFilter = filter;
                // Only the first pick adds Filter and moves it to the front with swapFilter. Later
                // picks just replace Constants.mFilter and leave the name where it is.
                if(!Constants.Effects.contains("Filter")) {
                    Constants.Effects.add("Filter");
                    swapFilter();
                }
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        }
        // prepareGroup reruns the chain; on the apply path this is a second run right after the
        // one above.
        prepareGroup();
    }

    /**
     * Callback of the basic, duotone and black and white adapters. NONE and MANAGE are handled as
     * in onFilterEffectSelected.
     */
    @Override
    public void onFilterMEffectSelected(GPUImageFilter filter,String name,String filterFrom, int position,boolean mine) {
        shouldDisplayAd();
        if (name.contains("NONE")){
            Constants.mFilter = null;
            Constants.Effects.remove("Filter");
            Constants.Effects.remove("Polaroid");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
        }else if (name.contains("MANAGE")){
            if (filterFrom.equals("BASIC")){
                Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
                intent.putExtra("FROM","F_BASIC");
                startActivity(intent);
            }else if (filterFrom.equals("DUOTONE")){
                Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
                intent.putExtra("FROM","F_DUOTONE");
                startActivity(intent);
            }else if (filterFrom.equals("BLACKWHITE")){
                Intent intent = new Intent(EditPhotoActivity.this,ManageActivity.class);
                intent.putExtra("FROM","F_BW");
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
                // building the event name from filterFrom.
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

    /**
     * Polaroid pick. The basic filter name is removed first, so picking a polaroid entry drops any
     * filter chosen from the other lists.
     */
    @Override
    public void onOnPolaroidEffectSelected(GPUImageFilter filter,int pos,boolean mine) {
        shouldDisplayAd();
        if (Constants.Effects.contains("Filter"))
            Constants.Effects.remove("Filter");
        // Position 0 is NONE in mPolaroidFilterList; it hides the strength row and drops the
        // polaroid step.
        if(pos<1){
            rlPolaroid.setVisibility(View.GONE);
            Constants.mFilter = null;
            Constants.Effects.remove("Polaroid");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
        }else {
            // As with the other lists, a mine entry closes back to the category row and opens the
            // shop.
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
                // Stores the position only; the look itself is fetched through
                // Constants.getPolaroid when the chain runs.
                Constants.polaroidSelected = pos;
                // The first polaroid pick adds the name and moves it to the front with
                // swapPolaroid. Later picks only change polaroidSelected.
                if (!Constants.Effects.contains("Polaroid")) {
                    Constants.Effects.add("Polaroid");
                    swapPolaroid();
                }
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        }
        // Reruns the chain once more after the choice, as the filter callbacks do.
        prepareGroup();
    }

    /**
     * Hides every slider, the vignette style row and rotate button, the polaroid row, the shared
     * label and the centre line. Each tool click calls it before showing its own slider.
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
     * Hides the slider, effects, overlay list and filter panels, the overlay layer controls and
     * the reset text. Callers then show the one panel they need.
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
        // Buzzes for 35 ms when the device has a vibrator, as the neutral-position cue from the
        // slider listeners.
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (v.hasVibrator())
            v.vibrate(35);
    }

    /**
     * Neutral values for every adjustment; brightness is 25 because its slider stores a quarter of
     * 100. Once the slider listeners exist, a setProgress that moves a slider fires its listener,
     * which may add that effect's name at the neutral value.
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
        // Vignette strength starts at 127, about half of 255, and the slider below is set to
        // match.
        Constants.prcsVignette = 127;
        Constants.vigAlpha = 127;

        // Slider positions mirror the stored values: 100 for the centred tools, 0 for shadows and
        // fade, 90 for hue.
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
        // resetVig removes the vignette step, marks the none style and redraws.
        resetVig();
    }

    /**
     * Full reset used when leaving through the back dialog. Besides neutral values it drops
     * overlays, color filters and the selected filter index, empties Constants.Effects and zeroes
     * the RGB and color balance channels.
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
        // With the list empty, neither applyEffects runs any step, whatever bitmaps remain set.
        Constants.Effects.clear();
        Constants.rgbFilter=null;
        Constants.colorBalanceFilter = null;
        Constants.RGB_R = 0; Constants.RGB_G = 0; Constants.RGB_B = 0;
        Constants.CBH_R = 0; Constants.CBH_G = 0;Constants.CBH_B = 0;
        Constants.CBM_R = 0; Constants.CBM_G = 0;Constants.CBM_B = 0;
        Constants.CBS_R = 0; Constants.CBS_G = 0;Constants.CBS_B = 0;
    }

    /**
     * Writes the bitmap as a JPEG at quality 70 into the Pictures/Photo Play folder of external
     * storage and returns its absolute path, or null when writing fails.
     */
    private String saveImage(Bitmap finalBitmap, String imagename) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root+"/Pictures/Photo Play");
        // mkdirs creates the folder on first use. Its result is not checked; a missing folder
        // makes the stream open fail into the catch.
        myDir.mkdirs();
        String fname = "PLY_"+imagename+".jpg";
        File file = new File (myDir, fname);
        // An existing file of the same name is deleted first, so a save within the same second
        // replaces it.
        if (file.exists()) file.delete ();
        Log.e("PHOTO",root+fname);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 70 trades some detail for a smaller file; the bitmap itself is not changed.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            Log.e("PHOTO Save EX",""+e);
            // null tells the caller that nothing was saved
            return null;
        }
        // Returned only after the stream has been flushed and closed.
        return file.getAbsolutePath();
    }

    /**
     * Opens an asset by its path inside the app's assets and decodes it. Returns null when the
     * asset is missing or its data is not an image, and the caller gets no other signal.
     */
    private Bitmap getBitmapFromAsset(Context context,String strName){
        AssetManager assetManager = context.getAssets();
        InputStream istr=null;
        Bitmap bitmap=null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes a file with default options; decodeFile returns null when the file is missing or not
     * an image.
     */
    private Bitmap getBitmapFromPath(String path){
        File f = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
    }

    /**
     * Turns a string into a URL, or logs and returns null when it is malformed.
     */
    protected URL stringToURL(String sURL) {
        try {
            return new URL(sURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds and shows the light leak picker: a none entry, the list saved under type in
     * preferences or the defaults when nothing is saved, then a manage entry.
     */
    public void showLightEffects(String type) {
        mListOverlays.clear();
        getLightNames();

        Overlays newOverlay=new Overlays();
        // File collapses the doubled slash and Uri.fromFile gives a file URI ending in none.jpg,
        // which the selection callbacks match with contains.
        newOverlay.setPath(Uri.fromFile(new File("//android_asset/none.jpg")).toString());
        newOverlay.setEnabled(true);
        mListOverlays.add(newOverlay);

        Gson gson = new Gson();
        // type is the preferences key, LIGHTS here. A stored value is read as a JSON array of
        // Overlays; the empty default skips parsing.
        String json = sharedPreferences.getString(type, "");
        if(!json.isEmpty()) {
            // The anonymous TypeToken keeps the element type, so Gson builds Overlays objects
            // rather than maps.
            Type listType = new TypeToken<ArrayList<Overlays>>(){}.getType();
            ArrayList<Overlays> savedOverlays = gson.fromJson(json, listType);
            mListOverlays.addAll(savedOverlays);
        }

        // Nothing saved yet: fall back to the bundled light-leak overlays
        if(mListOverlays.size()<=1) {

            // Defaults when the saved list is absent or empty: ten free entries, then twenty-nine
            // marked premium, each enabled and named by a code. With none and manage the adapter
            // gets 41 entries.
            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/0_llf01.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LLF01");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/0_llf02.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LLF02");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/4_ll004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL004");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/8_ll006a.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL006A");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/9_ll006b.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL006B");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/13_oll001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("OLL001");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/22_cll005.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("CLL005");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/23_cll006.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("CLL006");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/27_pll004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL004");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/36_rll005.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("RLL005");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);


            // From here each default is marked premium; the adapter receives the flag with each
            // entry.
            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/new_1.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL01");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/new_2.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL02");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/1_ll001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/2_ll002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/3_ll003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/5_ll005a.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL005A");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/6_ll005b.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL005B");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/7_ll007a.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL007A");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/11_fbl002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("FBL002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/12_fbl001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("FBL001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/14_oll002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("OLL002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/15_oll003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("OLL003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/16_oll004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("OLL004");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/17_oll005.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("OLL005");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/18_cll001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("CLL001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/19_cll002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("CLL002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/20_cll003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("CLL003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/21_cll004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("CLL004");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/24_pll001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/25_pll002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/26_pll003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/28_pll005.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL005");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/29_pll006.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL006");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/30_pll007.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL007");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/31_pll008.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL008");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/32_rll001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("RLL001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/33_rll002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("RLL002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/34_rll003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("RLL003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/35_rll004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("RLL004");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

        }

        // The manage entry always ends the list; the callback opens ManageActivity for any name
        // containing ic_manage.png.
        newOverlay=new Overlays();
        newOverlay.setPath(Uri.fromFile(new File("//android_asset/ic_manage.png")).toString());
        newOverlay.setEnabled(true);
        mListOverlays.add(newOverlay);

        // A new adapter over the shared list is set on each call, so the picker reflects the list
        // just built.
        mLightEffectAdapter = new LightsEffectAdapter(this, this, mListOverlays);
        mRecyclerView.setAdapter(mLightEffectAdapter);

        // Hides the other panels and shows the list panel last.
        hideAllLayout();
        recyclerLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Same layout as showLightEffects for bokeh: none, saved or default entries, then manage.
     */
    public void showBokehEffects(String type) {
        mListOverlays.clear();
        Overlays newOverlay=new Overlays();
        newOverlay.setPath(Uri.fromFile(new File("//android_asset/none.jpg")).toString());
        newOverlay.setEnabled(true);
        mListOverlays.add(newOverlay);

        Gson gson = new Gson();
        String json = sharedPreferences.getString(type, "");
        if(!json.isEmpty()) {
            Type listType = new TypeToken<ArrayList<Overlays>>(){}.getType();
            ArrayList<Overlays> savedOverlays = gson.fromJson(json, listType);
            mListOverlays.addAll(savedOverlays);
        }

        // Nothing saved yet: fall back to the bundled bokeh overlays
        if(mListOverlays.size()<=1) {

            // Eight free bokeh defaults come first, then sixteen marked premium, so the adapter
            // gets 26 entries in all.
            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/5_lb004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB004");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);



            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/8_lb003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB003");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/9_lb008.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB008");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/10_lb011.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB011");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/11_slb001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("SLB001");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/12_slb002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("SLB002");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/18_hb004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("HB004");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/21_gb003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("GB003");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            // From here each bokeh default is marked premium.
            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/0_lbf0.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LBF01");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/1_lb002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/2_lb010.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB010");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/3_lb005.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB005");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/4_lb007.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB007");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/6_lb006.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB006");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/7_lb009.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB009");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/13_slb003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("SLB003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/14_glb002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("GLB002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/15_hb001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("HB001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/16_hb002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("HB002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/17_hb003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("HB003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/19_gb001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("GB001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/20_gb002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("GB002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/22_gb005.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("GB005");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/23_gb004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("GB004");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);
        }


        // Manage entry last, as in every overlay picker.
        newOverlay=new Overlays();
        newOverlay.setPath(Uri.fromFile(new File("//android_asset/ic_manage.png")).toString());
        newOverlay.setEnabled(true);
        mListOverlays.add(newOverlay);

        // New bokeh adapter over the shared list, reporting to onBokehEffectSelected.
        mBokehEffectAdapter = new BokehEffectAdapter(this, this, mListOverlays);
        mRecyclerView.setAdapter(mBokehEffectAdapter);

        hideAllLayout();

        recyclerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills mListOverlays from the list saved under type and then from image files in a private
     * directory. Because the local list starts empty, the directory scan always runs.
     */
    public void getOverlayList(String type) {

        ArrayList<Overlays> mListOverlayss=new ArrayList<>();
        Gson gson = new Gson();

        String json = sharedPreferences.getString(type, "");
        if(!json.isEmpty()) {
            Type listType = new TypeToken<ArrayList<Overlays>>(){}.getType();
            // A stored JSON array replaces the field's list object with a new one parsed from it.
            mListOverlays = gson.fromJson(json, listType);
        }
        if(mListOverlayss.size()<=1) {

            // Add every image stored in the private "IS_<type>" directory
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            // getDir returns, and creates when missing, a private app directory for the name IS_
            // plus type, the same kind of directory DownloadTask writes into under its mValue.
            File directory = cw.getDir("IS_"+type , Context.MODE_PRIVATE);

            // listFiles returns null when the path cannot be listed.
            File fileList[] = directory.listFiles();

            // Each file becomes an enabled entry with its absolute path and no name or premium
            // flag.
            for (int i = 0; i < fileList.length; i++) {
                String imgPath = fileList[i].getAbsolutePath();
                Overlays newOverlay = new Overlays();
                newOverlay.setPath(imgPath);
                newOverlay.setEnabled(true);
                mListOverlays.add(newOverlay);
            }
        }

    }

    /**
     * Texture picker with the same layout as the others: a none entry, the saved list under the
     * key in mOverlay or the defaults, then manage.
     */
    public void showTextureEffects(String mOverlay) {
        mListOverlays.clear();

        getTextureNames();

        Overlays mOverlays1 = new Overlays();
        mOverlays1.setPath(Uri.fromFile(new File("//android_asset/none.jpg")).toString());
        mOverlays1.setEnabled(true);

        mListOverlays.add(mOverlays1);

        Gson gson = new Gson();
        String json = sharedPreferences.getString(mOverlay, "");
        if (!json.isEmpty()) {
            Type type = new TypeToken<ArrayList<Overlays>>() {
            }.getType();
            ArrayList<Overlays> mCustomList = gson.fromJson(json, type);
            mListOverlays.addAll(mCustomList);
        }

        if (mListOverlays.size() <= 1) {

            // Eleven free texture defaults, then nineteen marked premium, giving 32 adapter
            // entries with none and manage.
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

            // From here each texture default is marked premium.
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

        // Manage entry last, matched by the callback through ic_manage.png.
        Overlays mBorderPhotoOverlays_premium = new Overlays();
        mBorderPhotoOverlays_premium.setPath(Uri.fromFile(new File("//android_asset/ic_manage.png")).toString());
        mBorderPhotoOverlays_premium.setEnabled(true);

        mListOverlays.add(mBorderPhotoOverlays_premium);

        // New texture adapter over the shared list, reporting to onTextureEffectSelected.
        mTextureEffectAdapter = new TextureEffectAdapter(this, EditPhotoActivity.this, mListOverlays);
        mRecyclerView.setAdapter(mTextureEffectAdapter);
        hideAllLayout();
        recyclerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Lens flare picker; the defaults are eight free entries and three premium ones, 13 adapter
     * entries in all.
     */
    public void showLenseEffects(String mOverlay) {
        mListOverlays.clear();

        getFlareNames();

        Overlays mOverlays1 = new Overlays();
        mOverlays1.setPath(Uri.fromFile(new File("//android_asset/none.jpg")).toString());
        mOverlays1.setEnabled(true);

        mListOverlays.add(mOverlays1);

        Gson gson = new Gson();
        String json = sharedPreferences.getString(mOverlay, "");
        if (!json.isEmpty()) {
            Type type = new TypeToken<ArrayList<Overlays>>() {
            }.getType();
            ArrayList<Overlays> mCustomList = gson.fromJson(json, type);
            mListOverlays.addAll(mCustomList);
        }

        if (mListOverlays.size() <= 1) {
            // The eight free flare defaults come first.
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

            // The last three flare defaults are marked premium.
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

        // Manage entry last, as in the other pickers.
        Overlays mBorderPhotoOverlays_premium = new Overlays();
        mBorderPhotoOverlays_premium.setPath(Uri.fromFile(new File("//android_asset/ic_manage.png")).toString());
        mBorderPhotoOverlays_premium.setEnabled(true);

        mListOverlays.add(mBorderPhotoOverlays_premium);

        // New lens adapter over the shared list, reporting to onLenseEffectSelected.
        mLenseEffectAdapter = new LenseEffectAdapter(this, EditPhotoActivity.this, mListOverlays);
        mRecyclerView.setAdapter(mLenseEffectAdapter);
        hideAllLayout();
        recyclerLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Mirrors the picked group's overlay left to right in Constants and redraws. A null overlay is
     * left alone, but the chain still reruns.
     */
    public void flipXLayer() {
        switch (SELECTED_OVERLAY) {
            case OVERLAY_FREE:
                if (Constants.mFree != null) {
                    Matrix matrix = new Matrix();
                    // preScale(-1, 1) mirrors across the vertical axis; createBitmap applies it
                    // and returns a new bitmap of the same size.
                    matrix.preScale(-1f, 1f);
                    Constants.mFree = Bitmap.createBitmap(Constants.mFree, 0, 0, Constants.mFree.getWidth(), Constants.mFree.getHeight(), matrix, true);

                }
                break;
            case OVERLAY_TEXTURE:
                if (Constants.mTexture != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1f, 1f);
                    Constants.mTexture = Bitmap.createBitmap(Constants.mTexture, 0, 0, Constants.mTexture.getWidth(), Constants.mTexture.getHeight(), matrix, true);
                }
                break;
            case OVERLAY_LIGHTS:
                if (Constants.mLight != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1f, 1f);
                    Constants.mLight = Bitmap.createBitmap(Constants.mLight, 0, 0, Constants.mLight.getWidth(), Constants.mLight.getHeight(), matrix, true);
                }
                break;
            case OVERLAY_FLARE:
                if (Constants.mLense != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1f, 1f);
                    Constants.mLense = Bitmap.createBitmap(Constants.mLense, 0, 0, Constants.mLense.getWidth(), Constants.mLense.getHeight(), matrix, true);
                }
                break;
            case OVERLAY_BOKEH:
                if (Constants.mBokeh != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1f, 1f);
                    Constants.mBokeh = Bitmap.createBitmap(Constants.mBokeh, 0, 0, Constants.mBokeh.getWidth(), Constants.mBokeh.getHeight(), matrix, true);
                }
                break;
        }
        // Reruns the chain so the mirrored overlay shows at once.
        Constants.applyEffects();
        mImageView.setImage(Constants.TempBitmap);
    }

    /**
     * Mirrors the picked overlay top to bottom with preScale(1, -1); otherwise the same as
     * flipXLayer.
     */
    public void flipYLayer() {
        switch (SELECTED_OVERLAY) {
            case OVERLAY_FREE:
                if (Constants.mFree != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(1f, -1f);
                    Constants.mFree = Bitmap.createBitmap(Constants.mFree, 0, 0, Constants.mFree.getWidth(), Constants.mFree.getHeight(), matrix, true);

                }
                break;
            case OVERLAY_TEXTURE:
                if (Constants.mTexture != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(1f, -1f);
                    Constants.mTexture = Bitmap.createBitmap(Constants.mTexture, 0, 0, Constants.mTexture.getWidth(), Constants.mTexture.getHeight(), matrix, true);
                }
                break;
            case OVERLAY_LIGHTS:
                if (Constants.mLight != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(1f, -1f);
                    Constants.mLight = Bitmap.createBitmap(Constants.mLight, 0, 0, Constants.mLight.getWidth(), Constants.mLight.getHeight(), matrix, true);
                }
                break;
            case OVERLAY_FLARE:
                if (Constants.mLense != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(1f, -1f);
                    Constants.mLense = Bitmap.createBitmap(Constants.mLense, 0, 0, Constants.mLense.getWidth(), Constants.mLense.getHeight(), matrix, true);
                }
                break;
            case OVERLAY_BOKEH:
                if (Constants.mBokeh != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(1f, -1f);
                    Constants.mBokeh = Bitmap.createBitmap(Constants.mBokeh, 0, 0, Constants.mBokeh.getWidth(), Constants.mBokeh.getHeight(), matrix, true);
                }
                break;
        }
        Constants.applyEffects();
        mImageView.setImage(Constants.TempBitmap);
    }

    /**
     * Turns the picked overlay a quarter turn clockwise. Width and height swap, so an 800 by 600
     * overlay becomes 600 by 800.
     */
    public void rotateRightLayer() {
        switch (SELECTED_OVERLAY) {
            case OVERLAY_FREE:
                if (Constants.mFree != null) {
                    Matrix matrix = new Matrix();
                    // postRotate(90) on a fresh matrix; createBitmap works out the rotated bounds,
                    // and filter set to true smooths the resampling.
                    matrix.postRotate(90);
                    Constants.mFree = Bitmap.createBitmap(Constants.mFree, 0, 0, Constants.mFree.getWidth(), Constants.mFree.getHeight(), matrix, true);

                }
                break;
            case OVERLAY_TEXTURE:
                if (Constants.mTexture != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Constants.mTexture = Bitmap.createBitmap(Constants.mTexture, 0, 0, Constants.mTexture.getWidth(), Constants.mTexture.getHeight(), matrix, true);
                }
                break;
            case OVERLAY_LIGHTS:
                if (Constants.mLight != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Constants.mLight = Bitmap.createBitmap(Constants.mLight, 0, 0, Constants.mLight.getWidth(), Constants.mLight.getHeight(), matrix, true);
                }
                break;
            case OVERLAY_FLARE:
                if (Constants.mLense != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Constants.mLense = Bitmap.createBitmap(Constants.mLense, 0, 0, Constants.mLense.getWidth(), Constants.mLense.getHeight(), matrix, true);
                }
                break;
            case OVERLAY_BOKEH:
                if (Constants.mBokeh != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Constants.mBokeh = Bitmap.createBitmap(Constants.mBokeh, 0, 0, Constants.mBokeh.getWidth(), Constants.mBokeh.getHeight(), matrix, true);
                }
                break;
        }
        Constants.applyEffects();
        mImageView.setImage(Constants.TempBitmap);
    }

    /**
     * Quarter turn counter-clockwise with postRotate(-90); otherwise the same as rotateRightLayer.
     */
    public void rotateLeftLayer() {
        // overlay ids: 1010 free, 1011 texture, 1012 light, 1013 lense, 1014 bokeh
        switch (SELECTED_OVERLAY){
            case OVERLAY_FREE:
                // Reads the current bitmap into a local once, then replaces the Constants field
                // with the rotated copy.
                Bitmap mFree = Constants.mFree;
                if(mFree != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90);
                    Constants.mFree = Bitmap.createBitmap(mFree, 0, 0, mFree.getWidth(), mFree.getHeight(), matrix, true);
                }
                break;

            case OVERLAY_TEXTURE:
                Bitmap mTexture = Constants.mTexture;
                if(mTexture != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90);
                    Constants.mTexture = Bitmap.createBitmap(mTexture, 0, 0, mTexture.getWidth(), mTexture.getHeight(), matrix, true);
                }
                break;

            case OVERLAY_LIGHTS:
                Bitmap mLight = Constants.mLight;
                if(mLight != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90);
                    Constants.mLight = Bitmap.createBitmap(mLight, 0, 0, mLight.getWidth(), mLight.getHeight(), matrix, true);
                }

                break;

            case OVERLAY_FLARE:
                Bitmap mLense = Constants.mLense;
                if(mLense != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90);
                    Constants.mLense = Bitmap.createBitmap(mLense, 0, 0, mLense.getWidth(), mLense.getHeight(), matrix, true);
                }
                break;

            case OVERLAY_BOKEH:
                Bitmap mBokeh = Constants.mBokeh;
                if(mBokeh != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90);
                    Constants.mBokeh = Bitmap.createBitmap(mBokeh, 0, 0, mBokeh.getWidth(), mBokeh.getHeight(), matrix, true);
                }
                break;
        }
        Constants.applyEffects();
        mImageView.setImage(Constants.TempBitmap);
    }
    /**
     * On return from another screen: refresh the purchase flag, rebuild the open overlay or filter
     * list, rerun the chain and redraw.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a purchase made on a screen opened from here before any list is rebuilt.
        checkPurchase();
        // Only the four paid groups are rebuilt; with the free group or no group selected the list
        // is left as it is.
        if(isOverlaysVisible)
            switch (SELECTED_OVERLAY){
                case OVERLAY_FLARE:
                    showLenseEffects("LENSE");
                    break;
                case OVERLAY_TEXTURE:
                    showTextureEffects("TEXTURE");
                    break;
                case OVERLAY_LIGHTS:
                    showLightEffects("LIGHTS");
                    break;
                case OVERLAY_BOKEH:
                    showBokehEffects("BOKEH");
                    break;
            }
        // Reopens the filter list that was open, which Manage may have changed.
        if (filterRecyclerView.isShown()) {
            // The adapter identity tells which category list is open. performClick reruns that
            // button's handler, which prepares the list again and sets a new adapter. Polaroid
            // lists are not rebuilt here.
            if (filterRecyclerView.getAdapter() == mFilterMEffectAdapter) filterBasic.performClick();
            else if (filterRecyclerView.getAdapter() == mFilterDuoToneEffectAdapter) filterDuoTone.performClick();
            else if (filterRecyclerView.getAdapter() == mFilterBWEffectAdapter) filterBlacknWhite.performClick();
        }

        // Reruns the chain so changes made on the color screens show on return.
        prepareGroup();
        mImageView.setImage(Constants.TempBitmap);
    }

    /**
     * Only reruns Constants.applyEffects; callers call setImage themselves when they want the
     * result shown.
     */
    private void prepareGroup() {
        Constants.applyEffects();
    }

    /**
     * Returns a quarter-turn clockwise copy of Constants.Vignette, so a vignette must be set
     * before this runs.
     */
    private Bitmap rotateVig() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(Constants.Vignette, 0, 0, Constants.Vignette.getWidth(), Constants.Vignette.getHeight(), matrix, true);
    }
    /**
     * Puts the three menu icons back to their plain drawables before one is marked.
     */
    private void resetEditDrawables() {
        mEdit.setImageResource(R.drawable.ic_edit);
        mOverlays.setImageResource(R.drawable.overlays);
        mFilters.setImageResource(R.drawable.ic_filters);
    }
    /**
     * Puts the four menu labels back to white before one is highlighted.
     */
    private void resetText() {
        tEdit.setTextColor(Color.WHITE);
        tOverlays.setTextColor(Color.WHITE);
        tFilters.setTextColor(Color.WHITE);
        tShop.setTextColor(Color.WHITE);
    }
    /**
     * Resets every edit tool icon to unselected; each tool click then marks its own.
     */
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
    /**
     * Fixed list of 28 texture codes, built anew on each call.
     */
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
    /**
     * Fixed list of 37 light leak codes, built anew on each call.
     */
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
    /**
     * Fixed list of 12 flare codes, built anew on each call.
     */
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
     * Shows a non-cancellable dialog whose close button is its only way out.
     */
    public void showComingSoonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.filters_coming_soon, null);
        builder.setView(dialogView);
        final AlertDialog comingSoonDialog = builder.create();
        comingSoonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        comingSoonDialog.setCancelable(false);
        Button closeButton = (Button) dialogView.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comingSoonDialog.cancel();
            }
        });

        comingSoonDialog.show();
    }
    @Override
    public void onBackPressed() {
       // This does not call super, so Back alone never finishes the activity. Values are reset
       // only when the alert's yes button leaves.
        showAlert();
    }

    /**
     * Hides the bottom icons, including the premium one, while an option panel is open.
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
     * Restores the bottom icons; the premium icon shows only without the full purchase.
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
     * True only when an active network exists and reports connected. isOnline below also accepts a
     * connection that is still being set up.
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
     * Sorts the given array in place and returns the same array.
     */
    public File[] sortByNumber(File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // Compares whole file names parsed as integers, which suits the plain index names
                // 0, 1, 2 written by saveImageToInternalStorage. Any other name makes parseInt
                // throw NumberFormatException out of Arrays.sort.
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
     * Reads the purchase flags; only the full-purchase one is kept, in isPurchasedAll, and it
     * decides whether the premium icon shows.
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
     * Replays the whole effect chain on the full-size image for saving and leaves the result in
     * Constants.OriginalBitmap.
     */
    public void applyEffects() {
        // A collection hint before the heavy work; the runtime may ignore it.
        Runtime.getRuntime().gc();
        // Starts from Constants.ABitmap. Each GPU step produces a new bitmap and moves
        // OriginalBitmap to it.
        Constants.OriginalBitmap = Constants.ABitmap;
        // One offscreen GPUImage does every GPU step; it is separate from the preview renderer.
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setImage(Constants.OriginalBitmap);
            // Steps run in the order of Constants.Effects, so swapFilter and swapPolaroid, which
            // move their name to index 0, make those steps run first. Names with no case here are
            // passed over.
            for (int i = 0; i < Constants.Effects.size(); i++) {
                switch (Constants.Effects.get(i)) {
                    case "Brightness": {
                        // Stored 25 is neutral: 25 gives 0.0, 45 gives 0.2, and 5 gives -0.2.
                        float setRange_b = (Constants.prcsBrightness - 25) / 100.0f;
                        // Each GPU step sets the previous result as input, sets its filter and
                        // reads back the filtered bitmap, so the steps chain.
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageBrightnessFilter(setRange_b));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Contrast": {
                        // Stored 100 gives 1.0, unchanged contrast; 50 gives 0.5.
                        float contrast = Constants.prcsContrast / 100F;
                        Log.e("Photo", "Contrast: "+contrast+" Progress: "+Constants.prcsContrast);
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageContrastFilter(contrast));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Saturation": {
                        // Stored 100 gives 1.0, unchanged saturation; 0 gives a grey image.
                        float saturation = Constants.prcsSaturation / 100.0f;
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageSaturationFilter(saturation));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Exposure": {
                        // Stored 100 gives 0; 200 gives 0.5 and 0 gives -0.5.
                        float setRange = (Constants.prcsExposure - 100) / 200.0f;
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageExposureFilter(setRange));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Shaprness": {
                        // Same scale as exposure: stored 100 gives 0 and 180 gives 0.4.
                        float setRange_s = (Constants.prcsSharpness - 100) / 200.0f;
                        Log.e("Photo",""+setRange_s+"");
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageSharpenFilter(setRange_s));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Highlight": {
                        // Shadows stay 0 in this step; highlights come from value / 100, 1.0 at
                        // neutral.
                        float setRange_h = Constants.prcsHighlights / 100.0f;
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageHighlightShadowFilter(0f, setRange_h));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Shadows": {
                        // Highlights stay at 1.0; shadows come from value / 100, 0 at neutral and
                        // 0.6 for 60.
                        float setRange_s = Constants.prcsShadows / 100.0f;
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageHighlightShadowFilter(setRange_s, 1.0f));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Hue": {
                        // An int offset from 90 passed to the hue filter: stored 135 gives 45.
                        int setRange_hu = Constants.prcsHue - 90;
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageHueFilter(setRange_hu));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Temparature": {
                        // Done on the CPU by BitmapProccessing.tempreture; stored 100 gives 0 and
                        // 300 gives 0.5.
                        float setRange_t = (Constants.prcsTemparature - 100) / 400.0f;
                        Constants.OriginalBitmap = BitmapProccessing.tempreture(Constants.OriginalBitmap, setRange_t);
                        break;
                    }
                    case "Vibrance": {
                        // Stored 100 gives 0; 150 gives 0.5.
                        float setRange_v = (Constants.prcsVibrance - 100) / 100.0f;
                        gpuImage.setImage(Constants.OriginalBitmap);
                        gpuImage.setFilter(new GPUImageVibranceFilter(setRange_v));
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Filter":
                        gpuImage.setImage(Constants.OriginalBitmap);
                        // The filter object chosen in a list. Selecting NONE removes the name, so
                        // this case does not run with the null filter that path sets.
                        gpuImage.setFilter(Constants.mFilter);
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    case "TEXTURE": {
                        try {
                            // Blends the texture at textureAlpha with the mode in
                            // Constants.textureEffect. A failure is retried once with the same
                            // arguments, and a second failure propagates.
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mTexture, Constants.textureAlpha, Constants.textureEffect);
                        } catch (Exception e) {
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mTexture, Constants.textureAlpha, Constants.textureEffect);
                        }
                        break;
                    }
                    case "LIGHT": {
                        try {
                            // Light leaks use their own mode, Constants.lightsEffect, with the
                            // same retry.
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mLight, Constants.lightsAlpha, Constants.lightsEffect);
                        } catch (Exception e) {
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mLight, Constants.lightsAlpha, Constants.lightsEffect);
                        }
                        break;
                    }
                    case "BOKEH":
                        try {
                            // Bokeh blends at bokehAlpha with the texture mode.
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mBokeh, Constants.bokehAlpha, Constants.textureEffect);
                        } catch (Exception e) {
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mBokeh, Constants.bokehAlpha, Constants.textureEffect);
                        }
                        break;
                    case "FLARE": {
                        try {
                            // The FLARE step draws Constants.mLense, which the OVERLAY_FLARE case of
                            // rotateLeftLayer rotates.
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mLense, Constants.flareAlpha, Constants.textureEffect);
                        } catch (Exception e) {
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mLense, Constants.flareAlpha, Constants.textureEffect);
                        }
                        break;
                    }
                    case "FREE": {
                        try {
                            // Free overlays use freeAlpha with the texture mode.
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mFree, Constants.freeAlpha, Constants.textureEffect);
                        } catch (Exception e) {
                            Constants.OriginalBitmap = BitmapProccessing.ProcessingBitmap(Constants.OriginalBitmap, Constants.mFree, Constants.freeAlpha, Constants.textureEffect);
                        }
                        break;
                    }
                    case "RGB": {
                        gpuImage.setImage(Constants.OriginalBitmap);
                        // Uses the RGB filter held in Constants; resetAllValues sets it back to
                        // null and clears its name.
                        gpuImage.setFilter(Constants.rgbFilter);
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "CB": {
                        gpuImage.setImage(Constants.OriginalBitmap);
                        // Uses the color balance filter held in Constants, cleared the same way.
                        gpuImage.setFilter(Constants.colorBalanceFilter);
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Fade": {
                        gpuImage.setImage(Constants.OriginalBitmap);
                        // Fade screen-blends a flat grey bitmap of colorWidth by colorHeight whose
                        // color string is built from prcsFade.
                        GPUImageScreenBlendFilter blend = new GPUImageScreenBlendFilter();
                        Bitmap colorBitmap = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
                        // fade amount is used as the alpha byte of a grey overlay
                        if (Constants.prcsFade < 10) {
                            // Below 10 a leading zero keeps two digits: 7 becomes #07505050.
                            String hexValue = "0" + Constants.prcsFade;
                            colorBitmap.eraseColor(Color.parseColor("#" + hexValue + "505050"));
                        } else if (Constants.prcsFade < 100) {
                            // Values 10 to 99 go in as written: 45 becomes #45505050.
                            colorBitmap.eraseColor(Color.parseColor("#" + Constants.prcsFade + "505050"));
                        } else if (Constants.prcsFade > 99) {
                            // 100 and above use one fixed string.
                            colorBitmap.eraseColor(Color.parseColor("#A5505050"));
                        }
                        blend.setBitmap(colorBitmap);
                        gpuImage.setFilter(blend);
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                    }
                    case "Vignette":
                        // Skipped while no style is picked; resetVig removes the name but keeps
                        // the bitmap.
                        if (Constants.Vignette != null) {
                            try {
                                // vigAlpha sets the strength, and the last argument is a fixed
                                // mode value passed to BitmapProccessing.ProcessVignette. A
                                // failure is retried once.
                                Constants.OriginalBitmap = BitmapProccessing.ProcessVignette(Constants.OriginalBitmap, Constants.Vignette, Constants.vigAlpha, 1007);
                            } catch (Exception e) {
                                Constants.OriginalBitmap = BitmapProccessing.ProcessVignette(Constants.OriginalBitmap, Constants.Vignette, Constants.vigAlpha, 1007);
                            }
                        }
                        break;
                    case "Polaroid":
                        gpuImage.setImage(Constants.OriginalBitmap);
                        // The polaroid look comes from Constants.getPolaroid, which uses the
                        // stored polaroidSelected position.
                        gpuImage.setFilter(Constants.getPolaroid());
                        Constants.OriginalBitmap = gpuImage.getBitmapWithFilterApplied();
                        break;
                }
            }
        // The preview then shows the full-size result of the save run.
        mImageView.setImage(Constants.OriginalBitmap);
    }

    /**
     * Fills the filter list with the basic presets: the saved list if one is stored,
     * otherwise the default presets built from tone curves, saturation, vibrance and blends.
     */
    public void prepareBasic() {
      // NONE is always first; the selection callbacks match its name to clear the filter.
      mFilterMList.clear();
      ManageFilters none = new ManageFilters(new GPUImageFilter(), "NONE", true, false);
      mFilterMList.add(none);

      Gson gson = new Gson();
      // The default value of "" marks "nothing stored": every preset stays on.
      String getjsonBasic = sharedPreferences.getString("F_BASIC", "");
      // Empty when nothing is saved, so the merge further down leaves every preset as built.
      List<ManageFilters> saved = new ArrayList<>();
      if (!getjsonBasic.isEmpty()) {
          // The saved list holds the names and enabled flags that ManageActivity saved. The
          // anonymous TypeToken subclass keeps the ArrayList<ManageFilters> element type, which
          // erasure would otherwise lose, so Gson builds ManageFilters elements.
          saved = gson.fromJson(getjsonBasic, new TypeToken<ArrayList<ManageFilters>>() {
          }.getType());
      }

      // Only NONE is in the list here, so the presets are built on every call, and the saved
      // flags are put on them afterwards. With NONE first, the full default list has 37 entries:
      // 7 E, 5 flagged insta, 2 more E, 9 EL, 5 EF, 3 ED and 5 DS, then MANAGE.
      if (mFilterMList.size() < 2) {

          //Effect E001

          GPUImageToneCurveFilter gpuImageToneCurveFilter001 = new GPUImageToneCurveFilter();
          // E001: a flat soft-light color first, then a tone curve from a raw resource. A filter
          // group runs its filters in the order they are added.
          gpuImageToneCurveFilter001.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e001_c1));

          GPUImageSoftLightBlendFilter mFilter001 = new GPUImageSoftLightBlendFilter();
          // The flat color bitmap is colorWidth by colorHeight, 100 by 100 when this runs from
          // onCreate.
          Bitmap textureBitmap001 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
          textureBitmap001.eraseColor(Color.parseColor("#cacaca"));
          mFilter001.setBitmap(textureBitmap001);

          GPUImageFilterGroup filter_e001_2 = new GPUImageFilterGroup();
          filter_e001_2.addFilter(mFilter001);
          filter_e001_2.addFilter(gpuImageToneCurveFilter001);
          mFilterMList.add(new ManageFilters(filter_e001_2, "E001", true, false));

          //Effect E002

          GPUImageToneCurveFilter gpuImageToneCurveFilter002_c2 = new GPUImageToneCurveFilter();
          // E002: two tone curves, with the c2 curve applied before c1.
          gpuImageToneCurveFilter002_c2.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e002_c2));

          GPUImageToneCurveFilter gpuImageToneCurveFilter002_c1 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter002_c1.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e002_c1));

          GPUImageFilterGroup filter_e002= new GPUImageFilterGroup();
          filter_e002.addFilter(gpuImageToneCurveFilter002_c2);
          filter_e002.addFilter(gpuImageToneCurveFilter002_c1);
          mFilterMList.add(new ManageFilters(filter_e002, "E002", true, false));
          //-----------------------------------------


          //Effect E003          VIBRANCE

          GPUImageSaturationFilter gpuImageSaturationFilter002 = new GPUImageSaturationFilter();
          // E003: saturation 1.2, then vibrance 0.3.
          gpuImageSaturationFilter002.setSaturation(1.2f);

          GPUImageVibranceFilter vibranceFilter003 = new GPUImageVibranceFilter();
          vibranceFilter003.setVibrance(0.3f);

          GPUImageFilterGroup filter_effect003 = new GPUImageFilterGroup();
          filter_effect003.addFilter(gpuImageSaturationFilter002);
          filter_effect003.addFilter(vibranceFilter003);
          mFilterMList.add(new ManageFilters(filter_effect003, "E003", true, false));

          //Effect E004, built but not added to the list
          GPUImageToneCurveFilter gpuImageToneCurveFilter004 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter004.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e004_c));

          GPUImageVibranceFilter vibranceFilter004 = new GPUImageVibranceFilter();
          vibranceFilter004.setVibrance(1.0f);

          GPUImageFilterGroup filter_effect004 = new GPUImageFilterGroup();
          filter_effect004.addFilter(gpuImageToneCurveFilter004);
          filter_effect004.addFilter(vibranceFilter004);

          //Effect E005
          GPUImageSaturationFilter gpuImageSaturationFilter = new GPUImageSaturationFilter();
          // E005: saturation 1.2, then vibrance -0.2.
          gpuImageSaturationFilter.setSaturation(1.2f);

          GPUImageVibranceFilter vibranceFilter = new GPUImageVibranceFilter();
          vibranceFilter.setVibrance(-0.2f);

          GPUImageFilterGroup filter_effect004_2 = new GPUImageFilterGroup();
          filter_effect004_2.addFilter(gpuImageSaturationFilter);
          filter_effect004_2.addFilter(vibranceFilter);
          mFilterMList.add(new ManageFilters(filter_effect004_2, "E005", true, false));
          //----


          //Effect E006
          GPUImageToneCurveFilter gpuImageToneCurveFilter002 = new GPUImageToneCurveFilter();
          // E006: saturation 0.6, then vibrance 0.7, then a tone curve; the group order differs
          // from the order of creation.
          gpuImageToneCurveFilter002.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e006c));



          GPUImageVibranceFilter vibranceFilter002 = new GPUImageVibranceFilter();
          vibranceFilter002.setVibrance(0.7f);

          GPUImageSaturationFilter gpuImageSaturationFilter3 = new GPUImageSaturationFilter();
          gpuImageSaturationFilter3.setSaturation(0.6f);

          GPUImageFilterGroup filter_effect006 = new GPUImageFilterGroup();
          filter_effect006.addFilter(gpuImageSaturationFilter3);
          filter_effect006.addFilter(vibranceFilter002);
          filter_effect006.addFilter(gpuImageToneCurveFilter002);
          mFilterMList.add(new ManageFilters(filter_effect006, "E006", true, false));

          //Effect E007
          GPUImageToneCurveFilter gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
          // E007 and E008 are single tone curves wrapped in a group.
          gpuImageToneCurveFilter.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e007));

          GPUImageFilterGroup filter_effect001 = new GPUImageFilterGroup();
          filter_effect001.addFilter(gpuImageToneCurveFilter);
          mFilterMList.add(new ManageFilters(filter_effect001, "E007", true, false));


          //Effect E008
          GPUImageToneCurveFilter gpuImageToneCurveFilter2 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter2.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e008));

          GPUImageFilterGroup filter_effect002 = new GPUImageFilterGroup();
          filter_effect002.addFilter(gpuImageToneCurveFilter2);
          mFilterMList.add(new ManageFilters(filter_effect002, "E008", true, false));

          // Five single-curve presets follow, each flagged with setInsta; the adapter receives the
          // flag with each entry.
          GPUImageToneCurveFilter gpuImageToneCurveFilter011 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter011.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e011));

          GPUImageFilterGroup filter_effect011 = new GPUImageFilterGroup();
          filter_effect011.addFilter(gpuImageToneCurveFilter011);

          ManageFilters insta001 = new ManageFilters(filter_effect011, "E0011", true, false);
          insta001.setInsta(true);
          mFilterMList.add(insta001);

          GPUImageToneCurveFilter gpuImageToneCurveFilter013 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter013.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e013));

          GPUImageFilterGroup filter_effect013 = new GPUImageFilterGroup();
          filter_effect013.addFilter(gpuImageToneCurveFilter013);
          ManageFilters insta002 = new ManageFilters(filter_effect013, "E0013", true, false);
          insta002.setInsta(true);
          mFilterMList.add(insta002);

          GPUImageToneCurveFilter gpuImageToneCurveFilter014 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter014.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e014));

          GPUImageFilterGroup filter_effect014 = new GPUImageFilterGroup();
          filter_effect014.addFilter(gpuImageToneCurveFilter014);
          ManageFilters insta003 = new ManageFilters(filter_effect014, "E0014", true, false);
          insta003.setInsta(true);
          mFilterMList.add(insta003);

          GPUImageToneCurveFilter gpuImageToneCurveFilter015 = new GPUImageToneCurveFilter();

          gpuImageToneCurveFilter015.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e015));

          GPUImageFilterGroup filter_effect015 = new GPUImageFilterGroup();
          filter_effect015.addFilter(gpuImageToneCurveFilter015);
          ManageFilters insta004 = new ManageFilters(filter_effect015, "E0015", true, false);
          insta004.setInsta(true);
          mFilterMList.add(insta004);

          GPUImageToneCurveFilter gpuImageToneCurveFilter012 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter012.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e012));

          GPUImageFilterGroup filter_effect012 = new GPUImageFilterGroup();
          filter_effect012.addFilter(gpuImageToneCurveFilter012);

          ManageFilters insta005 = new ManageFilters(filter_effect012, "E0012", true, false);
          insta005.setInsta(true);
          mFilterMList.add(insta005);

//--------------------------------------------------------------------

          GPUImageToneCurveFilter gpuImageToneCurveFilter016 = new GPUImageToneCurveFilter();
          // E0016 and E0017 are plain single-curve presets.
          gpuImageToneCurveFilter016.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e016));

          GPUImageFilterGroup filter_effect016 = new GPUImageFilterGroup();
          filter_effect016.addFilter(gpuImageToneCurveFilter016);
          mFilterMList.add(new ManageFilters(filter_effect016, "E0016", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilter017 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter017.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e017));

          GPUImageFilterGroup filter_effect017 = new GPUImageFilterGroup();
          filter_effect017.addFilter(gpuImageToneCurveFilter017);
          mFilterMList.add(new ManageFilters(filter_effect017, "E0017", true, false));


          //--------------------------------------------
          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter001 = new GPUImageToneCurveFilter();
          // Nine EL presets, each a single tone curve flagged with setShare.
          polar_gpuImageToneCurveFilter001.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el001));

          GPUImageFilterGroup polar_filter_effect001 = new GPUImageFilterGroup();
          polar_filter_effect001.addFilter(polar_gpuImageToneCurveFilter001);
          ManageFilters polar001 = new ManageFilters(polar_filter_effect001, "EL001", true, false);
          polar001.setShare(true);
          mFilterMList.add(polar001);


          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter002 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter002.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el002));

          GPUImageFilterGroup polar_filter_effect002 = new GPUImageFilterGroup();
          polar_filter_effect002.addFilter(polar_gpuImageToneCurveFilter002);
          ManageFilters polar002 = new ManageFilters(polar_filter_effect002, "EL002", true, false);
          polar002.setShare(true);
          mFilterMList.add(polar002);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter003 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter003.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el003));

          GPUImageFilterGroup polar_filter_effect003 = new GPUImageFilterGroup();
          polar_filter_effect003.addFilter(polar_gpuImageToneCurveFilter003);
          ManageFilters polar003 = new ManageFilters(polar_filter_effect003, "EL003", true, false);
          polar003.setShare(true);
          mFilterMList.add(polar003);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter004 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter004.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el004));

          GPUImageFilterGroup polar_filter_effect004 = new GPUImageFilterGroup();
          polar_filter_effect004.addFilter(polar_gpuImageToneCurveFilter004);
          ManageFilters polar004 = new ManageFilters(polar_filter_effect004, "EL004", true, false);
          polar004.setShare(true);
          mFilterMList.add(polar004);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter005 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter005.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el005));

          GPUImageFilterGroup polar_filter_effect005 = new GPUImageFilterGroup();
          polar_filter_effect005.addFilter(polar_gpuImageToneCurveFilter005);
          ManageFilters polar005 = new ManageFilters(polar_filter_effect005, "EL005", true, false);
          polar005.setShare(true);
          mFilterMList.add(polar005);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter006 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter006.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el006));

          GPUImageFilterGroup polar_filter_effect006 = new GPUImageFilterGroup();
          polar_filter_effect006.addFilter(polar_gpuImageToneCurveFilter006);
          ManageFilters polar006 = new ManageFilters(polar_filter_effect006, "EL006", true, false);
          polar006.setShare(true);
          mFilterMList.add(polar006);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter007 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter007.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el007));

          GPUImageFilterGroup polar_filter_effect007 = new GPUImageFilterGroup();
          polar_filter_effect007.addFilter(polar_gpuImageToneCurveFilter007);
          ManageFilters polar007 = new ManageFilters(polar_filter_effect007, "EL007", true, false);
          polar007.setShare(true);
          mFilterMList.add(polar007);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter008 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter008.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el008));

          GPUImageFilterGroup polar_filter_effect008 = new GPUImageFilterGroup();
          polar_filter_effect008.addFilter(polar_gpuImageToneCurveFilter008);
          ManageFilters polar008 = new ManageFilters(polar_filter_effect008, "EL008", true, false);
          polar008.setShare(true);
          mFilterMList.add(polar008);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter009 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter009.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el009));

          GPUImageFilterGroup polar_filter_effect009 = new GPUImageFilterGroup();
          polar_filter_effect009.addFilter(polar_gpuImageToneCurveFilter009);
          ManageFilters polar009 = new ManageFilters(polar_filter_effect009, "EL009", true, false);
          polar009.setShare(true);
          mFilterMList.add(polar009);

//----------------------------------------------------------------------------
          GPUImageToneCurveFilter gpuImageToneCurveFilter1001 = new GPUImageToneCurveFilter();
          // Five EF presets, each a single tone curve with no extra flag.
          gpuImageToneCurveFilter1001.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ef001));

          GPUImageFilterGroup filter_f001 = new GPUImageFilterGroup();
          filter_f001.addFilter(gpuImageToneCurveFilter1001);
          mFilterMList.add(new ManageFilters(filter_f001, "EF001", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilter1002 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter1002.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ef002));

          GPUImageFilterGroup filter_f002 = new GPUImageFilterGroup();
          filter_f002.addFilter(gpuImageToneCurveFilter1002);
          mFilterMList.add(new ManageFilters(filter_f002, "EF002", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilter1003 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter1003.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ef003));

          GPUImageFilterGroup filter_f003 = new GPUImageFilterGroup();
          filter_f003.addFilter(gpuImageToneCurveFilter1003);
          mFilterMList.add(new ManageFilters(filter_f003, "EF003", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilter1004 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter1004.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ef004));

          GPUImageFilterGroup filter_f004 = new GPUImageFilterGroup();
          filter_f004.addFilter(gpuImageToneCurveFilter1004);
          mFilterMList.add(new ManageFilters(filter_f004, "EF004", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilter1005 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter1005.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ef005));

          GPUImageFilterGroup filter_f005 = new GPUImageFilterGroup();
          filter_f005.addFilter(gpuImageToneCurveFilter1005);
          mFilterMList.add(new ManageFilters(filter_f005, "EF005", true, false));

//---------------------------------------------------------------------------
          //Effect ED001
          GPUImageToneCurveFilter gpuImageToneCurveFilter_ed001_n = new GPUImageToneCurveFilter();
          // ED001: overlay blend with one flat color, then a tone curve, then a screen blend with
          // a second flat color.
          gpuImageToneCurveFilter_ed001_n.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ed001_n));

          GPUImageOverlayBlendFilter mOverlay001 = new GPUImageOverlayBlendFilter();
          Bitmap textureBitmap003 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
          textureBitmap003.eraseColor(Color.parseColor("#5a564d"));
          mOverlay001.setBitmap(textureBitmap003);

          GPUImageScreenBlendFilter mScreen001 = new GPUImageScreenBlendFilter();
          Bitmap textureBitmap004 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
          textureBitmap004.eraseColor(Color.parseColor("#190b06"));
          mScreen001.setBitmap(textureBitmap004);

          GPUImageFilterGroup filter_color_d001 = new GPUImageFilterGroup();
          filter_color_d001.addFilter(mOverlay001);
          filter_color_d001.addFilter(gpuImageToneCurveFilter_ed001_n);
          filter_color_d001.addFilter(mScreen001);

          mFilterMList.add(new ManageFilters(filter_color_d001, "ED001", true, false));

          // Effect D002
          GPUImageToneCurveFilter gpuImageToneCurveFilter_ed002 = new GPUImageToneCurveFilter();
          // ED002 is a single tone curve.
          gpuImageToneCurveFilter_ed002.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ed002));

          GPUImageFilterGroup filter_color_d002 = new GPUImageFilterGroup();
          filter_color_d002.addFilter(gpuImageToneCurveFilter_ed002);

          mFilterMList.add(new ManageFilters(filter_color_d002, "ED002", true, false));

          // ED005 lowers saturation to 0.5 before its curve.
          GPUImageToneCurveFilter gpuImageToneCurveFilter_ed05 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter_ed05.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ed005));
          GPUImageSaturationFilter gpuImageSaturationFilter006 = new GPUImageSaturationFilter();
          gpuImageSaturationFilter006.setSaturation(0.5f);

          GPUImageFilterGroup filter_color_d005= new GPUImageFilterGroup();
          filter_color_d005.addFilter(gpuImageSaturationFilter006);
          filter_color_d005.addFilter(gpuImageToneCurveFilter_ed05);
          mFilterMList.add(new ManageFilters(filter_color_d005, "ED005", true, false));


          //D S GROUP
          GPUImageToneCurveFilter gpuImageToneCurveFilterds004001 = new GPUImageToneCurveFilter();
          // DS presets pair a tone curve with lowered saturation, 0.4 for DS01 to DS04 and 0.5 for
          // DS05.
          gpuImageToneCurveFilterds004001.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ds01));

          GPUImageSaturationFilter gpuImageSaturationFilter004001 = new GPUImageSaturationFilter();
          gpuImageSaturationFilter004001.setSaturation(0.4f);

          GPUImageFilterGroup filter_cds004001 = new GPUImageFilterGroup();
          filter_cds004001.addFilter(gpuImageToneCurveFilterds004001);
          filter_cds004001.addFilter(gpuImageSaturationFilter004001);
          mFilterMList.add(new ManageFilters(filter_cds004001, "DS01", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilterds004002 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilterds004002.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ds02));

          GPUImageSaturationFilter gpuImageSaturationFilterds004002 = new GPUImageSaturationFilter();
          gpuImageSaturationFilterds004002.setSaturation(0.4f);

          // DS02 runs saturation before the curve, while the other DS presets run the curve first.
          GPUImageFilterGroup filter_cds004002 = new GPUImageFilterGroup();
          filter_cds004002.addFilter(gpuImageSaturationFilterds004002);
          filter_cds004002.addFilter(gpuImageToneCurveFilterds004002);

          mFilterMList.add(new ManageFilters(filter_cds004002, "DS02", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilterds004003 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilterds004003.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ds03));

          GPUImageSaturationFilter gpuImageSaturationFilterds004003 = new GPUImageSaturationFilter();
          gpuImageSaturationFilterds004003.setSaturation(0.4f);

          GPUImageFilterGroup filter_cds004003 = new GPUImageFilterGroup();
          filter_cds004003.addFilter(gpuImageToneCurveFilterds004003);
          filter_cds004003.addFilter(gpuImageSaturationFilterds004003);

          mFilterMList.add(new ManageFilters(filter_cds004003, "DS03", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilterds004004 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilterds004004.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ds04));

          GPUImageSaturationFilter gpuImageSaturationFilterds004004 = new GPUImageSaturationFilter();
          gpuImageSaturationFilterds004004.setSaturation(0.4f);

          GPUImageFilterGroup filter_cds004004 = new GPUImageFilterGroup();
          filter_cds004004.addFilter(gpuImageToneCurveFilterds004004);
          filter_cds004004.addFilter(gpuImageSaturationFilterds004004);

          mFilterMList.add(new ManageFilters(filter_cds004004, "DS04", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilterds004005 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilterds004005.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ds05));

          GPUImageSaturationFilter gpuImageSaturationFilterds004005 = new GPUImageSaturationFilter();
          gpuImageSaturationFilterds004005.setSaturation(0.5f);

          GPUImageFilterGroup filter_cds004005 = new GPUImageFilterGroup();
          filter_cds004005.addFilter(gpuImageToneCurveFilterds004005);
          filter_cds004005.addFilter(gpuImageSaturationFilterds004005);

          mFilterMList.add(new ManageFilters(filter_cds004005, "DS05", true, false));
      }
      // Merges the saved list into the presets through ManageFilters.setEnabled, then adds MANAGE
      // last, where the manage callbacks find it.
      ManageFilters.setEnabled(mFilterMList, saved);
      mFilterMList.add(new ManageFilters(new GPUImageFilter(), "MANAGE", true, false));
  }

    public void prepareDuoTone(){
        mFilterMList.clear();
        // NONE first, as in every managed category.
        ManageFilters manageFilters = new ManageFilters(new GPUImageFilter(), "NONE", true, false);
        mFilterMList.add(manageFilters);
        Gson gson = new Gson();
        // With nothing saved under F_DUOTONE every preset stays on. Any other value is parsed
        // as a JSON array of ManageFilters.
        String json = sharedPreferences.getString("F_DUOTONE", "");
        List<ManageFilters> saved = new ArrayList<>();
        if (!json.isEmpty()) {
            Type type = new TypeToken<ArrayList<ManageFilters>>() {
            }.getType();
            // The saved list holds the names and enabled flags that ManageActivity saved.
            saved = gson.fromJson(json, type);
        }
        // Only NONE is in the list here, so the fourteen presets are built on every call, and
        // the saved flags are put on them afterwards.
        if (mFilterMList.size() < 2) {
            //duotone
            GPUImageSaturationFilter gpuImageSaturationFilter = new GPUImageSaturationFilter();
            // Each duotone first removes all color with saturation 0, then multiplies by one flat
            // color and screens or lightens with another, with a tone curve among them; the order
            // varies per preset.
            gpuImageSaturationFilter.setSaturation(0.0f);
            GPUImageMultiplyBlendFilter gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            Bitmap bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#FF9600"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            GPUImageScreenBlendFilter gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            Bitmap bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#000747"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            GPUImageScreenBlendFilter gpuImageScreenBlendFilter1 = new GPUImageScreenBlendFilter();
            gpuImageScreenBlendFilter1.setBitmap(bitmap2);
            GPUImageToneCurveFilter gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc001));
            // DT001 order: grey, multiply, screen, curve.
            GPUImageFilterGroup gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageScreenBlendFilter1);
            gpt.addFilter(gpuImageToneCurveFilter);
            // The last constructor argument is false for DT001, DT005 and DT007 and true for the
            // eleven presets after them.
            ManageFilters manageFilters2 = new ManageFilters(gpt, "DT001", true, false);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#3DFF42"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#040037"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc005));
            // DT005 runs the curve before the screen blend.
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT005", true, false);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#FF4E67"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            // DT007 uses a lighten blend instead of screen for its second color.
            GPUImageLightenBlendFilter gpuImageLightenBlendFilter = new GPUImageLightenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#000347"));
            gpuImageLightenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc007));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageLightenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT007", true, false);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#F8FF33"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageLightenBlendFilter = new GPUImageLightenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#0B0D3E"));
            gpuImageLightenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc002));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageLightenBlendFilter);
            // DT002 also uses lighten after the curve, and is the first preset built with the last
            // argument true.
            manageFilters2 = new ManageFilters(gpt, "DT002", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();

            // DT003 sets its bitmaps in a different order, and its group runs screen, curve, then
            // multiply.
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#000747"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);

            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#FFC75C"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc003));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT003", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#57FF5B"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#37000D"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc004));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            manageFilters2 = new ManageFilters(gpt, "DT004", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#FF6589"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#002F02"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc006));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT006", true, true);
            mFilterMList.add(manageFilters2);


            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#FFAC0D"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#003A4F"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc008));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT008", true, true);
            mFilterMList.add(manageFilters2);


            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#00FFFC"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#060053"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc009));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT009", true, true);
            mFilterMList.add(manageFilters2);


            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#FF72F7"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#0C0048"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc010));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT010", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#79FFFA"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#3C0039"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc011));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT0011", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#00fff6"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageLightenBlendFilter = new GPUImageLightenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#290023"));
            gpuImageLightenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc012));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageLightenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT0012", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#84fffe"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#381800"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc013));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT013", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#fff7d0"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#1a001a"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc014));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT0014", true, true);
            mFilterMList.add(manageFilters2);


        }
        // Same merge and trailing MANAGE as prepareBasic.
        ManageFilters.setEnabled(mFilterMList, saved);
        mFilterMList.add(new ManageFilters(new GPUImageFilter(), "MANAGE", true, false));
    }

    public void prepareBw() {
        mFilterMList.clear();
        // NONE first, then the thirteen black and white presets.
        ManageFilters filters = new ManageFilters(new GPUImageFilter(), "NONE", true, false);
        mFilterMList.add(filters);

        // Build the default black & white filters, then put the saved enabled flags on them
        Gson gson = new Gson();
        String json = sharedPreferences.getString("F_BW", "");
        List<ManageFilters> saved = new ArrayList<>();
        if (!json.isEmpty()) {
            // The saved list holds the names and enabled flags that ManageActivity saved.
            saved = gson.fromJson(json, new TypeToken<ArrayList<ManageFilters>>() {}.getType());

        }

        // Only "NONE" is in the list here, so the presets are built on every call.
        if(mFilterMList.size()<2) {
            // Most presets here are saturation 0 followed by a tone curve, so color is removed
            // before the curve shapes the tones.
            GPUImageToneCurveFilter gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw001));

            GPUImageSaturationFilter gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0);

            // This local group hides the field named group.
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            group.addFilter(gpuImageSaturationFilter);
            group.addFilter(gpuImageToneCurveFilter);
            mFilterMList.add(new ManageFilters(group, "BW001", true, false));

            GPUImageToneCurveFilter gpuImageToneCurveFilter2 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter2.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw002));

            GPUImageSaturationFilter gpuImageSaturationFilter2 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter2.setSaturation(0);

            GPUImageFilterGroup group2 = new GPUImageFilterGroup();
            group2.addFilter(gpuImageSaturationFilter2);
            group2.addFilter(gpuImageToneCurveFilter2);
            mFilterMList.add(new ManageFilters(group2, "BW002", true, false));

            GPUImageToneCurveFilter gpuImageToneCurveFilter3 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter3.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw003));

            GPUImageSaturationFilter gpuImageSaturationFilter3 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter3.setSaturation(0);

            GPUImageFilterGroup group3 = new GPUImageFilterGroup();
            group3.addFilter(gpuImageSaturationFilter3);
            group3.addFilter(gpuImageToneCurveFilter3);
            mFilterMList.add(new ManageFilters(group3, "BW003", true, false));

            GPUImageToneCurveFilter gpuImageToneCurveFilter4 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter4.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw004));

            GPUImageSaturationFilter gpuImageSaturationFilter4 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter4.setSaturation(0);

            GPUImageFilterGroup group4 = new GPUImageFilterGroup();
            group4.addFilter(gpuImageSaturationFilter4);
            group4.addFilter(gpuImageToneCurveFilter4);
            mFilterMList.add(new ManageFilters(group4, "BW004", true, false));

            GPUImageToneCurveFilter gpuImageToneCurveFilter5 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter5.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw005));

            GPUImageSaturationFilter gpuImageSaturationFilter5 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter5.setSaturation(0);

            GPUImageFilterGroup group5 = new GPUImageFilterGroup();
            group5.addFilter(gpuImageSaturationFilter5);
            group5.addFilter(gpuImageToneCurveFilter5);
            mFilterMList.add(new ManageFilters(group5, "BW005", true, false));


            GPUImageToneCurveFilter gpuImageToneCurveFilter6 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter6.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw006));

            GPUImageSaturationFilter gpuImageSaturationFilter6 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter6.setSaturation(0);

            GPUImageFilterGroup group6 = new GPUImageFilterGroup();
            group6.addFilter(gpuImageSaturationFilter6);
            group6.addFilter(gpuImageToneCurveFilter6);
            // The last argument is false for BW001 to BW005 and true for the eight presets from
            // BW006 on.
            mFilterMList.add(new ManageFilters(group6, "BW006", true, true));

            GPUImageToneCurveFilter gpuImageToneCurveFilter6m = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter6m.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw007));

            GPUImageSaturationFilter gpuImageSaturationFilter6m = new GPUImageSaturationFilter();
            gpuImageSaturationFilter6m.setSaturation(0);

            GPUImageFilterGroup group6m = new GPUImageFilterGroup();
            group6m.addFilter(gpuImageSaturationFilter6m);
            group6m.addFilter(gpuImageToneCurveFilter6m);
            mFilterMList.add(new ManageFilters(group6m, "BW007", true, true));

            GPUImageToneCurveFilter gpuImageToneCurveFilter7 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter7.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw008));

            GPUImageSaturationFilter gpuImageSaturationFilter7 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter7.setSaturation(0);

            GPUImageFilterGroup group7 = new GPUImageFilterGroup();
            // BW008 and BW0012 run the curve first and remove color after.
            group7.addFilter(gpuImageToneCurveFilter7);
            group7.addFilter(gpuImageSaturationFilter7);
            mFilterMList.add(new ManageFilters(group7, "BW008", true, true));


            GPUImageToneCurveFilter gpuImageToneCurveFilter8 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter8.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0012));

            GPUImageSaturationFilter gpuImageSaturationFilter8 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter8.setSaturation(0);

            GPUImageFilterGroup group8 = new GPUImageFilterGroup();
            group8.addFilter(gpuImageToneCurveFilter8);
            group8.addFilter(gpuImageSaturationFilter8);
            mFilterMList.add(new ManageFilters(group8, "BW0012", true, true));


            GPUImageToneCurveFilter gpuImageToneCurveFilter9 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter9.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0013));

            GPUImageOverlayBlendFilter overlayBlendFilter = new GPUImageOverlayBlendFilter();
            // BW0013 overlays a bundled asset image between curve and desaturation;
            // getBitmapFromAsset returns null if the asset is absent.
            overlayBlendFilter.setBitmap(getBitmapFromAsset(EditPhotoActivity.this, "bw0013.jpg"));

            GPUImageSaturationFilter gpuImageSaturationFilter9 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter9.setSaturation(0);

            GPUImageFilterGroup group9 = new GPUImageFilterGroup();

            group9.addFilter(gpuImageToneCurveFilter9);
            group9.addFilter(overlayBlendFilter);
            group9.addFilter(gpuImageSaturationFilter9);

            mFilterMList.add(new ManageFilters(group9, "BW0013", true, true));



            GPUImageToneCurveFilter gpuImageToneCurveFilter10 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter10.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0010));

            GPUImageSaturationFilter gpuImageSaturationFilter10 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter10.setSaturation(0);

            GPUImageFilterGroup group10 = new GPUImageFilterGroup();
            group10.addFilter(gpuImageSaturationFilter10);
            group10.addFilter(gpuImageToneCurveFilter10);
            mFilterMList.add(new ManageFilters(group10, "BW0010", true, true));

            GPUImageToneCurveFilter gpuImageToneCurveFilter11 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter11.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0011));

            GPUImageSaturationFilter gpuImageSaturationFilter11 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter11.setSaturation(0);

            GPUImageFilterGroup group11 = new GPUImageFilterGroup();
            group11.addFilter(gpuImageSaturationFilter11);
            group11.addFilter(gpuImageToneCurveFilter11);
            mFilterMList.add(new ManageFilters(group11, "BW0011", true, true));

            GPUImageToneCurveFilter gpuImageToneCurveFilter11L = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter11L.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0014));

            GPUImageSaturationFilter gpuImageSaturationFilter11L = new GPUImageSaturationFilter();
            gpuImageSaturationFilter11L.setSaturation(0);

            GPUImageFilterGroup group11L = new GPUImageFilterGroup();
            group11L.addFilter(gpuImageSaturationFilter11L);
            group11L.addFilter(gpuImageToneCurveFilter11L);
            mFilterMList.add(new ManageFilters(group11L, "BW0014", true, true));
        }
        // Same merge and trailing MANAGE as the other managed categories.
        ManageFilters.setEnabled(mFilterMList, saved);
        mFilterMList.add(new ManageFilters(new GPUImageFilter(), "MANAGE", true, false));
    }

    /**
     * Builds the list of polaroid looks, each one a group of GPUImage filters
     * with its blend bitmaps and tone curves.
     */
    public void preparePolaroid() {
        // The list is cleared on each call and no saved flags are read, unlike the managed
        // categories.
        mPolaroidFilterList.clear();
        // NONE sits at position 0, which the polaroid callback treats as clearing.
        mPolaroidFilterList.add(new PolaroidFilter(new Pair<>(new GPUImageFilter(), "NONE"),
                true, false));

        Pair<GPUImageFilter, String> PL001 = null;
        {
            // Every look begins with sharpness -0.5 and a Gaussian blur of size 0.05, which soften
            // the image before the blends.
            GPUImageSharpenFilter pl001_1 = new GPUImageSharpenFilter();
            pl001_1.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter pl001_2 = new GPUImageGaussianBlurFilter();
            pl001_2.setBlurSize(0.05f);
            GPUImageOverlayBlendFilter pl001_3 = new GPUImageOverlayBlendFilter();
            // Blend images load from the polaroid folder in assets.
            Bitmap bitmap_pl001_3 = getBitmapFromAsset(this, "polaroid/pl001_1_overlay.jpg");
            pl001_3.setBitmap(bitmap_pl001_3);
            GPUImageScreenBlendFilter pl001_4 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_pl001_4 = getBitmapFromAsset(this, "polaroid/pl001_2_screen.jpg");
            pl001_4.setBitmap(bitmap_pl001_4);
            GPUImageOverlayBlendFilter pl001_5 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_pl001_5 = getBitmapFromAsset(this, "polaroid/pl001_3_soft.jpg");
            pl001_5.setBitmap(bitmap_pl001_5);
            GPUImageScreenBlendFilter pl001_6 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_pl001_6 = getBitmapFromAsset(this, "polaroid/pl001_4_screen.jpg");
            pl001_6.setBitmap(bitmap_pl001_6);
            GPUImageToneCurveFilter plc001 = new GPUImageToneCurveFilter();
            InputStream ips = getResources().openRawResource(R.raw.plc001);
            plc001.setFromCurveFileInputStream(ips);
            // PL001 order: soften, overlay, screen, curve, overlay, screen.
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            group.addFilter(pl001_1);
            group.addFilter(pl001_2);
            group.addFilter(pl001_3);
            group.addFilter(pl001_4);
            group.addFilter(plc001);
            group.addFilter(pl001_5);
            group.addFilter(pl001_6);
            PL001 = new Pair<>(group, "PL001");
            mPolaroidFilterList.add(new PolaroidFilter(PL001,
                    true, false));
        }

        Pair<GPUImageFilter, String> PL003 = null;
        {
            // PL003 order: soften, curve, overlay, screen.
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl003_1_overlay.jpg");
            overlayFilter_1.setBitmap(bitmap_1);
            GPUImageScreenBlendFilter screenFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl003_2_screen.jpg");
            screenFilter_2.setBitmap(bitmap_2);
            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream ips = getResources().openRawResource(R.raw.plc003);
            toneCurveFilter.setFromCurveFileInputStream(ips);
            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(screenFilter_2);

            PL003 = new Pair<>(filterGroup, "PL003");
            mPolaroidFilterList.add(new PolaroidFilter(PL003,
                    true, false));
        }

        // PL004B: soften, curve, overlay, then two screen images.
        Pair<GPUImageFilter, String>  PL004B = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl004b_1_overlay.jpg");
            overlayFilter_1.setBitmap(bitmap_1);
            GPUImageScreenBlendFilter screenFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl004b_2_screen.jpg");
            screenFilter_2.setBitmap(bitmap_2);
            GPUImageScreenBlendFilter screenFilter_3 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_3 = getBitmapFromAsset(this, "polaroid/pl004b_3_screen.jpg");
            screenFilter_3.setBitmap(bitmap_3);
            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream ips = getResources().openRawResource(R.raw.pl004bc);
            toneCurveFilter.setFromCurveFileInputStream(ips);
            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(screenFilter_2);
            filterGroup.addFilter(screenFilter_3);

            PL004B = new Pair<>(filterGroup, "PL004B");
            mPolaroidFilterList.add(new PolaroidFilter(PL004B,
                    true, false));
        }

        // PL013: soften, soft light, screen, then the curve last.
        Pair<GPUImageFilter, String>  PL013 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageSoftLightBlendFilter softlightFilter = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap = getBitmapFromAsset(this, "polaroid/pl13_1_soft.jpg");
            softlightFilter.setBitmap(softLightBitmap);
            GPUImageScreenBlendFilter screenFilter = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap = getBitmapFromAsset(this, "polaroid/pl13_2_screen.jpg");
            screenFilter.setBitmap(screenBitmap);
            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream ips = getResources().openRawResource(R.raw.pl13c);
            toneCurveFilter.setFromCurveFileInputStream(ips);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            filterGroup.addFilter(softlightFilter);
            filterGroup.addFilter(screenFilter);
            filterGroup.addFilter(toneCurveFilter);

            PL013 = new Pair<>(filterGroup, "PL013");
            mPolaroidFilterList.add(new PolaroidFilter(PL013,
                    true, false));
        }

        // PL016 multiplies by a flat color sized colorWidth by colorHeight before its curve and
        // three image blends.
        Pair<GPUImageFilter, String> PL016 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageMultiplyBlendFilter multilyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyColor = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            multiplyColor.eraseColor(Color.parseColor("#cef0fe"));
            multilyFilter.setBitmap(multiplyColor);
            GPUImageOverlayBlendFilter overlayFilter = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap = getBitmapFromAsset(this, "polaroid/pl016_1_overlay.jpg");
            overlayFilter.setBitmap(overlayBitmap);
            GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
            Bitmap softlightBitmap = getBitmapFromAsset(this, "polaroid/pl016_2_soft.jpg");
            softLightFilter.setBitmap(softlightBitmap);
            GPUImageSoftLightBlendFilter softlightFilter_3 = new GPUImageSoftLightBlendFilter();
            Bitmap softlightBitmap_3 = getBitmapFromAsset(this, "polaroid/pl016_3_soft.jpg");
            softlightFilter_3.setBitmap(softlightBitmap_3);
            GPUImageToneCurveFilter toneFilter = new GPUImageToneCurveFilter();
            InputStream ips = getResources().openRawResource(R.raw.pl016c);
            toneFilter.setFromCurveFileInputStream(ips);
            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            filterGroup.addFilter(multilyFilter);
            filterGroup.addFilter(toneFilter);
            filterGroup.addFilter(overlayFilter);
            filterGroup.addFilter(softLightFilter);
            filterGroup.addFilter(softlightFilter_3);

            PL016 = new Pair<>(filterGroup, "PL016");
            mPolaroidFilterList.add(new PolaroidFilter(PL016,
                    true, false));
        }

        // PL020 ends with saturation 0.5 after two soft lights, a curve, a multiply and another
        // soft light.
        Pair<GPUImageFilter, String>  PL020 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageSoftLightBlendFilter softBlendFilter_1 = new GPUImageSoftLightBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl020_1_soft.jpg");
            softBlendFilter_1.setBitmap(bitmap_1);
            GPUImageSoftLightBlendFilter softBlendFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl020_2_soft.jpg");
            softBlendFilter_2.setBitmap(bitmap_2);
            GPUImageMultiplyBlendFilter multiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            Bitmap bitmap_3 = getBitmapFromAsset(this, "polaroid/pl020_3_multiply.png");
            multiplyBlendFilter.setBitmap(bitmap_3);
            GPUImageSoftLightBlendFilter softBlendFilter_4 = new GPUImageSoftLightBlendFilter();
            Bitmap bitmap_4 = getBitmapFromAsset(this, "polaroid/pl020_4_soft.png");
            softBlendFilter_4.setBitmap(bitmap_4);
            GPUImageToneCurveFilter toneFilter = new GPUImageToneCurveFilter();
            InputStream ips = getResources().openRawResource(R.raw.pl020c);
            toneFilter.setFromCurveFileInputStream(ips);
            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            saturationFilter.setSaturation(0.5f);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            filterGroup.addFilter(softBlendFilter_1);
            filterGroup.addFilter(softBlendFilter_2);
            filterGroup.addFilter(toneFilter);
            filterGroup.addFilter(multiplyBlendFilter);
            filterGroup.addFilter(softBlendFilter_4);
            filterGroup.addFilter(saturationFilter);

            PL020 = new Pair<>(filterGroup, "PL020");
            mPolaroidFilterList.add(new PolaroidFilter(PL020,
                    true, false));
        }

        // PL022 applies two tone curves in sequence before three blends and saturation 0.5.
        Pair<GPUImageFilter, String> PL022 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageSoftLightBlendFilter blendFilter_1 = new GPUImageSoftLightBlendFilter();
            Bitmap bmp_1 = getBitmapFromAsset(this, "polaroid/pl022_1_soft.png");
            blendFilter_1.setBitmap(bmp_1);
            GPUImageSoftLightBlendFilter blendFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap bmp_2 = getBitmapFromAsset(this, "polaroid/pl022_2_soft.jpg");
            blendFilter_2.setBitmap(bmp_2);
            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "polaroid/pl022_3_overlay.png");
            blendFilter_3.setBitmap(bmp_3);
            GPUImageToneCurveFilter toneFilter_1 = new GPUImageToneCurveFilter();
            InputStream inputStream_1 = getResources().openRawResource(R.raw.pl022c_1);
            toneFilter_1.setFromCurveFileInputStream(inputStream_1);
            GPUImageToneCurveFilter toneFilter_2 = new GPUImageToneCurveFilter();
            InputStream inputStream_2 = getResources().openRawResource(R.raw.pl022c_2);
            toneFilter_2.setFromCurveFileInputStream(inputStream_2);
            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            saturationFilter.setSaturation(0.5f);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            filterGroup.addFilter(toneFilter_1);
            filterGroup.addFilter(toneFilter_2);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(blendFilter_3);
            filterGroup.addFilter(saturationFilter);

            PL022 = new Pair<>(filterGroup, "PL022");
            mPolaroidFilterList.add(new PolaroidFilter(PL022,
                    true, false));
        }

        // PL025 removes color after a flat screen color, an image screen and its curve, then
        // overlays an image and raises contrast to 1.5.
        Pair<GPUImageFilter, String> PL025 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageScreenBlendFilter blendFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap bmp_1 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            bmp_1.eraseColor(Color.parseColor("#0494c1"));
            blendFilter_1.setBitmap(bmp_1);
            GPUImageScreenBlendFilter blendFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bmp_2 = getBitmapFromAsset(this, "polaroid/pl025_1_screen.jpg");
            blendFilter_2.setBitmap(bmp_2);
            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            saturationFilter.setSaturation(0.0f);
            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "polaroid/pl025_2_overlay.jpg");
            blendFilter_3.setBitmap(bmp_3);
            GPUImageToneCurveFilter toneFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl025c);
            toneFilter.setFromCurveFileInputStream(inputStream);
            GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
            contrastFilter.setContrast(1.5f);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(toneFilter);
            filterGroup.addFilter(saturationFilter);
            filterGroup.addFilter(blendFilter_3);
            filterGroup.addFilter(contrastFilter);

            PL025 = new Pair<>(filterGroup, "PL025");
            mPolaroidFilterList.add(new PolaroidFilter(PL025,
                    true, false));
        }

        // From PL002 onward the looks pass true as the last PolaroidFilter argument; the eight
        // above pass false.
        Pair<GPUImageFilter, String> PL002 = null;
        {
            GPUImageSharpenFilter sharpProcessFilter = new GPUImageSharpenFilter();
            sharpProcessFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter gaussianBlurFilter = new GPUImageGaussianBlurFilter();
            gaussianBlurFilter.setBlurSize(0.05f);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap = getBitmapFromAsset(this, "polaroid/pl002_1_multiply.jpg");
            multiplyFilter.setBitmap(multiplyBitmap);
            
            GPUImageScreenBlendFilter screenBlendFilter = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap = getBitmapFromAsset(this, "polaroid/pl002_2_screen.jpg");
            screenBlendFilter.setBitmap(screenBitmap);

            GPUImageToneCurveFilter curveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream;
            inputStream = getResources().openRawResource(R.raw.plc002);

            curveFilter.setFromCurveFileInputStream(
                    inputStream);

            //Add filters to group
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            group.addFilter(sharpProcessFilter);
            group.addFilter(gaussianBlurFilter);
            group.addFilter(curveFilter);
            group.addFilter(multiplyFilter);
            group.addFilter(screenBlendFilter);

            PL002 = new Pair<>(group, "PL002");
            mPolaroidFilterList.add(new PolaroidFilter(PL002,
                    true, true));
        }

        // PL004 runs two screens, an overlay and a flat soft-light color, with the curve last.
        Pair<GPUImageFilter, String> PL004 = null;
        {

            GPUImageSharpenFilter sharpProcessFilter = new GPUImageSharpenFilter();
            sharpProcessFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter gaussianBlurFilter = new GPUImageGaussianBlurFilter();
            gaussianBlurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter blendFilter = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap = getBitmapFromAsset(this, "polaroid/pl004_1_screen.jpg");
            blendFilter.setBitmap(screenBitmap);

            GPUImageScreenBlendFilter blendFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap_2 = getBitmapFromAsset(this, "polaroid/pl004_2_screen.jpg");
            blendFilter_2.setBitmap(screenBitmap_2);

            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap_3 = getBitmapFromAsset(this, "polaroid/pl004_3_overlay.jpg");
            blendFilter_3.setBitmap(overlayBitmap_3);

            GPUImageSoftLightBlendFilter blendFilter_4 = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap_4 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            softLightBitmap_4.eraseColor(Color.parseColor("#b39e92"));
            blendFilter_4.setBitmap(softLightBitmap_4);

            GPUImageToneCurveFilter curveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream;
            inputStream = getResources().openRawResource(R.raw.plc004);

            curveFilter.setFromCurveFileInputStream(
                    inputStream);

            //Add filters to group
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            group.addFilter(sharpProcessFilter);
            group.addFilter(gaussianBlurFilter);
            group.addFilter(blendFilter);
            group.addFilter(blendFilter_2);
            group.addFilter(blendFilter_3);
            group.addFilter(blendFilter_4);
            group.addFilter(curveFilter);

            PL004 = new Pair<>(group, "PL004");
            mPolaroidFilterList.add(new PolaroidFilter(PL004,
                    true, true));
        }

        // PL004A: soften, overlay, screen, curve, overlay.
        Pair<GPUImageFilter, String> PL004A = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl4a_1_overlay.jpg");
            overlayFilter_1.setBitmap(bitmap_1);

            GPUImageScreenBlendFilter screenFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl4a_2_screen.jpg");
            screenFilter_2.setBitmap(bitmap_2);

            GPUImageOverlayBlendFilter overlayFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_3 = getBitmapFromAsset(this, "polaroid/pl4a_3_overlay.jpg");
            overlayFilter_3.setBitmap(bitmap_3);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl4ac);

            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(screenFilter_2);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(overlayFilter_3);

            PL004A = new Pair<>(filterGroup, "PL004A");
            mPolaroidFilterList.add(new PolaroidFilter(PL004A,
                    true, true));
        }

        // PL005A: soften, screen, curve, soft light, overlay.
        Pair<GPUImageFilter, String> PL005A = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter blendFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap bmp_1 = getBitmapFromAsset(this, "polaroid/pol5_1_screen.jpg");
            blendFilter_1.setBitmap(bmp_1);

            GPUImageSoftLightBlendFilter blendFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap bmp_2 = getBitmapFromAsset(this, "polaroid/pol5_2_soft.jpg");
            blendFilter_2.setBitmap(bmp_2);

            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "polaroid/pol5_3_overlay.jpg");
            blendFilter_3.setBitmap(bmp_3);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pol5c);

            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(blendFilter_3);

            PL005A = new Pair<>(filterGroup, "PL005A");
            mPolaroidFilterList.add(new PolaroidFilter(PL005A,
                    true, true));
        }

        // PL007 reads its four blend images from the root of assets, not the polaroid folder.
        Pair<GPUImageFilter, String> PL007 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter blendFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap bmp_1 = getBitmapFromAsset(this, "pl01_screen.jpg");
            blendFilter_1.setBitmap(bmp_1);

            GPUImageOverlayBlendFilter blendFilter_2 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_2 = getBitmapFromAsset(this, "pl02_overlay.jpg");
            blendFilter_2.setBitmap(bmp_2);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.plc07);

            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "pl03_overlay.jpg");
            blendFilter_3.setBitmap(bmp_3);

            GPUImageScreenBlendFilter blendFilter_4 = new GPUImageScreenBlendFilter();
            Bitmap bmp_4 = getBitmapFromAsset(this, "pl04_screen.jpg");
            blendFilter_4.setBitmap(bmp_4);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(blendFilter_3);
            filterGroup.addFilter(blendFilter_4);

            PL007 = new Pair<>(filterGroup, "PL007");
            mPolaroidFilterList.add(new PolaroidFilter(PL007,
                    true, true));
        }

        // PL007A uses two flat colors before its curve and three image blends.
        Pair<GPUImageFilter, String> PL007A = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageOverlayBlendFilter blendFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_1 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            bmp_1.eraseColor(Color.parseColor("#8f8468"));
            blendFilter_1.setBitmap(bmp_1);

            GPUImageSoftLightBlendFilter blendFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap bmp_2 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            bmp_2.eraseColor(Color.parseColor("#82aad8"));
            blendFilter_2.setBitmap(bmp_2);

            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "polaroid/pl007a_1_overlay.jpg");
            blendFilter_3.setBitmap(bmp_3);

            GPUImageScreenBlendFilter blendFilter_4 = new GPUImageScreenBlendFilter();
            Bitmap bmp_4 = getBitmapFromAsset(this, "polaroid/pl007a_2_screen.jpg");
            blendFilter_4.setBitmap(bmp_4);

            GPUImageMultiplyBlendFilter blendFilter_5 = new GPUImageMultiplyBlendFilter();
            Bitmap bmp_5 = getBitmapFromAsset(this, "polaroid/pl007a_3_overlay.png");
            blendFilter_5.setBitmap(bmp_5);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.plc07a);

            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(blendFilter_3);
            filterGroup.addFilter(blendFilter_4);
            filterGroup.addFilter(blendFilter_5);

            PL007A = new Pair<>(filterGroup, "PL007A");
            mPolaroidFilterList.add(new PolaroidFilter(PL007A,
                    true, true));
        }

        // PLA008 runs the curve before a flat multiply color and three image blends.
        Pair<GPUImageFilter, String> PLA008 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageMultiplyBlendFilter blendFilter_1 = new GPUImageMultiplyBlendFilter();
            Bitmap bmp_1 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            bmp_1.eraseColor(Color.parseColor("#e0fdff"));
            blendFilter_1.setBitmap(bmp_1);

            GPUImageScreenBlendFilter blendFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bmp_2 = getBitmapFromAsset(this, "polaroid/pla008_1_screen.jpg");
            blendFilter_2.setBitmap(bmp_2);

            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "polaroid/pla008_2_overlay.jpg");
            blendFilter_3.setBitmap(bmp_3);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.plc008);

            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageMultiplyBlendFilter blendFilter_4 = new GPUImageMultiplyBlendFilter();
            Bitmap bmp_4 = getBitmapFromAsset(this, "polaroid/pla008_3_multiply.png");
            blendFilter_4.setBitmap(bmp_4);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(blendFilter_3);
            filterGroup.addFilter(blendFilter_4);

            PLA008 = new Pair<>(filterGroup, "PLA008");
            mPolaroidFilterList.add(new PolaroidFilter(PLA008,
                    true, true));
        }

        // PLA008B adds saturation 0.5 after its flat multiply color.
        Pair<GPUImageFilter, String> PLA008B = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageMultiplyBlendFilter blendFilter_1 = new GPUImageMultiplyBlendFilter();
            Bitmap bmp_1 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            bmp_1.eraseColor(Color.parseColor("#e0fdff"));
            blendFilter_1.setBitmap(bmp_1);

            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            saturationFilter.setSaturation(0.5f);

            GPUImageOverlayBlendFilter blendFilter_2 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_2 = getBitmapFromAsset(this, "polaroid/pl008b_1_overlay.jpg");
            blendFilter_2.setBitmap(bmp_2);

            GPUImageScreenBlendFilter blendFilter_3 = new GPUImageScreenBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "polaroid/pl008b_2_screen.jpg");
            blendFilter_3.setBitmap(bmp_3);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl008bc);

            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageMultiplyBlendFilter blendFilter_4 = new GPUImageMultiplyBlendFilter();
            Bitmap bmp_4 = getBitmapFromAsset(this, "polaroid/pl008b_3_multiply.png");
            blendFilter_4.setBitmap(bmp_4);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(saturationFilter);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(blendFilter_3);
            filterGroup.addFilter(blendFilter_4);

            PLA008B = new Pair<>(filterGroup, "PLA008B");
            mPolaroidFilterList.add(new PolaroidFilter(PLA008B,
                    true, true));
        }

        // PL009 puts saturation 0.6 and the curve between its overlays and a final multiply.
        Pair<GPUImageFilter, String>  PL009 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter screenFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl9_1_screen.jpg");
            screenFilter_1.setBitmap(bitmap_1);

            GPUImageOverlayBlendFilter overlayFilter_2 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl9_2_overlay.png");
            overlayFilter_2.setBitmap(bitmap_2);

            GPUImageOverlayBlendFilter overlayFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_3 = getBitmapFromAsset(this, "polaroid/pl9_3_overlay.jpg");
            overlayFilter_3.setBitmap(bitmap_3);

            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            saturationFilter.setSaturation(0.6f);

            GPUImageToneCurveFilter curveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl9n);
            curveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap = getBitmapFromAsset(this, "polaroid/pl9_4_multiply.jpg");
            multiplyFilter.setBitmap(multiplyBitmap);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(screenFilter_1);
            filterGroup.addFilter(overlayFilter_2);
            filterGroup.addFilter(overlayFilter_3);
            filterGroup.addFilter(saturationFilter);
            filterGroup.addFilter(curveFilter);
            filterGroup.addFilter(multiplyFilter);

            PL009 = new Pair<>(filterGroup, "PL009");
            mPolaroidFilterList.add(new PolaroidFilter(PL009,
                    true, true));
        }

        // PL010: soften, curve, overlay, screen.
        Pair<GPUImageFilter, String> PL010 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl010_1_overlay.jpg");
            overlayFilter_1.setBitmap(bitmap_1);

            GPUImageScreenBlendFilter screenFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl010_2_screen.jpg");
            screenFilter_2.setBitmap(bitmap_2);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl010c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(screenFilter_2);

            PL010 = new Pair<>(filterGroup, "PL010");
            mPolaroidFilterList.add(new PolaroidFilter(PL010,
                    true, true));
        }

        // PL012 mixes three screens, a soft light, the curve and saturation 0.5.
        Pair<GPUImageFilter, String>  PL012 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter screenFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl012_1_screen.jpg");
            screenFilter_1.setBitmap(bitmap_1);

            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            saturationFilter.setSaturation(0.5f);

            GPUImageScreenBlendFilter screenFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl012_2_screen.jpg");
            screenFilter_2.setBitmap(bitmap_2);

            GPUImageScreenBlendFilter screenFilter_3 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_3 = getBitmapFromAsset(this, "polaroid/pl012_3_screen.jpg");
            screenFilter_3.setBitmap(bitmap_3);

            GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap = getBitmapFromAsset(this, "polaroid/pl012_3_soft.jpg");
            softLightFilter.setBitmap(softLightBitmap);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl012c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(screenFilter_1);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(saturationFilter);
            filterGroup.addFilter(screenFilter_2);
            filterGroup.addFilter(softLightFilter);
            filterGroup.addFilter(screenFilter_3);

            PL012 = new Pair<>(filterGroup, "PL012");
            mPolaroidFilterList.add(new PolaroidFilter(PL012,
                    true, true));
        }

        // PL014 stacks three soft-light images before the curve.
        Pair<GPUImageFilter, String> PL014 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageSoftLightBlendFilter softLightFilter_1 = new GPUImageSoftLightBlendFilter();
            Bitmap softlightBitmap_1 = getBitmapFromAsset(this, "polaroid/pl014_1_soft.jpg");
            softLightFilter_1.setBitmap(softlightBitmap_1);

            GPUImageSoftLightBlendFilter softLightFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap softlightBitmap_2 = getBitmapFromAsset(this, "polaroid/pl014_2_soft.jpg");
            softLightFilter_2.setBitmap(softlightBitmap_2);

            GPUImageSoftLightBlendFilter softLightFilter_3 = new GPUImageSoftLightBlendFilter();
            Bitmap softlightBitmap_3 = getBitmapFromAsset(this, "polaroid/pl014_3_soft.jpg");
            softLightFilter_3.setBitmap(softlightBitmap_3);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl014c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(softLightFilter_1);
            filterGroup.addFilter(softLightFilter_2);
            filterGroup.addFilter(softLightFilter_3);
            filterGroup.addFilter(toneCurveFilter);

            PL014 = new Pair<>(filterGroup, "PL014");
            mPolaroidFilterList.add(new PolaroidFilter(PL014,
                    true, true));
        }

        // PL015 multiplies by a flat color, then curve, overlay and screen.
        Pair<GPUImageFilter, String> PL015 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            multiplyBitmap.eraseColor(Color.parseColor("#fffaa3"));
            multiplyFilter.setBitmap(multiplyBitmap);

            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap_1 = getBitmapFromAsset(this, "polaroid/pl015_1_overlay.jpg");
            overlayFilter_1.setBitmap(overlayBitmap_1);

            GPUImageScreenBlendFilter screenFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap_1 = getBitmapFromAsset(this, "polaroid/pl015_1_screen.jpg");
            screenFilter_1.setBitmap(screenBitmap_1);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl015c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(multiplyFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(screenFilter_1);

            PL015 = new Pair<>(filterGroup, "PL015");
            mPolaroidFilterList.add(new PolaroidFilter(PL015,
                    true, true));
        }

        // PL017 multiplies by a flat color, then overlay and screen, with the curve last.
        Pair<GPUImageFilter, String> PL017 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            multiplyBitmap.eraseColor(Color.parseColor("#ffdefd"));
            multiplyFilter.setBitmap(multiplyBitmap);

            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap_1 = getBitmapFromAsset(this, "polaroid/pl017_1_overlay.jpg");
            overlayFilter_1.setBitmap(overlayBitmap_1);

            GPUImageScreenBlendFilter screenFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap_1 = getBitmapFromAsset(this, "polaroid/pl017_2_screen.jpg");
            screenFilter_1.setBitmap(screenBitmap_1);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl017c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(multiplyFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(screenFilter_1);
            filterGroup.addFilter(toneCurveFilter);

            PL017 = new Pair<>(filterGroup, "PL017");
            mPolaroidFilterList.add(new PolaroidFilter(PL017,
                    true, true));
        }

        // PL018 runs screen, multiply, soft light and overlay images, with the curve last.
        Pair<GPUImageFilter, String>  PL018 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter screenFilter = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap = getBitmapFromAsset(this, "polaroid/pl018_1_screen.jpg");
            screenFilter.setBitmap(screenBitmap);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap = getBitmapFromAsset(this, "polaroid/pl018_2_multiply.png");
            multiplyFilter.setBitmap(multiplyBitmap);

            GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap = getBitmapFromAsset(this, "polaroid/pl018_3_soft.png");
            softLightFilter.setBitmap(softLightBitmap);

            GPUImageOverlayBlendFilter overlayFilter = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap = getBitmapFromAsset(this, "polaroid/pl018_4_overlay.jpg");
            overlayFilter.setBitmap(overlayBitmap);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl018c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(screenFilter);
            filterGroup.addFilter(multiplyFilter);
            filterGroup.addFilter(softLightFilter);
            filterGroup.addFilter(overlayFilter);
            filterGroup.addFilter(toneCurveFilter);

            PL018 = new Pair<>(filterGroup, "PL018");
            mPolaroidFilterList.add(new PolaroidFilter(PL018,
                    true, true));
        }

        // PL019 places a flat soft-light color and saturation 0.7 around its curve.
        Pair<GPUImageFilter, String> PL019 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap_1 = getBitmapFromAsset(this, "polaroid/pl019_1_overlay.jpg");
            overlayFilter_1.setBitmap(overlayBitmap_1);

            GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            softLightBitmap.eraseColor(Color.parseColor("#539796"));
            softLightFilter.setBitmap(softLightBitmap);

            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            saturationFilter.setSaturation(0.7f);

            GPUImageScreenBlendFilter screenFilter = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap = getBitmapFromAsset(this, "polaroid/pl019_2_screen.jpg");
            screenFilter.setBitmap(screenBitmap);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl019c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(softLightFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(saturationFilter);
            filterGroup.addFilter(screenFilter);

            PL019 = new Pair<>(filterGroup, "PL019");
            mPolaroidFilterList.add(new PolaroidFilter(PL019,
                    true, true));
        }

        // PL021 applies two curves first, then soft light, multiply and soft light images.
        Pair<GPUImageFilter, String> PL021 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap = getBitmapFromAsset(this, "polaroid/pl021_1_soft.png");
            softLightFilter.setBitmap(softLightBitmap);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap = getBitmapFromAsset(this, "polaroid/pl021_2_multiply.png");
            multiplyFilter.setBitmap(multiplyBitmap);

            GPUImageSoftLightBlendFilter softLightFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap_2 = getBitmapFromAsset(this, "polaroid/pl021_3_soft.jpg");
            softLightFilter_2.setBitmap(softLightBitmap_2);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl021c_1);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageToneCurveFilter toneCurveFilter_2 = new GPUImageToneCurveFilter();
            InputStream inputStream_2 = getResources().openRawResource(R.raw.pl021c_2);
            toneCurveFilter_2.setFromCurveFileInputStream(inputStream_2);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(toneCurveFilter_2);
            filterGroup.addFilter(softLightFilter);
            filterGroup.addFilter(multiplyFilter);
            filterGroup.addFilter(softLightFilter_2);

            PL021 = new Pair<>(filterGroup, "PL021");
            mPolaroidFilterList.add(new PolaroidFilter(PL021,
                    true, true));
        }

        // PL023 interleaves two curves with two multiplies, two soft lights and an overlay.
        Pair<GPUImageFilter, String> PL023 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap = getBitmapFromAsset(this, "polaroid/pl023_1_multiply.jpg");
            multiplyFilter.setBitmap(multiplyBitmap);

            GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap = getBitmapFromAsset(this, "polaroid/pl023_2_soft.png");
            softLightFilter.setBitmap(softLightBitmap);

            GPUImageMultiplyBlendFilter multiplyFilter_2 = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap_2 = getBitmapFromAsset(this, "polaroid/pl023_3_multiply.png");
            multiplyFilter_2.setBitmap(multiplyBitmap_2);

            GPUImageSoftLightBlendFilter softLightFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap_2 = getBitmapFromAsset(this, "polaroid/pl023_4_soft.jpg");
            softLightFilter_2.setBitmap(softLightBitmap_2);

            GPUImageOverlayBlendFilter overlayFilter = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap = getBitmapFromAsset(this, "polaroid/pl023_5_overlay.png");
            overlayFilter.setBitmap(overlayBitmap);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl023c_1);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageToneCurveFilter toneCurveFilter_2 = new GPUImageToneCurveFilter();
            InputStream inputStream_2 = getResources().openRawResource(R.raw.pl023c_2);
            toneCurveFilter_2.setFromCurveFileInputStream(inputStream_2);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(multiplyFilter);
            filterGroup.addFilter(toneCurveFilter_2);
            filterGroup.addFilter(softLightFilter);
            filterGroup.addFilter(multiplyFilter_2);
            filterGroup.addFilter(softLightFilter_2);
            filterGroup.addFilter(overlayFilter);

            PL023 = new Pair<>(filterGroup, "PL023");
            mPolaroidFilterList.add(new PolaroidFilter(PL023,
                    true, true));
        }

        // PL024 is the last look, so its position in the list is 27.
        Pair<GPUImageFilter, String>  PL024 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter blendFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_1 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            bitmap_1.eraseColor(Color.parseColor("#013436"));
            blendFilter_1.setBitmap(bitmap_1);

            GPUImageScreenBlendFilter blendFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl024_1_screen.jpg");
            blendFilter_2.setBitmap(bitmap_2);

            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            saturationFilter.setSaturation(0.65f);

            GPUImageOverlayBlendFilter overlayFilter = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap = getBitmapFromAsset(this, "polaroid/pl024_2_overlay.jpg");
            overlayFilter.setBitmap(overlayBitmap);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl024c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(saturationFilter);
            filterGroup.addFilter(overlayFilter);

            PL024 = new Pair<>(filterGroup, "PL024");
            mPolaroidFilterList.add(new PolaroidFilter(PL024,
                    true, true));
        }
    }


    /**
     * Prepares the three managed categories in turn. Each call clears mFilterMList, so afterwards
     * the list holds only the black and white set.
     */
    public void prepareFilters() {

        // A new map is made and then emptied, so it is empty after this call.
        mFilterExList = new HashMap<>();
        mFilterExList.clear();

        prepareBasic();

        prepareDuoTone();

        prepareBw();
    }

    // Thumbnail scaled to about 30% of the current bitmap
    private Bitmap getThumb() {

        // Integer division runs first: a 1234 px side gives 12 times 30, which is 360; a side
        // under 100 px gives 0.
        int targetW = (Constants.mBitmap.getWidth() / 100)*30;
        int targetH = (Constants.mBitmap.getHeight() / 100)*30;

        // With filter false the scaling takes the nearest pixel rather than smoothing.
        return Bitmap.createScaledBitmap(Constants.mBitmap, targetW, targetH, false);


    }

    /**
     * Leave-screen confirmation shared by the back button and onBackPressed.
     */
    public void showAlert() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(EditPhotoActivity.this);

        View mView = getLayoutInflater().inflate(R.layout.alert_back, null);

        mBuilder.setView(mView);
        final AlertDialog mAlertDialog = mBuilder.create();

        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancellable by back or an outside tap, so one of the two buttons must close it.
        mAlertDialog.setCancelable(false);

        final Button yesButton = (Button) mView.findViewById(R.id.yes);
        final Button noButton = (Button) mView.findViewById(R.id.no);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Yes dismisses the dialog, clears all shared edit state and closes the activity.
                mAlertDialog.cancel();
                resetAllValues();

                finish();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No only dismisses, leaving every edit in place.
                mAlertDialog.cancel();

            }
        });

        mAlertDialog.show();

    }

    /**
     * Follow popup; the follow button only shows a toast.
     */
    public void showInstaAlert() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(EditPhotoActivity.this);

        View mView = getLayoutInflater().inflate(R.layout.follow_us_popup, null);

        mBuilder.setView(mView);
        final AlertDialog mAlertDialog = mBuilder.create();

        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mAlertDialog.setCancelable(false);

        final Button mFollowUs = (Button) mView.findViewById(R.id.follow);
        final ImageView mCloseFollow = (ImageView) mView.findViewById(R.id.close);

        mFollowUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(EditPhotoActivity.this, "Open Link", Toast.LENGTH_SHORT).show();
            }
        });

        mCloseFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.cancel();

            }
        });

        mAlertDialog.show();

    }

    /**
     * Swaps the first and last names of Constants.Effects. It runs right after a name is added at
     * the end, so it moves that name to the front: Brightness, Contrast plus Filter becomes
     * Filter, Contrast, Brightness. With one name the swap changes nothing.
     */
    public void swapFilter() {

        Collections.swap(Constants.Effects, 0, Constants.Effects.size() - 1);
        return;


    }

    /**
     * Same swap as swapFilter, used for the polaroid name.
     */
    public void swapPolaroid() {

        Collections.swap(Constants.Effects, 0, Constants.Effects.size() - 1);
        return;


    }

    /**
     * Puts every vignette style back to the plain border before one is marked.
     */
    public void resetVigDrawables() {

        VNone.setBackgroundResource(R.drawable.image_border_vig);
        Vig1.setBackgroundResource(R.drawable.image_border_vig);
        Vig2.setBackgroundResource(R.drawable.image_border_vig);
        Vig3.setBackgroundResource(R.drawable.image_border_vig);
        Vig4.setBackgroundResource(R.drawable.image_border_vig);
        Vig5.setBackgroundResource(R.drawable.image_border_vig);

    }

    /**
     * Returns the vignette tool to none: hides its slider and rotate button, marks the none
     * border, drops the effect and redraws.
     */
    public void resetVig() {

        sVignette.setVisibility(View.GONE);
        RotateVig.setVisibility(View.GONE);

        resetVigDrawables();
        // Guarded removal; a missing name leaves the list as it is.
        if(Constants.Effects.contains("Vignette")){

            Constants.Effects.remove("Vignette");

        }

        // The none border is marked after resetVigDrawables so it ends up selected.
        VNone.setBackgroundResource(R.drawable.image_border_selected);
        Constants.applyEffects();

        mImageView.setImage(Constants.TempBitmap);


    }


    /**
     * Requests one ad for each of the three slots.
     */
    private void loadInterstitialAds() {


        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialShareAd.loadAd(new AdRequest.Builder().build());
        mInterstitialVignetteAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Called from every adapter callback; shows the share interstitial on every tenth pick for
     * users without the full purchase.
     */
    public void shouldDisplayAd(){


        // Purchasers never reach the counter.
        if(isPurchasedAll){
            return ;
        }
        else {

            // Counts each pick; the tenth resets the count to 0 whether or not an ad is shown.
            adDisplayCounter++;

            if(adDisplayCounter==10){

                adDisplayCounter=0;

                // When the ad is not loaded yet and the device is offline, the internet alert is
                // shown instead.
                if (mInterstitialShareAd.isLoaded()) {

                    mInterstitialShareAd.show();
                }
                else{

                    if(!isOnline()) {
                        showInternetAlert();
                    }

                }
            }
        }


    }



    /**
     * Also true while a connection is still being set up; false with no active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Puts a new basic adapter on whatever mFilterMList holds at the time, with a fresh thumbnail.
     */
    public void resetFilters() {

        mFilterMEffectAdapter=new FilterMEffectAdapter(EditPhotoActivity.this, EditPhotoActivity.this, mFilterMList, getThumb(), "BASIC");
        filterRecyclerView.setAdapter(mFilterMEffectAdapter);

    }


    /**
     * Non-cancellable dialog offering the device settings or a close icon.
     */
    public void showInternetAlert() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(EditPhotoActivity.this);

        View mView = getLayoutInflater().inflate(R.layout.alert_internet, null);

        mBuilder.setView(mView);
        final AlertDialog mAlertDialog = mBuilder.create();

        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mAlertDialog.setCancelable(false);

        final Button mOpenSettings = (Button) mView.findViewById(R.id.follow);
        final ImageView mCloseAlert = (ImageView) mView.findViewById(R.id.close);

        mOpenSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.cancel();
                // Open the device settings
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // The settings screen opens after the dialog has been cancelled.
                startActivity(intent);


            }
        });
        // Brought to front so the close icon is drawn over the rest of the layout.
        mCloseAlert.bringToFront();

        mCloseAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.cancel();

            }
        });

        mAlertDialog.show();

    }

    /**
     * Downloads images from a list of URLs off the UI thread, saves them into private storage
     * named by mValue, marks mValue true in preferences and reopens the matching overlay picker.
     */
    class DownloadTask extends AsyncTask<URL, Integer, List<Downloads>> {
        /**
         * mValue is both the preferences flag and the private directory name, such as IS_BOKEH.
         */
        String mValue;
        String mFolder;
        /**
         * Lines up with the URLs by index; each download takes the name at its URL's position.
         */
        ArrayList<String> mNames;

        public DownloadTask(String value, String folder, ArrayList<String> names) {

            mValue = value;
            mFolder = folder;
            mNames = names;

        }


        /**
         * Runs on the UI thread before the work starts and shows the dialog at 0.
         */
        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
            mProgressDialog.setProgress(0);
        }

        /**
         * Opens each URL in turn and decodes it. Failures are logged and skipped, so the result
         * may hold fewer items than there are URLs.
         */
        @Override
        protected List<Downloads> doInBackground(URL... url) {

            Bitmap bmp = null;
            HttpURLConnection urlConnection = null;

            List<Downloads> mDownloads = new ArrayList<>();



            for (int i = 0, length = url.length; i < length; i++) {

                try {

                    // A connection is opened per URL; its stream is read only once.
                    urlConnection = (HttpURLConnection) url[i].openConnection();
                    urlConnection.connect();

                    InputStream in = urlConnection.getInputStream();


                    // Decodes straight from the connection's stream through a buffer.
                    bmp = BitmapFactory.decodeStream(new BufferedInputStream(in));
                    // Data that is no image is skipped like a failed download.
                    if (bmp == null) continue;

                    Downloads mDownload=new Downloads();

                    mDownload.setBitmap(bmp);
                    // mNames must hold at least as many names as there are URLs, since the name is
                    // taken at the URL's index.
                    mDownload.setName(""+mNames.get(i));
                    mDownloads.add(mDownload);


                    // Percent of URLs handled so far: with 3 URLs this publishes 33, 66 and 100.
                    // Skipped items publish nothing.
                    publishProgress((int) (((i + 1) / (float) length) * 100));

                    // Cancellation is checked only after a successful item.
                    if (isCancelled()) break;

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {

                    // The finally block also runs after continue, so each opened connection is
                    // disconnected.
                    urlConnection.disconnect();
                }

            }

            return mDownloads;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            // Runs on the UI thread with the last published percent.
            mProgressDialog.setProgress(values[0]);
        }

        @Override
        protected void onCancelled() {
            // Runs instead of onPostExecute when the task was cancelled.
            Toast.makeText(getApplicationContext(), "Task Cancelled", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(List<Downloads> result) {

            // Runs on the UI thread once all URLs are handled.
            mProgressDialog.dismiss();

            // commit writes the flag synchronously before the images are saved.
            sharedPreferences.edit().putBoolean(mValue, true).commit();

            ArrayList<Uri> mUris = new ArrayList<>();

            // Files are named by position in the result, so if the second URL failed the third
            // image is saved as 1.
            for (int i = 0; i < result.size(); i++) {

                Uri uri = saveImageToInternalStorage(result.get(i).getBitmap(), "" + i);

                mUris.add(uri);

            }

            // Rebuilds the picker that matches the flag; any other value opens the bokeh picker.
            switch (mValue) {

                case "IS_BOKEH":

                    showBokehEffects("BOKEH");
                    break;
                case "IS_TEXTURE":

                    showTextureEffects("TEXTURE");
                    break;
                case "IS_LIGHTS":

                    showLightEffects("LIGHTS");
                    break;
                case "IS_LENSE":

                    showLenseEffects("LENSE");
                    break;
                default:

                    showBokehEffects("BOKEH");

                    break;

            }
        }


        //Save Image into a Folder
        protected Uri saveImageToInternalStorage(Bitmap bitmap, String path) {

            // Initialize ContextWrapper
            ContextWrapper wrapper = new ContextWrapper(getApplicationContext());

            // The line below returns a directory in internal storage
            File file = wrapper.getDir(mValue, Context.MODE_PRIVATE);

            // Create a file to save the image
            File mypath = new File(file, "" + path);

            // Initialize a new OutputStream
            OutputStream stream = null;

            // Saves to a file named path, with no extension, inside the private directory named
            // mValue, writing the JPEG at quality 100.
            try {

                // Opening the stream creates the file or truncates an existing one of the same
                // name.
                stream = new FileOutputStream(mypath);

                // Compress the bitmap as JPEG
                // And write it to the output stream
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                // Flush the bitmap from output stream memory
                stream.flush();
                // Close the output stream to finish saving
                stream.close();

            } catch (IOException e) {
                // A write failure is only logged; the path is still returned to the caller.
                e.printStackTrace();
            }

            // This is a bare absolute path with no scheme, not a content or file URI.
            // Return the saved image absolute path
            return Uri.parse(mypath.getAbsolutePath());
        }
    }

}
