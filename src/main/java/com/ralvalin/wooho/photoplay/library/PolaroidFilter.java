/*
 * Holds a GPUImage filter paired with a name string, plus enabled, premium, insta and share flags,
 * read and set through plain accessors; insta and share start false.
 */
package com.ralvalin.wooho.photoplay.library;

import android.util.Pair;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class PolaroidFilter {

    /**
     * First is the filter, second its name.
     */
    Pair<GPUImageFilter, String> Filter;

    boolean isPremium;

    boolean Enabled;

    boolean isInsta = false;

    boolean isShare = false;

    public PolaroidFilter(Pair<GPUImageFilter, String> filter, boolean enabled, boolean isPremium ) {
        super();
        Filter = filter;
        Enabled = enabled;
        this.isPremium = isPremium;
    }

    public void setEnabled(boolean isEnabled) {
        Enabled = isEnabled;
    }

    public boolean isEnabled() {
        return Enabled;
    }

    /**
     * Returns the stored Pair itself, so callers read first and second from it.
     */
    public Pair<GPUImageFilter, String> getFilter() {
        return Filter;
    }

    public void setFilter(Pair<GPUImageFilter, String> filter) {
        Filter = filter;
    }

    public void setInsta (boolean value) {

        isInsta = value;
    }

    public boolean getInsta() {
        return isInsta;
    }

    public void setShare (boolean value) {

        isShare = value;
    }

    public boolean getShare() {
        return isShare;
    }

    public void setPremium (boolean value) {

        isPremium = value;
    }

    public boolean getPremium() {
        return isPremium;
    }
}
