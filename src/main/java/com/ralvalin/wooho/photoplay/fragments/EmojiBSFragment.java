/*
 * Fills a GridView with the fixed EMOJIS strings through an ArrayAdapter that uses the row_emoji
 * layout. A tap looks up the string by its grid position and passes it to the listener set through
 * setEmojiListener, if one is set. The sheet is dismissed either way.
 */
package com.ralvalin.wooho.photoplay.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.ralvalin.wooho.photoplay.R;

/**
 * Bottom sheet with a grid of emoji. A tap reports the emoji through EmojiListener and closes the
 * sheet.
 */
public class EmojiBSFragment extends BottomSheetDialogFragment {

    /**
     * The grid position indexes straight into this array, so the adapter and the click handler
     * must keep using the same array.
     */
    private static final String[] EMOJIS = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE0E",
            "\uD83D\uDE22", "\uD83D\uDE21", "\u2764\uFE0F", "\uD83D\uDC4D", "\uD83C\uDF89", "\u2B50",
            "\uD83C\uDF38", "\uD83D\uDD25"};

    private EmojiListener mEmojiListener;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public EmojiBSFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_emoji_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridView emojiGrid = view.findViewById(R.id.gridEmoji);
        emojiGrid.setAdapter(new ArrayAdapter<>(getContext(), R.layout.row_emoji, EMOJIS));
        emojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // With no listener set, a tap only closes the sheet.
                if (mEmojiListener != null) {
                    mEmojiListener.onEmojiClick(EMOJIS[position]);
                }
                dismiss();
            }
        });
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        // This is a plain field, not saved state, so a sheet the system recreates has no listener
        // until one is set again.
        mEmojiListener = emojiListener;
    }

    public interface EmojiListener {
        void onEmojiClick(String emojiUnicode);
    }
}
