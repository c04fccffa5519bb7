/*
 * The fragment serves as the single listener for both sliders and tells them apart by view id. The
 * colour swatches are plain Views built in code, one per COLORS entry, and each has its own click
 * handler. Every change goes to the Properties callback set with setPropertiesChangeListener, and
 * nothing is reported while none is set.
 */
package com.ralvalin.wooho.photoplay.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.ralvalin.wooho.photoplay.R;

/**
 * Bottom sheet for the brush: a row of colours and sliders for opacity (0 to 100) and size. Each
 * change is reported through Properties.
 */
public class PropertiesBSFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Each entry becomes one swatch, added in this order.
     */
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW,
            Color.GREEN, Color.BLUE, Color.MAGENTA};

    private Properties mProperties;

    public PropertiesBSFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SeekBar) view.findViewById(R.id.sbOpacity)).setOnSeekBarChangeListener(this);
        ((SeekBar) view.findViewById(R.id.sbSize)).setOnSeekBarChangeListener(this);

        LinearLayout colorRow = view.findViewById(R.id.colorRow);
        // Converts 40 density-independent pixels to pixels; for example, at density 2.0 each
        // swatch is 80 by 80 px.
        int swatch = (int) (40 * getResources().getDisplayMetrics().density);
        for (final int color : COLORS) {
            View colorView = new View(getContext());
            colorView.setBackgroundColor(color);
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mProperties != null) {
                        mProperties.onColorChanged(color);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(swatch, swatch);
            // The margins are raw pixels and are not scaled by density the way the swatch size is.
            params.setMargins(4, 4, 4, 4);
            colorRow.addView(colorView, params);
        }
    }

    public void setPropertiesChangeListener(Properties properties) {
        mProperties = properties;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Slider moves made before a listener is set are dropped, not queued.
        if (mProperties == null) {
            return;
        }
        // The raw progress is passed on unchanged, so the size's range is whatever the layout
        // gives sbSize.
        switch (seekBar.getId()) {
            case R.id.sbOpacity:
                mProperties.onOpacityChanged(i);
                break;
            case R.id.sbSize:
                mProperties.onBrushSizeChanged(i);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public interface Properties {
        void onColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }
}
