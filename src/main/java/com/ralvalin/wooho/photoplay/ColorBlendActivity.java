/*
 * Lets the user tune a color-balance filter for highlights, midtones and shadows with nine
 * sliders, and previews the result on a GL surface. Each slider writes its raw progress into a
 * static field on Constants and divides it by 200 into a per-channel float. It then pushes the
 * three floats of its tone range into the shared Constants.colorBalanceFilter. prepareGroup then
 * runs Constants.applyEffects() and reloads the preview from Constants.TempBitmap. Slider values
 * live in Constants, so onCreate reads them back when the screen reopens. A purchase flag in
 * SharedPreferences decides which controls show and whether the "CB" entry stays in
 * Constants.Effects on leaving.
 */
package com.ralvalin.wooho.photoplay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.utils.Slider;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * Holds the preview renderer, the slider widgets and the per-channel floats, while Constants holds
 * the state that outlives the activity.
 */
public class ColorBlendActivity extends AppCompatActivity {

    ImageView btnBack, btnClose;
    private TextView txtReset;
    GPUImage mImage;
    SharedPreferences sharedPreferences;
    /**
     * Cached copy of the "IS_PURCHASED_ALL" preference, read again by checkPurchase on every
     * resume.
     */
    boolean isPurchasedAll;

    /**
     * Current filter inputs, one per tone range (H, M, S) and channel. Each equals the matching
     * Constants slider value divided by 200, so progress 50 gives 0.25f. A listener reads the two
     * untouched channels of its tone range from here when it rebuilds that range's array.
     */
    float pointHRed = 0.0f, pointHGreen = 0.0f, pointHBlue = 0.0f,
    pointMRed = 0.0f, pointMGreen = 0.0f, pointMBlue = 0.0f,
    pointSRed = 0.0f, pointSGreen = 0.0f, pointSBlue = 0.0f;

    private int pointHR, pointHG, pointHB;
    private int pointMR, pointMG, pointMB;
    private int pointSR, pointSG, pointSB;

    /**
     * Only one of the three slider panels is visible at a time; hideAll followed by one
     * setVisibility call switches between them.
     */
    RelativeLayout seekLayoutHighlights, seekLayoutMidtones, seekLayoutShadows;
    Button btnHighlights, btnMidtones, btnShadows, btnBuy;
    SeekBar seekHRed, seekHGreen, seekHBlue,
            seekMRed, seekMGreen, seekMBlue,
            seekSRed, seekSGreen, seekSBlue;


    TextView valueHR, valueHG, valueHB;
    TextView valueMR, valueMG, valueMB;
    TextView valueSR, valueSG, valueSB;

