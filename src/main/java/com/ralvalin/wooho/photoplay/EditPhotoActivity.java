package com.ralvalin.wooho.photoplay;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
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
import com.ralvalin.wooho.photoplay.library.FilterEffectListener;
import com.ralvalin.wooho.photoplay.library.ManageFilters;
import com.ralvalin.wooho.photoplay.library.Overlays;
import com.ralvalin.wooho.photoplay.library.PolaroidFilter;
import com.ralvalin.wooho.photoplay.utils.Slider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/**
 * Editing screen that applies filters and overlays to a photo; it implements each effect adapter's
 * listener so those adapters report selections back to it.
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
    private GPUImage mImageView;
    private ImageView mEdit,mFilters,mOverlays,mShop;
    private ImageView filterBasic,filterDuoTone,filterPolaroid,filterBlacknWhite;
    private TextView tEdit,tFilters,tOverlays,tShop, tBalance;
    private ImageView mFlipX, mFlipY;
    ImageView mRGB;
    private ImageView mRotateL, mRotateR, rBack;
    private ImageView btnBack;
    private ImageView bSelected, fSelected, fBack;
    private ImageView eBrightness, eSharpness, eContrast, eVignette, eExposure, eHighlights, eShadows, eSaturation;
    private ImageView eHue, eFade, eVibrance, eBack;
    ImageView Vig5, Vig2, Vig3, Vig4, Vig1, VNone;
    private Slider sBrightness, sHue, sContrast, sVibrance, sExposure, sVignette, sSharpness, sHighlights, sShadows, sSaturation;
    private Slider sFade;
    TextView txtValueV, txtValueVig, txtValueC, txtValueF, txtValueB, txtValueS, txtValueE, txtValueHi, txtValueShadow;
    TextView txtValueHu, txtValueSh;
    private TextView tRGB;

    private View verticalLine;

    private TextView btnSave;

    private TextView txtProgress;

    private View mTouch;

    /**
     * Distinct codes for the overlay categories; keep them unique so one value stored in
     * SELECTED_OVERLAY identifies a single category.
     */
    private final int OVERLAY_FREE = 1010;
    private final int OVERLAY_TEXTURE = 1011;
    private final int OVERLAY_LIGHTS = 1012;
    private final int OVERLAY_FLARE = 1013;
    private final int OVERLAY_BOKEH = 1014;

    private int SELECTED_OVERLAY;
    private ImageView effFree;

    private ImageView effBokeh;
    private ImageView effTexture;
    private ImageView effLights;

    private ImageView effLense;

    ArrayList<Overlays> mListOverlays = new ArrayList<>();
    boolean isOverlaysVisible= false;

    ArrayList<String> mTexturesNames = new ArrayList<String>();

    ArrayList<String> mLightsNames = new ArrayList<String>();
    ArrayList<String> mBokehNames = new ArrayList<String>();
    ArrayList<String> mFalresNames = new ArrayList<>();

    private List<Pair<GPUImageFilter,String>> mFilterList = new ArrayList<>();
    private List<PolaroidFilter> mPolaroidFilterList = new ArrayList<>();
    private List<ManageFilters> mFilterMList = new ArrayList<>();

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
    int colorWidth = 100;
    int colorHeight = 100;
    HashMap<String,List<Pair<GPUImageFilter,String>>> mFilterExList;
    FilterExpandableListAdapter mFilterExpandableListAdapter;

    PolaroidEffectAdapter mPolaroidEffectAdapter;
    RelativeLayout rlPolaroid;
    String finalPath;

    FilterBWEffectAdapter mFilterBWEffectAdapter;

    FilterDTEffectAdapter mFilterDuoToneEffectAdapter;
    FilterMEffectAdapter mFilterMEffectAdapter;
    TextView txtReset;
    boolean isPurchasedAll;

    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialShareAd;
    private InterstitialAd mInterstitialVignetteAd;
    SharedPreferences sharedPreferences;
    int adDisplayCounter = 0;

    private FirebaseAnalytics firebaseAnalytics;
    Bundle bundle = new Bundle();

    boolean isShowOnVignette2 = true;
    boolean isShowOnVignette4 = true;

    ImageView RotateVig;


    /**
     * Set by the long-click listener and cleared by the touch listener on release, so only a
     * release that ends a long press restores the edited image.
     */
    private boolean isSpeakButtonLongPressed =false;

    // Holding the button shows the original image without filters.
    private View.OnLongClickListener speakHoldListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // An RGB filter at its default channel values changes no colours, so it replaces
            // whatever filter is active.
            GPUImageRGBFilter filter = new GPUImageRGBFilter();
            mImageView.setImage(Constants.mBitmap);
            mImageView.setFilter(filter);

            isSpeakButtonLongPressed = true;
            // Returning true consumes the long click, so no ordinary click fires when the button
            // is let go.
            return true;

        }
    };

    private View.OnTouchListener speakTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Forwarded so the view's own press handling, including long-click detection, still
            // sees every event.
            v.onTouchEvent(event);

            // We're only interested in when the button is released.

            if (event.getAction() == MotionEvent.ACTION_UP
                    && isSpeakButtonLongPressed) {

                // The working bitmap goes back first, and prepareGroup then re-applies the filter
                // group on top of it; reversing the order would filter the held image.
                mImageView.setImage(Constants.TempBitmap);
                prepareGroup();

                // Cleared so a later release without a long press does not restore again.
                isSpeakButtonLongPressed = false;
            }

            // Returning false leaves the event unconsumed, so normal dispatch continues.
            return false;
        }
    };

}
