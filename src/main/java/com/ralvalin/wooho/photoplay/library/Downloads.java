/*
 * Pairs a name with a bitmap through plain getters and setters; both fields start null.
 */
package com.ralvalin.wooho.photoplay.library;

import android.graphics.Bitmap;

public class Downloads {

    String Name;
    Bitmap bitmap;

    public String getName() {
        return Name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
