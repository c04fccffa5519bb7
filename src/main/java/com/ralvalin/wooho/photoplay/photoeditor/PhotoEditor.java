package com.ralvalin.wooho.photoplay.photoeditor;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Edits a PhotoEditorView: brush drawing and erasing on its drawing surface, and emoji and images
 * added over the photo.
 */
public class PhotoEditor {

    private final PhotoEditorView mParentView;
    private final BrushDrawingView mDrawingView;

    public PhotoEditor(PhotoEditorView parentView) {
        mParentView = parentView;
        mDrawingView = parentView.mDrawingView;
    }

    /**
     * On, touches on the view draw with the brush; off, they pass through.
     */
    public void setBrushDrawingMode(boolean on) {
        mDrawingView.drawing = on;
        mDrawingView.erasing = false;
    }

    /**
     * Touches on the view now erase what the brush drew.
     */
    public void brushEraser() {
        mDrawingView.drawing = true;
        mDrawingView.erasing = true;
    }

    /**
     * The brush's opacity, 0 to 100.
     */
    public void setOpacity(int opacity) {
        mDrawingView.opacity = opacity;
    }

    public void setBrushSize(float size) {
        mDrawingView.brushSize = size;
    }

    public void setBrushColor(int color) {
        mDrawingView.color = color;
    }

    public void setBrushEraserSize(float size) {
        mDrawingView.eraserSize = size;
    }

    public void addEmoji(String emojiUnicode) {
        TextView emoji = new TextView(mParentView.getContext());
        emoji.setText(emojiUnicode);
        emoji.setTextSize(48);
        addViewToParent(emoji);
    }

    public void addImage(Bitmap bitmap) {
        ImageView image = new ImageView(mParentView.getContext());
        image.setImageBitmap(bitmap);
        addViewToParent(image);
    }

    private void addViewToParent(View view) {
        mParentView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
