/*
 * Three sliders each write their value into a static field of Constants and set the matching
 * channel factor on the shared Constants.rgbFilter. prepareGroup then registers "RGB" in
 * Constants.Effects, reruns Constants.applyEffects and gives the surface Constants.TempBitmap
 * again. On the next visit the stored values rebuild the sliders and labels. Reset puts every
 * value back to zero and renders again. Back leaves all shared state as it is.
 */
package com.ralvalin.wooho.photoplay;

import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.utils.Slider;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/**
 * Red, green and blue sliders, in the shape of ColorBlendActivity: each scales its channel
 * through the shared Constants.rgbFilter and shows the result.
 */
public class RGBActivity extends AppCompatActivity {

    /**
     * No filter is set on this GPUImage here; it only shows whichever bitmap is passed to
     * setImage.
     */
    private GPUImage mImageView;
    SeekBar seekRed, seekGreen, seekBlue;
    TextView valueR, valueG, valueB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_rgb);

        mImageView = new GPUImage(this);
        mImageView.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surface_view));
        mImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        // Shows the picture with the effects as they stand before any slider moves.
        mImageView.setImage(Constants.TempBitmap);

        seekRed = (Slider) findViewById(R.id.seekRed);
        seekGreen = (Slider) findViewById(R.id.seekGreen);
        seekBlue = (Slider) findViewById(R.id.seekBlue);

        valueR = (TextView) findViewById(R.id.valueR);
        valueG = (TextView) findViewById(R.id.valueG);
        valueB = (TextView) findViewById(R.id.valueB);

        // Set before the listeners are attached, so restoring the stored values does not
        // reapply the effect.
        seekRed.setProgress(Constants.RGB_R);
        seekGreen.setProgress(Constants.RGB_G);
        seekBlue.setProgress(Constants.RGB_B);

        // The labels are set by hand because setProgress above ran before any listener could
        // update them.
        valueR.setText("" + Constants.RGB_R);
        valueG.setText("" + Constants.RGB_G);
        valueB.setText("" + Constants.RGB_B);

        // Created once and kept in Constants, so the settings of an earlier visit stay in effect.
        if (Constants.rgbFilter == null) {
            Constants.rgbFilter = new GPUImageRGBFilter();
        }

        findViewById(R.id.btnReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero is the neutral value, because the listeners map progress 0 to a factor of
                // 1.0.
                Constants.RGB_R = 0; Constants.RGB_G = 0; Constants.RGB_B = 0;
                // Replacing the object drops the three channel factors the sliders had set on the
                // old one.
                Constants.rgbFilter = new GPUImageRGBFilter();

                valueR.setText("0");
                valueG.setText("0");
                valueB.setText("0");

                // The listeners are attached by now, so each call that changes a value runs
                // onProgressChanged, which puts "RGB" back into Constants.Effects through
                // prepareGroup.
                seekRed.setProgress(0);
                seekGreen.setProgress(0);
                seekBlue.setProgress(0);

                // Renders once more so the picture is refreshed even when no slider value changed.
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        });

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back keeps both the effect and the slider values.
                finish();
            }
        });

        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close drops the effect; the stored slider values stay.
                Constants.Effects.remove("RGB");
                finish();
            }
        });

        // Progress 0 leaves a channel as it is (factor 1.0) and 100 doubles it.
        seekRed.setOnSeekBarChangeListener(new Listener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Constants.RGB_R = progress;
                // Example: progress 40 gives 1 + 40 / 100f = 1.4; the float literal keeps the
                // division from truncating to 0.
                Constants.rgbFilter.setRed(1 + progress / 100f);

                // Runs on every progress step of a drag, and each step reapplies the whole effect
                // list.
                prepareGroup();
                valueR.setText(progress + "");
            }
        });

        seekGreen.setOnSeekBarChangeListener(new Listener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Constants.RGB_G = progress;
                Constants.rgbFilter.setGreen(1 + progress / 100f);

                prepareGroup();
                valueG.setText(progress + "");
            }
        });

        seekBlue.setOnSeekBarChangeListener(new Listener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Constants.RGB_B = progress;
                Constants.rgbFilter.setBlue(1 + progress / 100f);

                prepareGroup();
                valueB.setText(progress + "");
            }
        });
    }

    /**
     * Adds "RGB" to the effects at most once, reapplies the effect list and shows
     * Constants.TempBitmap on the surface.
     */
    private void prepareGroup() {
        // The contains check stops the list from gaining a duplicate "RGB" each time a slider
        // moves.
        if (!Constants.Effects.contains("RGB"))
            Constants.Effects.add("RGB");

        Constants.applyEffects();
        // The surface gets Constants.TempBitmap again after the effects run, so it shows what that
        // field holds now.
        mImageView.setImage(Constants.TempBitmap);
    }

    /**
     * The touch-tracking callbacks are left empty here, so each slider's anonymous listener only
     * has to supply onProgressChanged.
     */
    private abstract static class Listener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
