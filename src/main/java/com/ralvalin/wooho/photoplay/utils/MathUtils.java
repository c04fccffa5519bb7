/*
 * Tests whether a point lies inside a triangle by checking that it sits on the same side of all
 * three edges.
 */
package com.ralvalin.wooho.photoplay.utils;

import android.graphics.PointF;
import android.support.annotation.NonNull;

public class MathUtils {
    public static boolean pointInTriangle(@NonNull PointF p, @NonNull PointF a, @NonNull PointF b, @NonNull PointF c) {
        boolean b1 = crossProduct(p, a, b) < 0.0f;
        boolean b2 = crossProduct(p, b, c) < 0.0f;
        boolean b3 = crossProduct(p, c, a) < 0.0f;
        // Only equality of signs matters, so either vertex winding works; a zero product counts as
        // non-negative, so points on an edge can go either way.
        return b1 == b2 && b2 == b3;
    }

    private static float crossProduct(@NonNull PointF p, @NonNull PointF a, @NonNull PointF b) {
        return crossProduct(p.x, p.y, a.x, a.y, b.x, b.y);
    }

    private static float crossProduct(float px, float py, float ax, float ay, float bx, float by) {
        // Signed area of p against edge a-b; its sign tells which side of the edge p falls on.
        return (px - bx) * (ay - by) - (ax - bx) * (py - by);
    }
}
