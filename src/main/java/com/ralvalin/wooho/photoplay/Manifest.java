/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package com.ralvalin.wooho.photoplay;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ralvalin.wooho.photoplay.permission.C2D_MESSAGE";
    }
}
