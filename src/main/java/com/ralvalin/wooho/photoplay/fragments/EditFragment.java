/*
 * Provides eight image-adjustment sliders whose values live in static fields of Constants, so
 * positions survive the view being rebuilt. On creation the sliders and their labels are restored
 * from those fields, and only then are listeners attached. Each slider move stores its value, adds
 * its effect name to Constants.Effects, calls Constants.applyEffects() and hands
 * Constants.TempBitmap to the GPUImage preview. Releasing a slider within three steps of its
 * neutral point snaps it back there and removes its name from the list. The host's reset label
 * restores every field to neutral and re-renders once.
 */
package com.ralvalin.wooho.photoplay.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralvalin.wooho.photoplay.R;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.utils.Slider;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class EditFragment extends Fragment {
    /**
     * Preview target; every listener ends by passing Constants.TempBitmap to it, so it must be set
     * before any slider moves.
     */
    GPUImage mImageView;
    Bitmap mBitmap;
    Bitmap filteredImage;
    TextView txtBrightness, txtContrast, txtExposure, txtSaturation, txtTemparature, txtHighlights, txtShadows, txtSharpness;
    /**
     * Belongs to the host's layout, not this fragment's view; onCreateView only attaches the reset
     * click handler to it.
     */
    TextView txtReset;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * onCreateView dereferences mImageView and txtReset, so the fragment is expected to come from
     * this constructor. The bitmap field is filled from Constants.TempBitmap, the same bitmap the
     * listeners render.
     */
    public EditFragment(GPUImage mImageView, Bitmap mBitmap, TextView txtReset) {
        this.mImageView = mImageView;
        this.mBitmap = Constants.TempBitmap;
        this.txtReset = txtReset;
    }

    public EditFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_fragment, container, false);
        // The instance is shared by the listeners below, which log under the event name
        // "edit_fragment".
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        Slider seekBrightness = (Slider) view.findViewById(R.id.seekBrightness);
        Slider seekContrast = (Slider) view.findViewById(R.id.seekContrast);
        Slider seekSatur = (Slider) view.findViewById(R.id.seekSatur);
        Slider seekSharp = (Slider) view.findViewById(R.id.seekSharpeness);
        Slider seekExpo = (Slider) view.findViewById(R.id.seekExposure);
        Slider seekHigh = (Slider) view.findViewById(R.id.seekHighlights);
        Slider seekShadow = (Slider) view.findViewById(R.id.seekShadows);
        Slider seekTemp = (Slider) view.findViewById(R.id.seekTempretaure);

        txtBrightness = (TextView) view.findViewById(R.id.txtBrightness);
        txtContrast = (TextView) view.findViewById(R.id.txtContrast);
        txtSaturation = (TextView) view.findViewById(R.id.txtSaturation);
        txtExposure = (TextView) view.findViewById(R.id.txtExposure);
        txtTemparature = (TextView) view.findViewById(R.id.txtTempreture);
        txtHighlights = (TextView) view.findViewById(R.id.txtHighlights);
        txtShadows = (TextView) view.findViewById(R.id.txtShadows);
        txtSharpness = (TextView) view.findViewById(R.id.txtSharpness);

        // These positions are set before any listener is attached, so restoring the view causes no
        // re-render, vibration or change to Constants.Effects. Brightness is stored halved and
        // shadows as an offset, so both are converted back to slider positions here.
        seekBrightness.setProgress(Constants.prcsBrightness * 2);
        seekContrast.setProgress(Constants.prcsContrast);
        seekSatur.setProgress(Constants.prcsSaturation);
        seekExpo.setProgress(Constants.prcsExposure);
        seekTemp.setProgress(Constants.prcsTemparature);
        seekHigh.setProgress(Constants.prcsHighlights);
        seekShadow.setProgress(Constants.prcsShadows + 100);
        seekSharp.setProgress(Constants.prcsSharpness);
        // Labels show the offset from neutral. Brightness is neutral at 50, so progress 20 shows
        // "-30". The others are neutral at 100, so progress 130 shows "30". Constants keeps
        // brightness as half the progress (neutral 25) and shadows as the offset (neutral 0).
        txtBrightness.setText("" + (Constants.prcsBrightness * 2 - 50));
        txtContrast.setText("" + (Constants.prcsContrast - 100));
        txtSaturation.setText("" + (Constants.prcsSaturation - 100));
        txtTemparature.setText("" + (Constants.prcsTemparature - 100));
        txtExposure.setText("" + (Constants.prcsExposure - 100));
        txtShadows.setText("" + Constants.prcsShadows);
        txtHighlights.setText("" + (Constants.prcsHighlights - 100));
        txtTemparature.setText("" + (Constants.prcsTemparature - 100));
        txtSharpness.setText("" + (Constants.prcsSharpness - 100));

        seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Gives a short haptic tick exactly when the slider passes its neutral position,
                // so the user can feel it.
                if (progress == 50) {
                    Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    if (v.hasVibrator()) {
                        v.vibrate(30);
                    }
                }
                // Progress 50 is neutral, so a slider at 80 shows "30" and one at 10 shows "-40".
                txtBrightness.setText("" + (progress - 50));
                // Integer halving loses odd positions: progress 37 stores 18, and the next
                // onCreateView restores the slider to 36.
                Constants.prcsBrightness = seekBar.getProgress() / 2;
                // The contains check keeps each effect name in the list at most once, however many
                // change events arrive during a drag.
                if (!Constants.Effects.contains("Brightness")) {
                    Constants.Effects.add("Brightness");
                }
                // The preview is updated only after applyEffects returns, so it shows
                // Constants.TempBitmap as it stands once the new value has been stored.
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The key and the value are the same string, and they name which slider was
                // released.
                Bundle bundle = new Bundle();
                bundle.putString("change_brightness", "change_brightness");
                firebaseAnalytics.logEvent("edit_fragment", bundle);
                Log.e("PHOTO", "SWAP");
                int progress = seekBar.getProgress();
                // Snap to the neutral value when released close to it
                if (progress <= 53 && progress >= 47) {
                    // SeekBar.setProgress calls onProgressChanged synchronously when the value
                    // changes. That call stores the neutral value, re-adds the name and renders
                    // before the removal below runs.
                    seekBar.setProgress(50);
                    // Removing the name after the snap leaves the effect out of Constants.Effects
                    // until the slider is moved again.
                    if (Constants.Effects.contains("Brightness")) {
                        Constants.Effects.remove("Brightness");
                    }
                }
            }
        });

        seekContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Contrast and the sliders below are neutral at 100 and store the raw progress, so
                // 100 stored means no change.
                if (progress == 100) {
                    Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    if (v.hasVibrator()) {
                        v.vibrate(30);
                    }
                }
                txtContrast.setText("" + (progress - 100));
                Constants.prcsContrast = seekBar.getProgress();
                if (!Constants.Effects.contains("Contrast")) {
                    Constants.Effects.add("Contrast");
                }
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                Bundle bundle = new Bundle();
                bundle.putString("change_contrast", "change_contrast");
                firebaseAnalytics.logEvent("edit_fragment", bundle);
                int progress = seekBar.getProgress();
                // Window 97..103 around neutral 100. For example, a release at 102 snaps to 100
                // and drops the effect name, while a release at 104 keeps both.
                if (progress <= 103 && progress >= 97) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Contrast")) {
                        Constants.Effects.remove("Contrast");
                    }
                }
            }
        });

        seekSatur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 100) {
                    Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    if (v.hasVibrator()) {
                        v.vibrate(30);
                    }
                }
                txtSaturation.setText("" + (progress - 100));
                // The value is read from seekBar.getProgress(), which matches the progress
                // argument inside this callback.
                Constants.prcsSaturation = seekBar.getProgress();
                if (!Constants.Effects.contains("Saturation")) {
                    Constants.Effects.add("Saturation");
                }
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                Bundle bundle = new Bundle();
                bundle.putString("change_saturation", "change_saturation");
                firebaseAnalytics.logEvent("edit_fragment", bundle);
                int progress = seekBar.getProgress();

                if (progress <= 103 && progress >= 97) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Saturation")) {
                        Constants.Effects.remove("Saturation");
                    }
                }
            }
        });


        seekTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 100) {
                    Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    if (v.hasVibrator()) {
                        v.vibrate(30);
                    }
                }
                txtTemparature.setText("" + (progress - 100));
                Constants.prcsTemparature = seekBar.getProgress();
                // The effect name must be the same string in the add here and in the remove on
                // release, or the name would stay in the list after a snap.
                if (!Constants.Effects.contains("Temparature")){
                    Constants.Effects.add("Temparature");
                }
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Bundle bundle = new Bundle();
                bundle.putString("change_temprature", "change_temprature");
                firebaseAnalytics.logEvent("edit_fragment", bundle);
                int progress = seekBar.getProgress();
                // The same 97..103 snap as the other sliders, after the release has been logged.
                if (progress <= 103 && progress >= 97) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Temparature")){
                        Constants.Effects.remove("Temparature");
                    }
                }
            }
        });
        seekExpo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 100) {
                    Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    if (v.hasVibrator()) {
                        v.vibrate(30);
                    }
                }
                txtExposure.setText("" + (progress - 100));
                Constants.prcsExposure = seekBar.getProgress();
               // Same dedup-then-render sequence as the other sliders, with the effect name
               // "Exposure".
               if (!Constants.Effects.contains("Exposure")){
                   Constants.Effects.add("Exposure");
               }
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Bundle bundle = new Bundle();
                bundle.putString("change_exposure", "change_exposure");
                firebaseAnalytics.logEvent("edit_fragment", bundle);
                int progress = seekBar.getProgress();
                if (progress <= 103 && progress >= 97) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Exposure")){
                        Constants.Effects.remove("Exposure");
                    }
                }
            }
        });

        seekSharp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 100) {
                    // Uses the shared helper, which vibrates for 35 ms instead of the 30 ms used
                    // by the inline checks above.
                    VibrateDevice();
                }
                txtSharpness.setText("" + (progress - 100));
                // The name "Shaprness" must match the one removed on release, character for
                // character.
                if (!Constants.Effects.contains("Shaprness")) {
                    Constants.Effects.add("Shaprness");
                }
                // Stored raw, so the value restores directly as the slider position and the label
                // is progress minus 100.
                Constants.prcsSharpness = progress;
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // This release path logs no analytics event and only performs the neutral snap.
                int progress = seekBar.getProgress();
                if (progress <= 103 && progress >= 97) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Shaprness")) {
                        Constants.Effects.remove("Shaprness");
                    }
                }
            }
        });

        seekShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 100) {
                    VibrateDevice();
                }
                // Shadows are shown and stored as the same offset. For example, progress 70 shows
                // "-30" and stores -30, which onCreateView turns back into position 70.
                txtShadows.setText("" + (progress - 100));
                if (!Constants.Effects.contains("Shadows")) {
                    Constants.Effects.add("Shadows");
                }
                // This offset form is why the reset handler writes 0 rather than 100 for shadows.
                Constants.prcsShadows = progress - 100;
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int progress = seekBar.getProgress();
                if (progress <= 103 && progress >= 97) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Shadows")) {
                        Constants.Effects.remove("Shadows");
                    }
                }
            }
        });

        seekHigh.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 100) {
                    VibrateDevice();
                }
                txtHighlights.setText("" + (progress - 100));
                if (!Constants.Effects.contains("Highlight")) {
                    Constants.Effects.add("Highlight");
                }
                // Stored raw like contrast. The list entry is named "Highlight", and the release
                // handler removes that same string.
                Constants.prcsHighlights = progress;
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int progress = seekBar.getProgress();
                // Snapping back to 100 drops "Highlight" from Constants.Effects after the
                // synchronous re-render triggered by setProgress.
                if (progress <= 103 && progress >= 97) {
                    seekBar.setProgress(100);
                    if (Constants.Effects.contains("Highlight")) {
                        Constants.Effects.remove("Highlight");
                    }
                }
            }
        });


        // The handler is registered on the host-owned label, so it stays active for as long as
        // that label exists, even beyond this view.
        txtReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("reset_clicked", "reset_clicked");
                firebaseAnalytics.logEvent("edit_fragment", bundle);
                // The fields are written before the sliders are moved. Any onProgressChanged
                // triggered below then writes back these same neutral values (brightness 50/2 =
                // 25, shadows 100-100 = 0).
                Constants.prcsBrightness = 25;
                Constants.prcsContrast = 100;
                Constants.prcsSaturation = 100;
                Constants.prcsExposure = 100;
                Constants.prcsTemparature = 100;
                Constants.prcsSharpness = 100;
                Constants.prcsHighlights = 100;
                Constants.prcsShadows = 0;
                // Each setProgress that changes a slider runs that slider's onProgressChanged.
                // That call vibrates at neutral, adds the effect name to Constants.Effects and
                // renders. Sliders already at neutral fire no callback.
                seekBrightness.setProgress(Constants.prcsBrightness * 2);
                seekContrast.setProgress(Constants.prcsContrast);
                seekSatur.setProgress(Constants.prcsSaturation);
                seekExpo.setProgress(Constants.prcsExposure);
                seekTemp.setProgress(Constants.prcsTemparature);
                seekSharp.setProgress(Constants.prcsSharpness);
                seekHigh.setProgress(Constants.prcsHighlights);
                seekShadow.setProgress(Constants.prcsShadows + 100);
                // Labels are rewritten from the fields, so every one reads "0" after a reset.
                txtBrightness.setText("" + (Constants.prcsBrightness * 2 - 50));
                txtContrast.setText("" + (Constants.prcsContrast - 100));
                txtSaturation.setText("" + (Constants.prcsSaturation - 100));
                txtTemparature.setText("" + (Constants.prcsTemparature - 100));
                txtExposure.setText("" + (Constants.prcsExposure - 100));
                txtShadows.setText("" + Constants.prcsShadows);
                txtSharpness.setText("" + (Constants.prcsSharpness - 100));
                txtHighlights.setText("" + (Constants.prcsHighlights - 100));
                // A final render covers the case where no slider changed position and so no
                // listener rendered.
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        });

        return view;
    }

    /**
     * Looks up the vibrator service through getActivity() on each call. The hasVibrator guard
     * skips devices without vibration hardware.
     */
    private void VibrateDevice() {
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (v.hasVibrator()) {
            v.vibrate(35);
        }
    }

}