    RelativeLayout rlPremium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_color_blend);

        // The preview renderer draws Constants.TempBitmap onto the surface_view GL view, scaled to
        // fit inside it.
        mImageView = new GPUImage(this);
        mImageView.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surface_view));
        mImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        mImageView.setImage(Constants.TempBitmap);

        mImage = new GPUImage(this);
        mImage.setImage(Constants.TempBitmap);

        btnBack = (ImageView)findViewById(R.id.btnBack);
        btnBuy = (Button)findViewById(R.id.btnBuy);
        btnClose = (ImageView)findViewById(R.id.imgClose);

        seekHRed = (Slider)findViewById(R.id.seekHRed);
        seekHGreen = (Slider)findViewById(R.id.seekHGreen);
        seekHBlue = (Slider)findViewById(R.id.seekHBlue);

        seekMRed = (Slider)findViewById(R.id.seekMRed);
        seekMGreen = (Slider)findViewById(R.id.seekMGreen);
        seekMBlue = (Slider)findViewById(R.id.seekMBlue);

        seekSRed = (Slider)findViewById(R.id.seekSRed);
        seekSGreen = (Slider)findViewById(R.id.seekSGreen);
        seekSBlue = (Slider)findViewById(R.id.seekSBlue);

        valueHR = (TextView)findViewById(R.id.valueHR);
        valueHG = (TextView)findViewById(R.id.valueHG);
        valueHB = (TextView)findViewById(R.id.valueHB);

        valueMR = (TextView)findViewById(R.id.valueMR);
        valueMG = (TextView)findViewById(R.id.valueMG);
        valueMB = (TextView)findViewById(R.id.valueMB);

        valueSR = (TextView)findViewById(R.id.valueSR);
        valueSG = (TextView)findViewById(R.id.valueSG);
        valueSB = (TextView)findViewById(R.id.valueSB);

        txtReset = (TextView)findViewById(R.id.txtReset);

        rlPremium = (RelativeLayout) findViewById(R.id.rlPremium);
        // Raised above its siblings so the premium panel covers the editing controls when it is
        // shown.
        rlPremium.bringToFront();

        // Mode 0 is Context.MODE_PRIVATE. The purchase flag defaults to false, so a missing key
        // counts as not purchased.
        sharedPreferences = getSharedPreferences("PHOTO_PLAY", 0);
        isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL", false);
        // Users who have not purchased see the premium panel and lose back and reset. They can
        // still leave through close or the system back key, and both of those drop the effect.
        if(!isPurchasedAll) {
            btnBack.setVisibility(View.GONE);
            txtReset.setVisibility(View.GONE);
            rlPremium.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
            rlPremium.setVisibility(View.GONE);
            txtReset.setVisibility(View.VISIBLE);
        }

        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the shop does not finish this screen. onResume runs checkPurchase on
                // return, so a completed purchase unlocks the controls.
                Intent iShop = new Intent(ColorBlendActivity.this, ShopActivity.class);
                startActivity(iShop);
            }
        });

        seekLayoutHighlights = (RelativeLayout)findViewById(R.id.seekLayoutHighlights);
        seekLayoutMidtones = (RelativeLayout)findViewById(R.id.seekLayoutMidtones);
        seekLayoutShadows = (RelativeLayout)findViewById(R.id.seekLayoutShadows);
        btnHighlights = (Button)findViewById(R.id.btnHighlights);
        btnMidtones = (Button)findViewById(R.id.btnMidtones);
        btnShadows = (Button)findViewById(R.id.btnShadows);

        // Highlights is the panel shown first, so its tab starts in the selected color.
        btnHighlights.setTextColor(Color.parseColor("#FBE870"));

        // This view drives the before/after compare: holding it shows the unedited bitmap, and
        // releasing restores the edit.
        mTouch = findViewById(R.id.touch);
        mTouch.setOnLongClickListener(compareHoldListener);
        mTouch.setOnTouchListener(compareTouchListener);

        // The listeners are attached further down, so these setProgress calls only move the
        // thumbs; they neither touch the filter nor run the effects again.
        seekHRed.setProgress(Constants.CBH_R);
        seekHGreen.setProgress(Constants.CBH_G);
        seekHBlue.setProgress(Constants.CBH_B);

        seekMRed.setProgress(Constants.CBM_R);
        seekMGreen.setProgress(Constants.CBM_G);
        seekMBlue.setProgress(Constants.CBM_B);

        seekSRed.setProgress(Constants.CBS_R);
        seekSGreen.setProgress(Constants.CBS_G);
        seekSBlue.setProgress(Constants.CBS_B);

        valueHR.setText("" + Constants.CBH_R);
        valueHG.setText("" + Constants.CBH_G);
        valueHB.setText("" + Constants.CBH_B);

        valueMR.setText("" + Constants.CBM_R);
        valueMG.setText("" + Constants.CBM_G);
        valueMB.setText("" + Constants.CBM_B);

        valueSR.setText("" + Constants.CBS_R);
        valueSG.setText("" + Constants.CBS_G);
        valueSB.setText("" + Constants.CBS_B);

        // restore the filter points so moving one slider keeps the other channels
        pointHRed = (float) Constants.CBH_R / 200f;
        pointHGreen = (float) Constants.CBH_G / 200f;
        pointHBlue = (float) Constants.CBH_B / 200f;
        pointMRed = (float) Constants.CBM_R / 200f;
        pointMGreen = (float) Constants.CBM_G / 200f;
        pointMBlue = (float) Constants.CBM_B / 200f;
        pointSRed = (float) Constants.CBS_R / 200f;
        pointSGreen = (float) Constants.CBS_G / 200f;
        pointSBlue = (float) Constants.CBS_B / 200f;

        // Created once and kept across visits so earlier settings persist. It must exist before
        // any listener below runs, because every listener dereferences it.
        if(Constants.colorBalanceFilter == null) {
            Constants.colorBalanceFilter = new GPUImageColorBalanceFilter();
        }

        // Zeroes the stored values and swaps in a fresh filter before moving the sliders, so the
        // listener callbacks write zeros into the new filter. setProgress fires onProgressChanged
        // only for sliders whose value actually changes.
        txtReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.CBH_R = 0; Constants.CBH_G = 0; Constants.CBH_B = 0;
                Constants.CBM_R = 0; Constants.CBM_G = 0; Constants.CBM_B = 0;
                Constants.CBS_R = 0; Constants.CBS_G = 0; Constants.CBS_B = 0;

                Constants.colorBalanceFilter = new GPUImageColorBalanceFilter();

                valueHR.setText("0");
                valueHG.setText("0");
                valueHB.setText("0");

                valueMR.setText("0");
                valueMG.setText("0");
                valueMB.setText("0");

                valueSR.setText("0");
                valueSG.setText("0");
                valueSB.setText("0");

                seekHRed.setProgress(0);
                seekHGreen.setProgress(0);
                seekHBlue.setProgress(0);

                seekMRed.setProgress(0);
                seekMGreen.setProgress(0);
                seekMBlue.setProgress(0);

                seekSRed.setProgress(0);
                seekSGreen.setProgress(0);
                seekSBlue.setProgress(0);

                // This explicit reapply covers the case where every slider was already 0 and no
                // callback fired.
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back keeps "CB" in Constants.Effects, and it is only visible to users who have
                // purchased.
                finish();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close discards the effect by removing its key before finishing.
                // Constants.colorBalanceFilter and the stored slider values are left as they are.
                Constants.Effects.remove("CB");
                finish();
            }
        });

        btnHighlights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab's text goes to #FBE870 and the other two go to #FFFFFF; the
                // other two tab handlers follow the same rule.
                btnHighlights.setTextColor(Color.parseColor("#FBE870"));
                btnMidtones.setTextColor(Color.parseColor("#FFFFFF"));
                btnShadows.setTextColor(Color.parseColor("#FFFFFF"));

                hideAll();
                seekLayoutHighlights.setVisibility(View.VISIBLE);
            }
        });

        btnMidtones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnMidtones.setTextColor(Color.parseColor("#FBE870"));
                btnHighlights.setTextColor(Color.parseColor("#FFFFFF"));
                btnShadows.setTextColor(Color.parseColor("#FFFFFF"));

                hideAll();
                seekLayoutMidtones.setVisibility(View.VISIBLE);
            }
        });

        btnShadows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnShadows.setTextColor(Color.parseColor("#FBE870"));
                btnHighlights.setTextColor(Color.parseColor("#FFFFFF"));
                btnMidtones.setTextColor(Color.parseColor("#FFFFFF"));

                hideAll();
                seekLayoutShadows.setVisibility(View.VISIBLE);
            }
        });

        // The initial panel matches the Highlights tab colored above.
        hideAll();
        seekLayoutHighlights.setVisibility(View.VISIBLE);

        seekHRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Stored first so the value survives reopening and reset. For example, progress
                // 100 gives pointHRed 0.5f, and the array sent is {0.5f, pointHGreen, pointHBlue},
                // with the other two kept from earlier moves.
                Constants.CBH_R = progress;
                pointHRed = (float) progress / 200f;
                Constants.colorBalanceFilter.setHighlights(new float[]{pointHRed,pointHGreen,pointHBlue});

                // Renders again on every progress tick, including programmatic changes made by
                // reset.
                prepareGroup();
                valueHR.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekHGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Constants.CBH_G = progress;
                pointHGreen = (float) progress / 200f;
                Constants.colorBalanceFilter.setHighlights(new float[]{pointHRed,pointHGreen,pointHBlue});

                prepareGroup();
                valueHG.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekHBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Constants.CBH_B = progress;
                pointHBlue = (float) progress / 200f;
                Constants.colorBalanceFilter.setHighlights(new float[]{pointHRed,pointHGreen,pointHBlue});

                prepareGroup();
                valueHB.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekMRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Constants.CBM_R = progress;
                pointMRed = (float) progress / 200f;
                // The midtone sliders follow the same pattern and feed setMidtones.
                Constants.colorBalanceFilter.setMidtones(new float[]{pointMRed,pointMGreen,pointMBlue});

                prepareGroup();
                valueMR.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekMGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Constants.CBM_G = progress;
                pointMGreen = (float) progress / 200f;
                Constants.colorBalanceFilter.setMidtones(new float[]{pointMRed,pointMGreen,pointMBlue});

                prepareGroup();
                valueMG.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekMBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Constants.CBM_B = progress;
                pointMBlue = (float) progress / 200f;
                Constants.colorBalanceFilter.setMidtones(new float[]{pointMRed,pointMGreen,pointMBlue});

                prepareGroup();
                valueMB.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekSRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Constants.CBS_R = progress;
                pointSRed = (float) progress / 200f;
                // The shadow sliders feed the library's setShowdows method with the S-channel
                // floats.
                Constants.colorBalanceFilter.setShowdows(new float[]{pointSRed,pointSGreen,pointSBlue});

                prepareGroup();
                valueSR.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekSGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Constants.CBS_G = progress;
                pointSGreen = (float) progress / 200f;
                Constants.colorBalanceFilter.setShowdows(new float[]{pointSRed,pointSGreen,pointSBlue});

                prepareGroup();
                valueSG.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekSBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Constants.CBS_B = progress;
                pointSBlue = (float) progress / 200f;
                Constants.colorBalanceFilter.setShowdows(new float[]{pointSRed,pointSGreen,pointSBlue});

                prepareGroup();
                valueSB.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Hides all three slider panels; callers then show the one that matches the chosen tab.
     */
    private void hideAll() {
        seekLayoutHighlights.setVisibility(View.GONE);
        seekLayoutMidtones.setVisibility(View.GONE);
        seekLayoutShadows.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private GPUImage mImageView;
    GPUImageFilterGroup mGroup = new GPUImageFilterGroup();

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume the effect is registered again and the preview rebuilt.
        prepareGroup();
        prepareGroup();

        // The purchase UI is refreshed in case the shop changed the flag while this screen was in
        // the background.
        checkPurchase();

    }

    /**
     * Adds "CB" to Constants.Effects only when absent, so repeated slider ticks never add
     * duplicate keys. It then calls Constants.applyEffects() and loads Constants.TempBitmap into
     * the preview.
     */
    private void prepareGroup() {
        if(!Constants.Effects.contains("CB"))
            Constants.Effects.add("CB");

        Constants.applyEffects();
        mImageView.setImage(Constants.TempBitmap);
    }

    @Override
    public void onBackPressed() {
        // Reads the preference again rather than the cached field. For users who have not
        // purchased, the system back key drops the effect just as close does; purchased users keep
        // it.
        if(!sharedPreferences.getBoolean("IS_PURCHASED_ALL", false))
            Constants.Effects.remove("CB");
        super.onBackPressed();
    }

    /**
     * Uses the same visibility rules as onCreate and runs from onResume, so the controls follow
     * the current preference value.
     */
    public void checkPurchase() {
        isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL", false);
        if(!isPurchasedAll) {
            btnBack.setVisibility(View.GONE);
            txtReset.setVisibility(View.GONE);
            rlPremium.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
            rlPremium.setVisibility(View.GONE);
            txtReset.setVisibility(View.VISIBLE);
        }
    }

    private View mTouch;

    /**
     * Set by the long-click listener and cleared on release, so a plain tap does not trigger a
     * render.
     */
    private boolean isLongPressed = false;

    /**
     * Long click listener.
     */
    private View.OnLongClickListener compareHoldListener = new View.OnLongClickListener() {
        // Shows Constants.mBitmap in the preview while the view is held; returning true marks the
        // long click as consumed.
        @Override
        public boolean onLongClick(View view) {
            mImageView.setImage(Constants.mBitmap);
            isLongPressed = true;

            return true;
        }
    };

    /**
     * Touch listener.
     */
    private View.OnTouchListener compareTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // let the view handle the event itself so long-click detection keeps working
            view.onTouchEvent(motionEvent);

            // release
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Only a release that ends a long press restores the edited preview through
                // prepareGroup, which applies the effects again and reloads Constants.TempBitmap.
                if(isLongPressed) {
                    prepareGroup();
                    isLongPressed = false;
                }

            }

            // Returning false leaves the event unconsumed by this listener.
            return false;
        }
    };

}
