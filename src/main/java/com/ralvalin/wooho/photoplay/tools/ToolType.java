/*
 * Enumerates six fixed tool kinds, from brush through sticker.
 */
package com.ralvalin.wooho.photoplay.tools;

public enum ToolType {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER
}
