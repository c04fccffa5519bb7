/*
 * Shows a bottom sheet with a single seek bar for the eraser size. Each progress change is
 * forwarded to an EProperties listener, which the host must register with
 * setPropertiesChangeListener. When the user lifts their finger, brushEraser is called on the
 * editor passed to the constructor, if there is one, and the dialog is cancelled.
 */
package com.ralvalin.wooho.photoplay.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ralvalin.wooho.photoplay.R;
import com.ralvalin.wooho.photoplay.photoeditor.PhotoEditor;

public class EraserPropertiesFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {
    private EProperties eProperties;
    private PhotoEditor mPhotoEditor;

    /**
     * Used when the system restores the sheet; it then has no editor and only closes on release.
     */
    public EraserPropertiesFragment() {
    }

    /**
     * Keeps the editor on which brushEraser is called once the user releases the size bar.
     */
    public EraserPropertiesFragment(PhotoEditor mPhotoEditor) {
        this.mPhotoEditor = mPhotoEditor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_eraser_properties_dialog,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SeekBar sbESize = (SeekBar) view.findViewById(R.id.sbESize);

        sbESize.setOnSeekBarChangeListener(this);
    }

    public void setPropertiesChangeListener(EProperties eProperties) {
        this.eProperties = eProperties;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        // The id check lets this listener ignore any other seek bar, and the null check means
        // changes made before a listener is set are dropped.
        switch (seekBar.getId()) {
            case R.id.sbESize:
                if (eProperties != null) {
                    // The raw progress is passed through unchanged as the size.
                    eProperties.onEraserSizeChanged(i);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Every release calls brushEraser before closing; with no editor, the sheet only closes.
        if (mPhotoEditor != null) mPhotoEditor.brushEraser();
        getDialog().cancel();
    }

    /**
     * The host implements this to receive each eraser size change.
     */
    public interface EProperties {
        void onEraserSizeChanged(int size);
    }
}
