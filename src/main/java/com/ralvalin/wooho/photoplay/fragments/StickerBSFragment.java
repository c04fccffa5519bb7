/*
 * Builds one ImageView per STICKERS drawable in code and adds it to the stickerRow layout. A tap
 * decodes that drawable into a Bitmap and passes it to the listener set through
 * setStickerListener, if one is set. The sheet is dismissed either way.
 */
package com.ralvalin.wooho.photoplay.fragments;

import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvalin.wooho.photoplay.R;

/**
 * Bottom sheet with a row of stickers. A tap reports the sticker's bitmap through StickerListener
 * and closes the sheet.
 */
public class StickerBSFragment extends BottomSheetDialogFragment {

    /**
     * The row is built from this array, so adding a drawable id here adds a sticker.
     */
    private static final int[] STICKERS = {R.drawable.sticker_1, R.drawable.sticker_2,
            R.drawable.sticker_3, R.drawable.sticker_4};

    private StickerListener mStickerListener;

    public StickerBSFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sticker_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout stickerRow = view.findViewById(R.id.stickerRow);
        for (final int sticker : STICKERS) {
            ImageView stickerView = new ImageView(getContext());
            stickerView.setImageResource(sticker);
            // The padding is in raw pixels, not scaled by density.
            stickerView.setPadding(8, 8, 8, 8);
            stickerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStickerListener != null) {
                        // Decoded at tap time, so each tap gives a new Bitmap while the row keeps
                        // showing the resource itself.
                        mStickerListener.onStickerClick(BitmapFactory.decodeResource(getResources(), sticker));
                    }
                    dismiss();
                }
            });
            stickerRow.addView(stickerView);
        }
    }

    public void setStickerListener(StickerListener stickerListener) {
        // This is a plain field, so a sheet the system recreates has no listener until one is set
        // again.
        mStickerListener = stickerListener;
    }

    public interface StickerListener {
        void onStickerClick(Bitmap bitmap);
    }
}
