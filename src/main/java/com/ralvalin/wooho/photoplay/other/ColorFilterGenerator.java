package com.ralvalin.wooho.photoplay.other;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds colour filters for overlay layers.
 */
public class ColorFilterGenerator {

    /**
     * Turns every hue by the given degrees and keeps luminance (the hue rotation of SVG's
     * feColorMatrix). Angles past 180 wrap round through sine and cosine, e.g. 630 turns by -90.
     */
    public static ColorFilter adjustHue(float degrees) {
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float lumR = 0.213f, lumG = 0.715f, lumB = 0.072f;
        return new ColorMatrixColorFilter(new float[]{
                lumR + cos * (1 - lumR) - sin * lumR, lumG - cos * lumG - sin * lumG, lumB - cos * lumB + sin * (1 - lumB), 0, 0,
                lumR - cos * lumR + sin * 0.143f, lumG + cos * (1 - lumG) + sin * 0.140f, lumB - cos * lumB - sin * 0.283f, 0, 0,
                lumR - cos * lumR - sin * (1 - lumR), lumG - cos * lumG + sin * lumG, lumB + cos * (1 - lumB) + sin * lumB, 0, 0,
                0, 0, 0, 1, 0});
    }
}
