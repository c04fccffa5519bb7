package com.ralvalin.wooho.photoplay.library;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Receives the chosen filter with its name, list category (filterFrom), row position and premium flag.
 */
public interface FilterEffectListener {

    void onFilterEffectSelected(GPUImageFilter filter, String filterName, String filterFrom, int position, boolean isPremium);
}
