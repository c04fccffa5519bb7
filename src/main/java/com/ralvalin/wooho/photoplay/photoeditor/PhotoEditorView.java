package com.ralvalin.wooho.photoplay.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The photo with a drawing surface over it. Emoji and images that PhotoEditor adds are placed on
 * top of both.
 */
public class PhotoEditorView extends FrameLayout {

    private ImageView mSource;
    BrushDrawingView mDrawingView;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSource = new ImageView(context);
        mSource.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mDrawingView = new BrushDrawingView(context);
        addView(mSource, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mDrawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The view showing the photo.
     */
    public ImageView getSource() {
        return mSource;
    }
}
