/*
 * Holds one filter entry: a GPUImage filter, its name, and enabled, insta, share and premium
 * flags. Defaults are an empty name, enabled true and the other flags false. The name is the key
 * that the static setEnabled uses to match a saved entry to a preset.
 */
package com.ralvalin.wooho.photoplay.library;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class ManageFilters {

    // Not saved with the list: a filter comes from the presets, never back from JSON.
    transient GPUImageFilter mFilter = null;
    String mName = "";
    boolean mEnabled = true;
    boolean mInsta = false;
    boolean mShare = false;
    boolean mPremium = false;

    public ManageFilters() {
    }

    /**
     * Insta and share keep their default false here.
     */
    public ManageFilters(GPUImageFilter filter, String name, boolean enabled, boolean premium
            ) {
        mFilter = filter;
        mEnabled = enabled;
        mPremium = premium;
        mName = name;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    public GPUImageFilter getFilter() {
        return mFilter;
    }

    public void setFilter(GPUImageFilter filter) {

        mFilter = filter;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String name) {

        mName = name;
    }

    public void setInsta (boolean insta) {

        mInsta = insta;
    }

    public boolean getInsta() {
        return mInsta;
    }

    public void setShare (boolean share) {

        mShare = share;
    }

    public boolean getShare() {
        return mShare;
    }

    public void setPremium (boolean premium) {

        mPremium = premium;
    }

    public boolean getPremium() {
        return mPremium;
    }

    /**
     * Puts the enabled flags of a list that ManageActivity saved onto the presets of the same name.
     */
    public static void setEnabled(List<ManageFilters> presets, List<ManageFilters> saved) {
        // Each preset is checked against every saved entry, so when saved holds a name twice the
        // last match wins; a preset with no saved match keeps its flag. Example: presets A(true),
        // B(true) and saved B(false), B(true) leave B true and A true. Saved names must be
        // non-null, since equals is called on them.
        for (ManageFilters filter : presets) {
            for (ManageFilters savedFilter : saved) {
                if (savedFilter.mName.equals(filter.mName)) {
                    filter.mEnabled = savedFilter.mEnabled;
                }
            }
        }
    }
}
