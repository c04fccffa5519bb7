/*
 * Plain holder of an id, lock flag and bitmap, initially unlocked and empty.
 */
package com.ralvalin.wooho.photoplay.utils;

import android.graphics.Bitmap;

public class TextureItems {

    public int id;
    public boolean isLocked = false;
    public Bitmap image = null;
}
