package com.ralvalin.wooho.photoplay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralvalin.wooho.photoplay.adapter.BokehEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterBWEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterDTEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterMEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FreeEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LenseEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LightsEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.PolaroidEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.TextureEffectAdapter;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.library.FilterEffectListener;
import com.ralvalin.wooho.photoplay.library.ManageFilters;
import com.ralvalin.wooho.photoplay.library.PolaroidFilter;
import com.ralvalin.wooho.photoplay.utils.Slider;

import dmax.dialog.SpotsDialog;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * The photo editor screen. Nearly every control follows the same cycle. It writes a value into a
 * static field of Constants, calls Constants.applyEffects(), then hands Constants.TempBitmap to
 * the GPUImage preview. The edit values live in static fields, so they last as long as the
 * process, not just this activity instance.
 */
public class EditPhotoActivity extends AppCompatActivity implements
        FreeEffectAdapter.FreeEffectListener,
        BokehEffectAdapter.BokehEffectListener,
        LightsEffectAdapter.LightEffectListener,
        TextureEffectAdapter.TextureEffectListener,
        LenseEffectAdapter.LenseEffectListener, FilterEffectListener, PolaroidEffectAdapter.PolaroidEffectListener, FilterMEffectAdapter.FilterMEffectListener
{
    private ImageView MbalancePremium;
    ImageView RotateVig;
    /**
     * Picks which overlay group seekTexture drives: 1010 free, 1011 texture, 1012 lights, 1013
     * flare, 1014 bokeh. It starts at 0, which matches no case, so the slider changes nothing
     * until a group is picked.
     */
    private int SELECTED_OVERLAY;
    ImageView VNone;
    ImageView Vig1;
    ImageView Vig2;
    ImageView Vig3;
    ImageView Vig4;
    ImageView Vig5;
    private ImageView bSelected;
    private ImageView btnBack;
    private TextView btnSave;
    private ImageView eBack;
    private ImageView eBrightness;
    private ImageView eContrast;
    private ImageView eExposure;
    private ImageView eFade;
    private ImageView eHighlights;
    private ImageView eHue;
    private ImageView eSaturation;
    private ImageView eShadows;
    private ImageView eSharpness;
    private ImageView eVibrance;
    private ImageView eVignette;
    private ImageView effBokeh;
    private ImageView effFree;
    private ImageView effLense;
    private ImageView effLights;
    private ImageView effTexture;
    private RelativeLayout effectsLayout;
    private ImageView fBack;
    private ImageView fSelected;
    private ImageView filterBasic;
    private ImageView filterBlacknWhite;
    private LinearLayout filterCategory;
    private ImageView filterDuoTone;
    private RelativeLayout filterLayout;
    private ImageView filterPolaroid;
    private RecyclerView filterRecyclerView;
    String finalPath;
    private FirebaseAnalytics firebaseAnalytics;
    boolean isPurchasedAll;
    private LinearLayout llVignette;
    ImageView mBalance;
    private ImageView mEdit;
    private RelativeLayout mEditLayout;
    FilterBWEffectAdapter mFilterBWEffectAdapter;
    FilterDTEffectAdapter mFilterDuoToneEffectAdapter;
    FilterMEffectAdapter mFilterMEffectAdapter;
    private ImageView mFilters;
    private ImageView mFlipX;
    private ImageView mFlipY;
    FreeEffectAdapter mFreeEffectAdapter;
    private GPUImage mImageView;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialShareAd;
    private InterstitialAd mInterstitialVignetteAd;
    private ImageView mOverlays;
    PolaroidEffectAdapter mPolaroidEffectAdapter;
    private ProgressDialog mProgressDialog;
    ImageView mRGB;
    private RecyclerView mRecyclerView;
    private ImageView mRotateL;
    private ImageView mRotateR;
    private ImageView mShop;
    private View mTouch;
    private RelativeLayout mainEdit;
    private RelativeLayout mainEdit1;
    private ImageView rBack;
    private RelativeLayout recyclerLayout;
    RelativeLayout rlPolaroid;
    private Slider sBrightness;
    private Slider sContrast;
    private Slider sExposure;
    private Slider sFade;
    Slider sGaussian;
    private Slider sHighlights;
    private Slider sHue;
    private Slider sSaturation;
    private Slider sShadows;
    private Slider sSharpness;
    Slider sUnsharp;
    private Slider sVibrance;
    private Slider sVignette;
    Slider seekTexture;
    SharedPreferences sharedPreferences;
    private RelativeLayout sliderLayout;
    private TextView tBalance;
    private TextView tEdit;
    private TextView tFilters;
    private TextView tOverlays;
    private TextView tRGB;
    private TextView tShop;
    TextView txtGaussian;
    private TextView txtProgress;
    TextView txtReset;
    TextView txtUnsharp;
    TextView txtValueB;
    TextView txtValueC;
    TextView txtValueE;
    TextView txtValueF;
    TextView txtValueHi;
    TextView txtValueHu;
    TextView txtValueS;
    TextView txtValueSh;
    TextView txtValueShadow;
    TextView txtValueV;
    TextView txtValueVig;
    private View verticalLine;
    boolean isOverlaysVisible;
    ArrayList<String> mTexturesNames;
    ArrayList<String> mLightsNames;
    ArrayList<String> mFalresNames;
    private List<PolaroidFilter> mPolaroidFilterList;
    private List<ManageFilters> mFilterMList;
    Bundle bundle;
    boolean isShowOnVignette2;
    int colorHeight;
    int colorWidth;
    private View.OnLongClickListener speakHoldListener;
    private View.OnTouchListener speakTouchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With portrait fixed, turning the device does not recreate the activity and rerun all of
        // this setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_edit_photo);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle.putString("flare_screen", "flare_screen");

        // Stores the application context, not the activity, in a static field. This way Constants
        // does not keep this screen alive after it finishes.
        Constants.context = getApplicationContext();
        btnBack = findViewById(R.id.btnBack);
        btnSave = findViewById(R.id.btnSave);
        mTouch = findViewById(R.id.touch);
        txtReset = findViewById(R.id.txtReset);
        rBack = findViewById(R.id.rBack);
        fBack = findViewById(R.id.fBack);
        bSelected = findViewById(R.id.selected);
        fSelected = findViewById(R.id.fselected);

        // The preview renders through GPUImage on the GLSurfaceView. CENTER_INSIDE fits the whole
        // bitmap without cropping. The image set here is replaced below once the current effect
        // values are applied.
        mImageView = new GPUImage(this);
        mImageView.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surface_view));
        mImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        mImageView.setImage(Constants.mBitmap);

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

        // Every purchase flag read in this screen comes from the private "PHOTO_PLAY" preferences.
        sharedPreferences = getSharedPreferences("PHOTO_PLAY", MODE_PRIVATE);
        mEditLayout.setVisibility(View.GONE);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialShareAd = new InterstitialAd(this);
        mInterstitialShareAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialVignetteAd = new InterstitialAd(this);
        mInterstitialVignetteAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        loadRewardedVideoAd();
        // Starts with every slider and panel hidden; the menu handlers below show only the one
        // that applies.
        hideAllSlider();
        hideAllLayout();

        prepareFilters();

        // Built once and reused. It cannot be cancelled by the user, so whatever shows it must
        // also dismiss it.
        mProgressDialog = new ProgressDialog(EditPhotoActivity.this);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("PHOTO PLAY");
        mProgressDialog.setMessage("Please wait, we are downloading files...");
        mProgressDialog.setCancelable(false);

        mFreeEffectAdapter = new FreeEffectAdapter(EditPhotoActivity.this, this);
        // Two separate layout managers are needed because a RecyclerView rejects a LayoutManager
        // that is already attached to another RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(EditPhotoActivity.this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(EditPhotoActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        filterRecyclerView.setLayoutManager(layoutManager1);

        // Resets the stored edit values first, then renders once. The preview then starts from the
        // reset state, not from the raw Constants.mBitmap set above.
        resetValues();
        txtProgress.setText("0");
        Constants.applyEffects();
        mImageView.setImage(Constants.TempBitmap);

        // Integer division happens before the multiply, so this is 10% rounded down to a multiple
        // of 10. A 1234 px height gives 1234 / 100 = 12, times 10 = 120. Any side under 100 px
        // gives 0.
        colorHeight = Constants.TempBitmap.getHeight() / 100 * 10;
        colorWidth = Constants.TempBitmap.getWidth() / 100 * 10;

        mTouch.setOnLongClickListener(speakHoldListener);
        mTouch.setOnTouchListener(speakTouchListener);

        btnBack.setOnClickListener(new View.OnClickListener()
        {
          
            @Override
            public void onClick(View v) {
                showAlert();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("save_image",bundle);
                // The spinner is dismissed by a timer after 2000 ms, not when the save ends. The
                // save below runs on the UI thread right after show().
                final AlertDialog alert1 = new SpotsDialog(EditPhotoActivity.this, R.style.Custom);
                alert1.show();

                System.gc();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    public void run() {
                        // Actions to do after 2 seconds
                        alert1.dismiss();
                    }
                }, 2000);

                applyEffects();
                // The file name is day, month abbreviation and year, then hours, minutes and
                // seconds, joined by underscores. The month text follows the default locale. Two
                // saves within the same second produce the same name string.
                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd_MMM_yyyy");
                Calendar c = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH_mm_ss");
                String strTime = sdf.format(c.getTime());
                String strDate = dateFormat.format(date) + "_" + strTime;
                // The file is written from Constants.OriginalBitmap, after applyEffects() has run,
                // not from the preview TempBitmap.
                finalPath = saveImage(Constants.OriginalBitmap, strDate);
                // Tells the media scanner about the new file so gallery apps list it without
                // waiting for a full rescan.
                Intent shareSave = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri shareSaveUri = Uri.fromFile(new File(finalPath));
                shareSave.setData(shareSaveUri);
                sendBroadcast(shareSave);
                // Without the all-in-one purchase, a loaded interstitial shows first, and its
                // onAdClosed listener opens ShareActivity. If no ad is loaded, the share screen
                // opens at once, and an alert follows when the device is offline.
                if(!isPurchasedAll){
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(EditPhotoActivity.this, ShareActivity.class);
                        intent.putExtra("PATH",finalPath);
                        startActivity(intent);
                        if(!isOnline()){
                            showInternetAlert();
                        }
                    }
                }else {
                    Intent intent = new Intent(EditPhotoActivity.this, ShareActivity.class);
                    intent.putExtra("PATH",finalPath);
                    startActivity(intent);
                }
            }
        });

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

        mEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                resetText();
                resetEditDrawables();
                firebaseAnalytics.logEvent("edit_option",bundle);
                mEdit.setImageResource(R.drawable.ic_edit_selected);
                tEdit.setTextColor(Color.parseColor("#FBE870"));
                isOverlaysVisible = false;

                // The panel swap waits for onAnimationEnd. The main menu finishes fading out
                // before it is hidden and the edit panel fades in.
                final Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fast_fade_out);
                final Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fast_fade_in);
                animFadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mainEdit.setVisibility(View.GONE);
                        mEditLayout.setVisibility(View.VISIBLE);
                        hideAllLayout();
                        sliderLayout.setVisibility(View.VISIBLE);
                        txtReset.setVisibility(View.VISIBLE);
                        mEditLayout.startAnimation(animFadeIn);
                        resetEditOptions();
                        eBrightness.setImageResource(R.drawable.ic_brightness_selected);
                        hideAllSlider();
                        final Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fast_fade_in);
                        sBrightness.setVisibility(View.VISIBLE);
                        verticalLine.setVisibility(View.VISIBLE);
                        // Converts the stored brightness back to the label scale: a stored 50
                        // shows 0, 75 shows 50 and 25 shows -50.
                        int temp = (Constants.prcsBrightness - 50)*2;
                        txtProgress.setText("" + temp);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mainEdit.startAnimation(animFadeOut);
            }
        });

        tEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the same edit panel as mEdit, but switches at once with no fade-out, and
                // also hides rlPolaroid.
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
                int temp1 = Integer.parseInt(txtProgress.getText().toString());
                verticalLine.setVisibility(View.VISIBLE);
                temp1 = (Constants.prcsBrightness - 50)*2;
                txtProgress.setText("" + temp1);

            }
        });

        mOverlays.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The overlays menu hides the edit panel and main menu and shows the overlay
                // categories in mainEdit1. In this screen only this handler and tOverlays set
                // isOverlaysVisible to true.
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
                hideIcons();
            }
        });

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

        mShop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                firebaseAnalytics.logEvent("shop_button",bundle);
                // The shop opens as its own activity. The overlay buttons read the purchase flags
                // again on each tap, so a purchase made there counts when the user comes back.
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

        mFilters.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The filters menu opens on the category row with the list hidden; tapping a
                // category fills the list.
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
                // Draws the category row above its sibling views.
                filterCategory.bringToFront();
                mainEdit.setVisibility(View.GONE);
                mainEdit.setVisibility(View.GONE);
                hideIcons();
            }
        });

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

        // Each list category refills the shared mFilterMList through its prepare method, then
        // builds a fresh adapter around it. prepare has to run before the adapter is built,
        // because the basic, duotone and black-and-white categories all use the same list field.
        filterBasic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fSelected.setVisibility(View.VISIBLE);
                fSelected.setBackgroundResource(R.drawable.filter_basic);
                fBack.setVisibility(View.VISIBLE);
                filterCategory.setVisibility(View.GONE);
                filterRecyclerView.setVisibility(View.VISIBLE);
                prepareBasic();
                mFilterMEffectAdapter = new FilterMEffectAdapter(EditPhotoActivity.this, EditPhotoActivity.this,mFilterMList, getThumb(), "BASIC");
                filterRecyclerView.setAdapter(mFilterMEffectAdapter);
            }
        });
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
        // Polaroid uses its own list, mPolaroidFilterList, and an adapter that takes no category
        // tag.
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

        // Leaves the overlay item list and hides the per-layer controls before going back to the
        // overlay categories.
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

        // Goes back from a filter list to the category row and also hides rlPolaroid.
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

        // The edit panel fades out first. The main menu is shown and faded in only when that
        // animation ends.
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
                        mEditLayout.setVisibility(View.GONE);
                        showIcons();
                        mainEdit.setVisibility(View.VISIBLE);
                        mainEdit.startAnimation(animFadeIn);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                txtReset.setVisibility(View.GONE);
                mEditLayout.startAnimation(animFadeOut);
                hideAllSlider();
            }
        });

        // Each tool button follows one pattern. It clears every tool icon, marks this one and
        // hides all sliders. Then it shows its own slider and rewrites the shared txtProgress
        // label from the stored value. verticalLine is shown for brightness, contrast, saturation,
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
                final Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fast_fade_in);
                sBrightness.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.VISIBLE);
                int temp = Constants.prcsBrightness*2;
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
                final Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fast_fade_in);
                sContrast.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.VISIBLE);
                int temp = Constants.prcsContrast - 40 ;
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
                int temp = Constants.prcsExposure - 30;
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
                int temp = Constants.prcsHighlights - 100;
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
                int temp = Constants.prcsShadows - 100;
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
                // Uses the same formula as the hue slider, so this label matches the one shown
                // while dragging. A stored 180 shows 100 and 0 shows -100.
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
                int temp = Constants.prcsVibrance - 100;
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
                int temp = Constants.prcsVibrance - 100;
                txtProgress.setText("" + temp);
            }
        });

        eFade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("vignette_option",bundle);
                resetEditOptions();
                eFade.setImageResource(R.drawable.ic_fade_selected);
                hideAllSlider();
                sFade.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.GONE);
                int temp = Constants.prcsVignette;
                txtProgress.setText("" + temp);
            }
        });

        // Shows the vignette tile row rather than a slider. The strength slider appears once a
        // tile is picked.
        eVignette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("vignette_option",bundle);
                resetEditOptions();
                eVignette.setImageResource(R.drawable.ic_vignette_selected);
                hideAllSlider();
                llVignette.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.GONE);
                int temp = Constants.prcsVignette;
                txtProgress.setText("" + temp);
            }
        });

        // progress / 20, so 10 stores 0.5. The label shows progress × 4, so 10 reads 40.
        sGaussian.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                Constants.guassAlpha = (float)progress/20f;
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

        sUnsharp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Dividing by -20 stores a negative amount, so progress 10 gives -0.5. The label
                // stays positive at progress × 4.
                Constants.unsharpAlpha = (float)progress/-20f;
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
        // One fade-out is shared by every slider. It hides txtProgress when it ends, and each
        // slider's onStartTrackingTouch makes the label visible again.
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

        // Every adjustment slider has the same shape. It vibrates on its neutral value and shows
        // an offset label. It adds the effect's name to Constants.Effects if absent, stores the
        // value and re-renders. On release, a value within one step of the snap point is set back
        // to it and the name is removed.
        sBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Vibrates only when progress lands exactly on 100. A fast drag that jumps over
                // that value does not vibrate.
                if (progress == 100){
                    VibrateDevice();
                }
                // The label is offset by 100: progress 100 shows 0, 150 shows 50 and 40 shows -60.
                int temp = progress-100;
                txtProgress.setText(""+temp);
                txtValueB.setText(""+temp);
                if (!Constants.Effects.contains("Brightness"))
                    Constants.Effects.add("Brightness");
                // Integer division: progress 0 to 3 stores 0, 100 stores 25 and 199 stores 49.
                Constants.prcsBrightness = progress/4;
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
                // near the neutral position: snap to it and drop the effect
                int value = seekBar.getProgress();
                if((value<=51) && (value>=49)) {
                    // setProgress runs before the removal because it fires onProgressChanged,
                    // which adds the name back to Constants.Effects. Removing first would leave
                    // the name in the list. If the slider already sits on the target value,
                    // setProgress fires no callback.
                    seekBar.setProgress(50);
                    if (Constants.Effects.contains("Brightness"))
                        Constants.Effects.remove("Brightness");
                }
                txtProgress.startAnimation(out);
            }
        });

        sContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (progress == 100){
                    VibrateDevice();
                }
                int temp = progress-100;
                txtProgress.setText(""+temp);
                txtValueC.setText(""+temp);
                if (!Constants.Effects.contains("Contrast"))
                    Constants.Effects.add("Contrast");
                // the lower half of the slider covers only half the contrast range
                if (progress < 100)
                    progress = (int)(0.5*progress) + 50;
                // Worked values: progress 0 stores 50, 60 stores 80 and 98 stores 99. From 100 up,
                // the progress is stored unchanged. Math.round on an int gives back the same
                // number.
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
                // The snap window is 99 to 101. Anything outside it keeps its value and the effect
                // stays listed.
                if((value<=101) && (value>=99)) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Contrast"))
                        Constants.Effects.remove("Contrast");
                }
                txtProgress.startAnimation(out);
            }
        });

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
                if((value<=101) && (value>=99)) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Saturation"))
                        Constants.Effects.remove("Saturation");
                }
                txtProgress.startAnimation(out);
            }
        });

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
                if((value<=101) && (value>=99)) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Exposure"))
                        Constants.Effects.remove("Exposure");
                }
                txtProgress.startAnimation(out);
            }
        });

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
                // The name is spelled "Shaprness" both here and in onStopTrackingTouch. The two
                // must stay spelled the same, or the release step stops removing it.
                if (!Constants.Effects.contains("Shaprness"))
                    Constants.Effects.add("Shaprness");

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
                int value = seekBar.getProgress();
                if((value<=101) && (value>=99)) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Shaprness"))
                        Constants.Effects.remove("Shaprness");
                }
                txtProgress.startAnimation(out);
            }
        });
        sShadows.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    VibrateDevice();
                }
                // The label is 1.67 × progress, rounded: 30 shows 50 and 60 shows 100 (100.2). The
                // slider vibrates and snaps at 0.
                int temp = Math.round(1.67f * progress);
                txtProgress.setText(""+temp);
                txtValueShadow.setText(""+temp);
                if (!Constants.Effects.contains("Shadows"))
                    Constants.Effects.add("Shadows");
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
                // One-sided release: any value at or below 1 goes to 0 and the effect is dropped.
                if((value<=0+1)) {
                    seekBar.setProgress(0);
                    if (Constants.Effects.contains("Shadows"))
                        Constants.Effects.remove("Shadows");
                }
                txtProgress.startAnimation(out);
            }
        });

        sHighlights.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 100){
                    VibrateDevice();
                }
                // Highlights shows the raw progress. On release, any value at or above 99 is set
                // to 100 and the effect is dropped.
                txtProgress.setText(""+progress);
                txtValueHi.setText(""+progress);
                // "Highlight" is singular here and in onStopTrackingTouch. The two must stay
                // spelled the same, or the release step stops removing it.
                if (!Constants.Effects.contains("Highlight"))
                    Constants.Effects.add("Highlight");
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
                if((value>=99)) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Highlight"))
                        Constants.Effects.remove("Highlight");
                }
                txtProgress.startAnimation(out);
            }
        });

        sHue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 90){
                    VibrateDevice();
                }
                // Hue is neutral at 90 and scaled by 1.112, then cut toward zero by the int cast.
                // 180 shows 100 (100.08), 45 shows -50 (-50.04) and 0 shows -100.
                int temp = (int)((progress-90)*1.112);
                txtProgress.setText(""+temp);
                txtValueHu.setText(""+temp);
                if (!Constants.Effects.contains("Hue"))
                    Constants.Effects.add("Hue");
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
                if((value<=91) && (value>=89)) {
                    seekBar.setProgress(90);
                    if (Constants.Effects.contains("Hue"))
                        Constants.Effects.remove("Hue");
                }
                txtProgress.startAnimation(out);
            }
        });

        sVibrance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 100){
                    VibrateDevice();
                }
                int temp = progress-100;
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
                if((value<=101) && (value>=99)) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Vibrance"))
                        Constants.Effects.remove("Vibrance");
                }
                txtProgress.startAnimation(out);
            }
        });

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
                if((value<=0+1)) {
                    seekBar.setProgress(0);
                    if (Constants.Effects.contains("Fade"))
                        Constants.Effects.remove("Fade");
                }
                txtProgress.startAnimation(out);
            }
        });

        sVignette.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    VibrateDevice();
                }
                // The label is a percentage of 255: 255 shows 100 and 128 shows 50 (50.2 rounded).
                // The raw progress goes straight into vigAlpha.
                int temp = Math.round((float)progress/2.55f);
                txtProgress.setText(""+temp);
                txtValueVig.setText(""+temp);
                Log.e("photo","-----------------------------Alpha: " + progress);
                if (!Constants.Effects.contains("Vignette"))
                    Constants.Effects.add("Vignette");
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
                if((value<=0+1)) {
                    seekBar.setProgress(0);
                    if (Constants.Effects.contains("Vignette"))
                        Constants.Effects.remove("Vignette");
                }
                txtProgress.startAnimation(out);
            }
        });

        VNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetVig();
            }
        });

        // Each vignette tile decodes its drawable into Constants.Vignette again on every tap. It
        // shows the strength slider and rotate button, and lists "Vignette" in Constants.Effects
        // if it is not there yet.
        Vig1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetVigDrawables();
                sVignette.setVisibility(View.VISIBLE);
                RotateVig.setVisibility(View.VISIBLE);
                Vig1.setBackgroundResource(R.drawable.image_border_selected);
                Constants.Vignette = BitmapFactory.decodeResource(getResources(), R.drawable.vignette_1);
                if (!Constants.Effects.contains("Vignette"))
                    Constants.Effects.add("Vignette");
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        });
        Vig2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vig2 and Vig4 share isShowOnVignette2. The flag is cleared before the ad shows,
                // so between them at most one interstitial appears until the flag is set again.
                // The vignette below is applied whether or not an ad shows.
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

        RotateVig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.Vignette = rotateVig();
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        });

        // effFree starts hidden, so its listener acts only once something makes the view visible
        // again.
        effFree.setVisibility(View.GONE);
        effFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("free_overlays",bundle);
                bSelected.setBackgroundResource(R.drawable.free_m);
                SELECTED_OVERLAY = 1010;
                mRecyclerView.setAdapter(mFreeEffectAdapter);
                hideAllLayout();
                recyclerLayout.setVisibility(View.VISIBLE);
            }
        });

        effLights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("light_overlays",bundle);
                // Purchase state is read from preferences again on every tap. Inside this handler
                // the local isPurchasedAll hides the field of the same name. Without either
                // purchase, LeaksActivity opens instead of the overlay list.
                mLightsNames = getLightNames();
                boolean isPurchased = sharedPreferences.getBoolean("IS_PURCHASED_LIGHT",false);
                boolean isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL",false);
                if(isPurchased || isPurchasedAll){
                    bSelected.setBackgroundResource(R.drawable.light_leaks_m);
                    SELECTED_OVERLAY = 1012;
                    boolean isLeaks = sharedPreferences.getBoolean("IS_LIGHTS",false);
                    showLightEffects("LIGHTS");
                }else {
                    Intent intent = new Intent(EditPhotoActivity.this,LeaksActivity.class);
                    startActivity(intent);
                }
            }
        });

        effBokeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("bokeh_overlays",bundle);
                // Same check as the light overlays: the flags are read fresh on each tap, and
                // without a purchase BokehActivity opens instead.
                boolean isPurchased = sharedPreferences.getBoolean("IS_PURCHASED_BOKEH",false);
                boolean isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL",false);
                if(isPurchased || isPurchasedAll){
                    bSelected.setBackgroundResource(R.drawable.bokeh_m);
                    SELECTED_OVERLAY = 1014;
                    boolean isBoken = sharedPreferences.getBoolean("IS_BOKEH",false);
                    showBokehEffects("BOKEH");
                }else {
                    Intent intent = new Intent(EditPhotoActivity.this,BokehActivity.class);
                    startActivity(intent);
                }
            }
        });

        effTexture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("texture_overlays",bundle);
                mTexturesNames = getTextureNames();
                boolean isPurchased = sharedPreferences.getBoolean("IS_PURCHASED_TEXTURE", false);
                boolean isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL",false);
                if(isPurchased || isPurchasedAll){
                    bSelected.setBackgroundResource(R.drawable.textures_m);
                    SELECTED_OVERLAY = 1011;
                    boolean isTexture = sharedPreferences.getBoolean("IS_TEXTURE",false);
                    showTextureEffects("TEXTURE");
                }else {
                    Intent intent = new Intent(EditPhotoActivity.this,TextureActivity.class);
                    startActivity(intent);
                }
            }
        });

        effLense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("lens_overlays",bundle);
                mFalresNames = getFlareNames();
                boolean isPurchased = sharedPreferences.getBoolean("IS_PURCHASED_FLARE", false);
                boolean isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL",false);
                if(isPurchased || isPurchasedAll){
                    bSelected.setBackgroundResource(R.drawable.lense_flare_m);
                    SELECTED_OVERLAY = 1013;
                    boolean isFlare = sharedPreferences.getBoolean("IS_LENSE",false);
                    showLenseEffects("LENSE");
                }else {
                    Intent intent = new Intent(EditPhotoActivity.this,FlareActivity.class);
                    startActivity(intent);
                }
            }
        });

        seekTexture.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A float times the double 0.393 is a double, and Math.round(double) returns a
                // long, so temp is a long. Progress 255 shows 100 (100.2 rounded) and 128 shows 50
                // (50.3).
                long temp = Math.round((float)progress*0.393);
                txtProgress.setText(""+temp);
                // the opacity goes to the overlay group chosen last
                switch (SELECTED_OVERLAY){
                    case 1010:
                        Constants.freeAlpha = progress;
                        Constants.applyEffects();
                        mImageView.setImage(Constants.TempBitmap);
                        break;

                    case 1011:
                        Constants.textureAlpha = progress;
                        Constants.applyEffects();
                        mImageView.setImage(Constants.TempBitmap);
                        break;

                    case 1012:
                        Constants.lightsAlpha = progress;
                        Constants.applyEffects();
                        mImageView.setImage(Constants.TempBitmap);
                        break;

                    case 1013:
                        Constants.flareAlpha = progress;
                        Constants.applyEffects();
                        mImageView.setImage(Constants.TempBitmap);
                        break;

                    case 1014:
                        Constants.bokehAlpha = progress;
                        Constants.applyEffects();
                        mImageView.setImage(Constants.TempBitmap);
                        break;

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                txtProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                txtProgress.startAnimation(out);
            }
        });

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

        checkPurchase();

        // The save flow depends on this listener. After the ad closes it opens ShareActivity with
        // finalPath, so finalPath has to be set before show(). The ad is reloaded first, because
        // an InterstitialAd can be shown only once per load.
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

        mInterstitialShareAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed()
            {
                // Reloaded on close so a later Vig2 or Vig4 tap can show it again.
                mInterstitialShareAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mInterstitialVignetteAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed()
            {
                // Reloaded on close so this ad can be shown again.
                mInterstitialVignetteAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

}
