/*
 * Lets the user adjust a photo with seven sliders, each tied to one GPUImage filter on a
 * GPUImageView that shows the bitmap held in Constants.mBitmap. Every progress change builds a new
 * filter from the slider value and sets it on the view. That replaces the previous filter, so only
 * the adjustment from the last slider moved is shown, not a stack of all seven. Each slider has a
 * neutral position: 50 for brightness and 100 for the rest. Reaching that point vibrates the
 * device briefly, and releasing within three steps of it snaps the slider back to exactly that
 * point.
 */
package com.ralvalin.wooho.photoplay;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.SeekBar;

import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.utils.Slider;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class EffectsActivity extends AppCompatActivity {

    GPUImageView mImageView;
    /**
     * Slider takes a SeekBar.OnSeekBarChangeListener, so all seven are driven through the same
     * three SeekBar callbacks set up in onCreate.
     */
    Slider seekBrightness,seekContrast,seekExposure,seekSaturation,seekSharpen,seekShadow,seekHighlights;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effects);

        mImageView = (GPUImageView)findViewById(R.id.image);
        seekBrightness = (Slider) findViewById(R.id.seekBrightness);
        seekContrast = (Slider)findViewById(R.id.seekContrast);
        seekExposure = (Slider)findViewById(R.id.seekExposure);
        seekSaturation = (Slider)findViewById(R.id.seekSaturation);
        seekSharpen = (Slider)findViewById(R.id.seekSharpen);
        seekShadow = (Slider)findViewById(R.id.seekShadow);
        seekHighlights = (Slider)findViewById(R.id.seekHighlights);

        // The image is loaded once at creation; every filter set later by the listeners is applied
        // to this bitmap.
        mImageView.setImage(Constants.mBitmap);

        //---------------------Brightness---------------------
        seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                // Fires whenever progress lands on 50. That happens when dragging through it and
                // also after the snap in onStopTrackingTouch, so the buzz marks the neutral point
                // either way.
                if(progress==50){
                    VibrateDevice();
                }

                // Each step is 0.01 of brightness around the neutral point: progress 50 gives 0
                // (unchanged), 70 gives 0.2 and 30 gives -0.2.
                float alpha = (float)(progress-50)/100f;
                Log.e("photo","-----------------------------Alpha: "+alpha);
                // A fresh filter on each call replaces whatever filter the view had, so moving
                // this slider drops any contrast, exposure or other adjustment shown before.
                mImageView.setFilter(new GPUImageBrightnessFilter(alpha));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int seek=seekBar.getProgress();
                // Releasing anywhere from 47 to 53 counts as neutral. If the value changes,
                // setProgress(50) makes onProgressChanged run again, which resets brightness to 0
                // and vibrates.
                if((seek<=53)&&(seek>=47)){
                    seekBar.setProgress(50);
                }

            }
        });
        //----------------------------------------------------

        //--------------------Contrast------------------------

        seekContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if(progress==100){
                    VibrateDevice();
                }

                // Contrast is progress/100: the neutral 100 gives 1.0 (unchanged), 150 gives 1.5
                // and 0 gives 0.
                float alpha = (float)progress/100f;
                Log.e("photo","-----------------------------Alpha: "+alpha);
                mImageView.setFilter(new GPUImageContrastFilter(alpha));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int seek=seekBar.getProgress();
                // The same snap as brightness, but the window is 97 to 103 around the neutral 100.
                if((seek<=103)&&(seek>=97)){
                    seekBar.setProgress(100);
                }

            }
        });
        //----------------------------------------------------

        //-----------------------Saturation-------------------

        seekSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if(progress==100){
                    VibrateDevice();
                }

                // Saturation is progress/100: 100 keeps the colours as they are, 0 removes colour
                // and 150 gives 1.5.
                float alpha = (float)progress/100f;
                Log.e("photo","-----------------------------Alpha: "+alpha);

                mImageView.setFilter(new GPUImageSaturationFilter(alpha));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int seek=seekBar.getProgress();
                if((seek<=103)&&(seek>=97)){
                    seekBar.setProgress(100);
                }
            }
        });
        //------------------------------------------------

        //--------------------Exposure---------------------

        seekExposure.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress==100){
                    VibrateDevice();
                }
                // The subtraction is done in int and the division in float, so one step is 0.02:
                // 100 gives exposure 0, 150 gives 1.0 and 50 gives -1.0.
                float alpha = (progress-100)/50f;
                Log.e("photo","-----------------------------Alpha: "+alpha);
                mImageView.setFilter(new GPUImageExposureFilter(alpha));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int seek=seekBar.getProgress();
                if((seek<=103)&&(seek>=97)){
                    seekBar.setProgress(100);
                }
            }
        });
        //------------------------------------------------

        //--------------------Sharpen---------------------

        seekSharpen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress==100){
                    VibrateDevice();
                }
                // Sharpness is centred on 100 with 80 steps per unit: 100 gives 0, 180 gives 1.0
                // and 20 gives -1.0.
                float alpha = (progress-100)/80f;
                Log.e("photo","-----------------------------Alpha: "+alpha);
                mImageView.setFilter(new GPUImageSharpenFilter(alpha));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


                int seek=seekBar.getProgress();
                if((seek<=103)&&(seek>=97)){
                    seekBar.setProgress(100);
                }

            }
        });
        //------------------------------------------------

        //--------------------Shadow----------------------

        seekShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress==100){
                    VibrateDevice();
                }
                // Only the shadow term follows this slider: 100 gives 0 and 150 gives 0.5.
                float alpha = (progress-100)/100f;
                Log.e("photo","-----------------------------Alpha: "+alpha);
                // Shadows and highlights use the same filter class, but each slider builds its own
                // instance. Moving this one resets highlights to the fixed 1f passed here.
                mImageView.setFilter(new GPUImageHighlightShadowFilter(alpha,1f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


                int seek=seekBar.getProgress();
                if((seek<=103)&&(seek>=97)){
                    seekBar.setProgress(100);
                }


            }
        });
        //-----------------------------------------------

        //-------------------Highlights------------------

        seekHighlights.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress==100){
                    VibrateDevice();
                }
                // Highlights is progress/100: 100 gives 1.0 and 50 gives 0.5.
                float alpha = progress/100f;
                Log.e("photo","-----------------------------Alpha: "+alpha);
                // Shadows is held at 0f here, so any value set with the shadow slider is replaced.
                mImageView.setFilter(new GPUImageHighlightShadowFilter(0f,alpha));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


                int seek=seekBar.getProgress();
                if((seek<=103)&&(seek>=97)){
                    seekBar.setProgress(100);
                }


            }
        });
        //-----------------------------------------------

    }

    /**
     * Buzzes for 35 ms. The hasVibrator check skips the call on devices without a vibration motor.
     */
    private void VibrateDevice() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(35);
        }
    }


}
