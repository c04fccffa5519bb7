package com.ralvalin.wooho.photoplay.adapter;

/**
 * Only the type of an EditPhotoActivity field that nothing uses.
 */
public class FilterExpandableListAdapter {
}
