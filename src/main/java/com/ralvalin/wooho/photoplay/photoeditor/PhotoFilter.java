package com.ralvalin.wooho.photoplay.photoeditor;

/**
 * Filters of the photo editor; NONE leaves the photo as it is.
 */
public enum PhotoFilter {
    NONE
}
