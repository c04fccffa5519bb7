/*
 * Shows a horizontal strip of editing tools and sends each tool choice, and each callback from the
 * bottom-sheet panels it opens, to one shared PhotoEditor while relabelling the current-tool
 * TextView. The editor, image view, bitmap and label come only from the four-argument constructor;
 * the empty constructor leaves them null, and the tool and panel callbacks dereference them.
 * onCreateView must run before onToolSelected, because it creates the panel fragments that the
 * tool choices show and registers this fragment as each panel's listener.
 */
package com.ralvalin.wooho.photoplay.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.ralvalin.wooho.photoplay.R;
import com.ralvalin.wooho.photoplay.photoeditor.PhotoEditor;
import com.ralvalin.wooho.photoplay.photoeditor.PhotoEditorView;
import com.ralvalin.wooho.photoplay.tools.EditingToolsAdapter;
import com.ralvalin.wooho.photoplay.tools.ToolType;

public class TextFragment extends Fragment implements  EditingToolsAdapter.OnItemSelected,
                    PropertiesBSFragment.Properties, EraserPropertiesFragment.EProperties,
                    EmojiBSFragment.EmojiListener, StickerBSFragment.StickerListener {

    public static final int SELECT_STICKER_REQUEST_CODE = 123;

    PhotoEditorView mImageView;
    Bitmap mBitmap;
    TextView mTxtCurrentTool;
    PhotoEditor mPhotoEditor;
    /**
     * Built when the field is initialised, with this fragment as its OnItemSelected listener, so a
     * tap on a tool in the strip lands in onToolSelected.
     */
    private EditingToolsAdapter mEditingToolsAdapter = new EditingToolsAdapter(this);
    private EmojiBSFragment mEmojiBSFragment;
    private PropertiesBSFragment mPropertiesBSFragment;
    private EraserPropertiesFragment eraserPropertiesFragment;
    private StickerBSFragment mStickerBSFragment;
    private RecyclerView mRvTools;
    private RecyclerView mRvFilters;
    ColorSeekBar mPaletteBar;
    View ColorPaletteBar;
    ImageView texture1;
    ListView FontsList;
    View textEntityEditPanel;

    View rootView;

    public TextFragment() {

    }

    /**
     * Keeps the references it is given, so edits made here act on the caller's editor and label.
     */
    public TextFragment(PhotoEditorView imageView, Bitmap bitmap, TextView currentTool,
                        PhotoEditor photoEditor) {

        mImageView = imageView;
        mBitmap = bitmap;
        mTxtCurrentTool = currentTool;
        mPhotoEditor = photoEditor;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.text_fragment, container, false);

        mRvTools = (RecyclerView) rootView.findViewById(R.id.rvConstraintTools);
        mPropertiesBSFragment = new PropertiesBSFragment();
        // The eraser panel gets the editor directly, while the brush, emoji and sticker panels
        // only report back through the callbacks below.
        eraserPropertiesFragment = new EraserPropertiesFragment(mPhotoEditor);
        mEmojiBSFragment = new EmojiBSFragment();
        mStickerBSFragment = new StickerBSFragment();
        // Each panel reports to this fragment; without these listeners, choices made in a panel
        // would reach no editor call.
        mStickerBSFragment.setStickerListener(this);
        mEmojiBSFragment.setEmojiListener(this);
        mPropertiesBSFragment.setPropertiesChangeListener(this);
        eraserPropertiesFragment.setPropertiesChangeListener(this);

        // Horizontal and not reversed, so tools run left to right in adapter order.
        LinearLayoutManager llmTools = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvTools.setLayoutManager(llmTools);
        mRvTools.setAdapter(mEditingToolsAdapter);


        return rootView;
    }

    @Override
    public void onToolSelected(ToolType toolType) {
        // ToolType values without a case here do nothing.
        switch (toolType) {
            case BRUSH:
                // Brush mode is turned on before the panel opens, so opacity, size and colour
                // picked there apply to new strokes.
                mPhotoEditor.setBrushDrawingMode(true);
                mTxtCurrentTool.setText(R.string.label_brush);
                mPropertiesBSFragment.show(getActivity().getSupportFragmentManager(), mPropertiesBSFragment.getTag());
                break;
            case ERASER:
                mPhotoEditor.brushEraser();
                mTxtCurrentTool.setText(R.string.label_eraser);
                eraserPropertiesFragment.show(getActivity().getSupportFragmentManager(), eraserPropertiesFragment.getTag());
                break;
            // FILTER only changes the label.
            case FILTER:
                mTxtCurrentTool.setText(R.string.label_filter);
                break;
            case EMOJI:
                mEmojiBSFragment.show(getActivity().getSupportFragmentManager(), mEmojiBSFragment.getTag());
                break;
            case STICKER:
                mStickerBSFragment.show(getActivity().getSupportFragmentManager(), mStickerBSFragment.getTag());
                break;
        }
    }

    /**
     * Every brush-panel callback sets the label back to brush, even when another tool was showing.
     */
    @Override
    public void onOpacityChanged(int opacity) {
        mPhotoEditor.setOpacity(opacity);
        mTxtCurrentTool.setText(R.string.label_brush);
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        mPhotoEditor.setBrushSize(brushSize);
        mTxtCurrentTool.setText(R.string.label_brush);
    }

    @Override
    public void onColorChanged(int colorCode) {
        mPhotoEditor.setBrushColor(colorCode);
        mTxtCurrentTool.setText(R.string.label_brush);
    }

    @Override
    public void onEmojiClick(String emojiUnicode) {
        // The emoji string is passed on unchanged.
        mPhotoEditor.addEmoji(emojiUnicode);
        mTxtCurrentTool.setText(R.string.label_emoji);
    }

    @Override
    public void onStickerClick(Bitmap bitmap) {
        mPhotoEditor.addImage(bitmap);
        mTxtCurrentTool.setText(R.string.label_sticker);
    }

    /**
     * Unlike the brush callbacks, this leaves the label as it is.
     */
    @Override
    public void onEraserSizeChanged(int size) {
        mPhotoEditor.setBrushEraserSize(size);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
