// Stands in for the GPU behind GPUImage (jp.co.cyberagent.android.gpuimage.GPUImage): this host has no
// OpenGL ES, so it reports OpenGL ES 2 as present and hands back the picture without drawing it.
// Filters are still built and set by the app; the rest of GPUImage runs as it is.
package com.ralvalin.wooho.photoplay.shadows;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    /** A copy of the input, as the GPU's output is a new bitmap; recycle frees the input as GPUImage does. */
    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            bitmap.recycle();
        }
        return copy;
    }
}
