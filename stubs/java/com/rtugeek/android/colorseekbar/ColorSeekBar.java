// Stands in for the ColorSeekBar library's view: only declared by the app, so a plain View.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ColorSeekBar extends View {

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
