/*
 * Previews a levels adjustment of the shared bitmap Constants.mBitmap, drawn by GPUImage into a
 * GLSurfaceView. Five sliders each set one of pointMin, pointMid, pointMax, pointMinOut and
 * pointMaxOut. Every change passes all five values to a single setMin call and reapplies the
 * filter. The channel buttons show one slider panel at a time through hideAll, which also swaps in
 * a fresh filter. Only the all-channels button is visible, because the red, green and blue buttons
 * are hidden at start.
 */
package com.ralvalin.wooho.photoplay;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.utils.Slider;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;

public class LevelsFilterActivity extends AppCompatActivity {
    RelativeLayout seekLayoutRed;
    RelativeLayout seekLayoutGreen;
    RelativeLayout seekLayoutBlue;
    RelativeLayout seekLayoutAll;
    private GPUImage mImageView;
    SeekBar seekMax, seekMin, seekMid, seekMinOut, seekMaxOut;
    SeekBar seekRRed, seekRGreen, seekRBlue, seekRAll;
    SeekBar seekGRed, seekGGreen, seekGBlue, seekGAll;
    SeekBar seekBRed, seekBGreen, seekBBlue, seekBAll;

    Button btnRed, btnGreen, btnBlue, btnAll;
    /**
     * Replaced by hideAll each time a panel is switched, so it holds only the values set since the
     * last switch.
     */
    GPUImageLevelsFilter levelsFilter;
    /**
     * Mid starts at 1 and the output range at 0 to 1; the input black and white points are on the
     * line with pointMin and pointMax.
     */
    float pointMid = 1f;
    float pointMinOut = 0.0f;
    float pointMaxOut = 1f;


    float pointRRed = 0.0f,pointRGreen= 0.0f,pointRBlue= 0.0f,pointRAll= 0.0f;
    float pointGRed = 0.0f,pointGGreen= 0.0f,pointGBlue= 0.0f,pointGAll= 0.0f;
    float pointBRed = 0.0f,pointBGreen= 0.0f,pointBBlue= 0.0f,pointBAll= 0.0f;
    /**
     * With pointMin 0 and pointMax 1, the five fields start at the values a new
     * GPUImageLevelsFilter is given.
     */
    float pointMin = 0.0f,pointAGreen= 0.0f,pointMax= 1f,pointAAll= 0.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels_filter);

        mImageView = new GPUImage(this);
        mImageView.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surface_view));
        mImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        // Constants.mBitmap must be set before this activity starts, because it is the only image
        // source.
        mImageView.setImage(Constants.mBitmap);


        // These are cast to Slider, so each id must be a Slider view in the layout. Only the min,
        // mid, max and two output sliders get listeners below.
        seekRRed = (Slider) findViewById(R.id.seekRRed);
        seekRGreen = (Slider) findViewById(R.id.seekRGreen);
        seekRBlue = (Slider) findViewById(R.id.seekRBlue);
        seekRAll = (Slider) findViewById(R.id.seekRAll);
        seekGRed = (Slider) findViewById(R.id.seekGRed);
        seekGGreen = (Slider) findViewById(R.id.seekGGreen);
        seekGBlue = (Slider) findViewById(R.id.seekGBlue);
        seekGAll = (Slider) findViewById(R.id.seekGAll);
        seekMin = (Slider) findViewById(R.id.seekMin);
        seekMid = (Slider) findViewById(R.id.seekMid);
        seekMax = (Slider) findViewById(R.id.seekMax);
        seekMinOut = (Slider) findViewById(R.id.seekMinOut);
        seekMaxOut = (Slider) findViewById(R.id.seekMaxOut);
        seekLayoutRed = (RelativeLayout) findViewById(R.id.seekLayoutRed);
        seekLayoutGreen = (RelativeLayout) findViewById(R.id.seekLayoutGreen);
        seekLayoutBlue = (RelativeLayout) findViewById(R.id.seekLayoutBlue);
        seekLayoutAll = (RelativeLayout) findViewById(R.id.seekLayoutAll);
        btnRed = (Button) findViewById(R.id.btnRed);
        btnGreen = (Button) findViewById(R.id.btnGreen);
        btnBlue = (Button) findViewById(R.id.btnBlue);
        btnAll = (Button) findViewById(R.id.btnAll);
        btnAll = (Button) findViewById(R.id.btnAll);

        // Replaced almost at once by the hideAll call further down.
        levelsFilter = new GPUImageLevelsFilter();

        // With these three hidden, nothing on this screen can open the red, green or blue panel.
        btnRed.setVisibility(View.GONE);
        btnGreen.setVisibility(View.GONE);
        btnBlue.setVisibility(View.GONE);

        btnRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAll();
                seekLayoutRed.setVisibility(View.VISIBLE);
            }
        });
        btnGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAll();
                seekLayoutGreen.setVisibility(View.VISIBLE);

            }
        });
        btnBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAll();
                seekLayoutBlue.setVisibility(View.VISIBLE);

            }
        });
        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAll();
                seekLayoutAll.setVisibility(View.VISIBLE);

            }
        });

     // Starts on the all-channels panel; this hideAll call also installs a fresh filter.
     hideAll();
        seekLayoutAll.setVisibility(View.VISIBLE);

        seekMin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Progress is read as hundredths, so a progress of 50 gives 0.5 and 0 gives 0.
                pointMin = i / 100.f;
                applyLevels();


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekMid.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // A progress of 100 gives 1.0, which matches the field's starting value.
                pointMid = i / 100.f;
                applyLevels();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekMax.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Example: a progress of 80 gives 0.8 as the input white point.
                pointMax= i / 100.f;
                applyLevels();


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekMinOut.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The output black point, in the same hundredths scale as the other sliders.
                pointMinOut = i / 100.f;

                Log.e("photo",""+i);

                applyLevels();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekMaxOut.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // A progress of 100 gives 1.0, the starting output white point.
                pointMaxOut = i / 100.f;
                applyLevels();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    // Input black, mid, white and output black, white of the one levels call for all channels
    private void applyLevels(){
        levelsFilter.setMin(pointMin, pointMid, pointMax, pointMinOut, pointMaxOut);
        // Setting the filter again after each change makes GPUImage redraw with the new values.
        mImageView.setFilter(levelsFilter);
    }

    // Resets the filter and hides every channel's slider panel
    private void hideAll(){
        // The new filter drops the slider values from the preview. The point fields keep them, so
        // the next slider move reapplies all five at once.
        levelsFilter = new GPUImageLevelsFilter();
        mImageView.setFilter(levelsFilter);

        seekLayoutRed.setVisibility(View.GONE);
        seekLayoutGreen.setVisibility(View.GONE);
        seekLayoutBlue.setVisibility(View.GONE);
        seekLayoutAll.setVisibility(View.GONE);
    }
}
