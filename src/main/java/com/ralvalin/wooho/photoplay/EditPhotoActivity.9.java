package com.ralvalin.wooho.photoplay;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvalin.wooho.photoplay.adapter.BokehEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterMEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FreeEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LenseEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LightsEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.PolaroidEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.TextureEffectAdapter;
import com.ralvalin.wooho.photoplay.library.FilterEffectListener;
import com.ralvalin.wooho.photoplay.library.ManageFilters;
import java.util.ArrayList;
import java.util.List;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/**
 * Receives selection callbacks from every effect adapter listed here. prepareBw fills the black
 * and white filter list.
 */
public class EditPhotoActivity  extends AppCompatActivity implements FreeEffectAdapter.FreeEffectListener, BokehEffectAdapter.BokehEffectListener,
        LightsEffectAdapter.LightEffectListener, TextureEffectAdapter.TextureEffectListener,LenseEffectAdapter.LenseEffectListener,
        FilterEffectListener, PolaroidEffectAdapter.PolaroidEffectListener, FilterMEffectAdapter.FilterMEffectListener{
    /**
     * The local group built in prepareBw shadows this field and leaves it untouched.
     */
    GPUImageFilterGroup group;
    SharedPreferences sharedPreferences;
    /**
     * Rebuilt by prepareBw. In the default list, index 0 is the "NONE" pass-through entry,
     * followed by the BW presets.
     */
    private List<ManageFilters> mFilterMList;

    /**
     * Resets mFilterMList to the black and white presets, preferring a saved copy. Any earlier
     * contents are discarded first.
     */
    public void prepareBw() {
        mFilterMList.clear();
        ManageFilters filters = new ManageFilters(new GPUImageFilter(), "NONE", false, false);
        mFilterMList.add(filters);

        // Use the saved filter list if present; otherwise build the default black & white filters
        Gson gson = new Gson();
        // An empty string means nothing is saved under "F_BW". Any stored value is read as a JSON
        // array of ManageFilters.
        String json = sharedPreferences.getString("F_BW", "");
        if (!json.isEmpty()) {
            // This replaces the list object, so the "NONE" entry added above survives only if the
            // saved JSON holds it.
            mFilterMList = gson.fromJson(json, new TypeToken<ArrayList<ManageFilters>>() {}.getType());

        }

        // Size 1 means only "NONE" is present, as when nothing was loaded. A saved list with 2 or
        // more entries skips the defaults and is used as is.
        if(mFilterMList.size()<2) {
            GPUImageToneCurveFilter gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw001));

            GPUImageSaturationFilter gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0);

            // Each preset gets its own filter instances. Filters run in the order added, so here
            // the image is fully desaturated before the tone curve is applied.
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            group.addFilter(gpuImageSaturationFilter);
            group.addFilter(gpuImageToneCurveFilter);
            mFilterMList.add(new ManageFilters(group, "BW001", true, false));

            GPUImageToneCurveFilter gpuImageToneCurveFilter2 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter2.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw002));

            GPUImageSaturationFilter gpuImageSaturationFilter2 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter2.setSaturation(0);

            GPUImageFilterGroup group2 = new GPUImageFilterGroup();
            group2.addFilter(gpuImageSaturationFilter2);
            group2.addFilter(gpuImageToneCurveFilter2);
            mFilterMList.add(new ManageFilters(group2, "BW002", true, false));

            GPUImageToneCurveFilter gpuImageToneCurveFilter3 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter3.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw003));

            GPUImageSaturationFilter gpuImageSaturationFilter3 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter3.setSaturation(0);

            GPUImageFilterGroup group3 = new GPUImageFilterGroup();
            group3.addFilter(gpuImageSaturationFilter3);
            group3.addFilter(gpuImageToneCurveFilter3);
            mFilterMList.add(new ManageFilters(group3, "BW003", true, false));

            GPUImageToneCurveFilter gpuImageToneCurveFilter4 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter4.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw004));

            GPUImageSaturationFilter gpuImageSaturationFilter4 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter4.setSaturation(0);

            GPUImageFilterGroup group4 = new GPUImageFilterGroup();
            group4.addFilter(gpuImageSaturationFilter4);
            group4.addFilter(gpuImageToneCurveFilter4);
            mFilterMList.add(new ManageFilters(group4, "BW004", true, false));

            GPUImageToneCurveFilter gpuImageToneCurveFilter5 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter5.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw005));

            GPUImageSaturationFilter gpuImageSaturationFilter5 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter5.setSaturation(0);

            GPUImageFilterGroup group5 = new GPUImageFilterGroup();
            group5.addFilter(gpuImageSaturationFilter5);
            group5.addFilter(gpuImageToneCurveFilter5);
            mFilterMList.add(new ManageFilters(group5, "BW005", true, false));


            GPUImageToneCurveFilter gpuImageToneCurveFilter6 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter6.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw006));

            GPUImageSaturationFilter gpuImageSaturationFilter6 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter6.setSaturation(0);

            GPUImageFilterGroup group6 = new GPUImageFilterGroup();
            group6.addFilter(gpuImageSaturationFilter6);
            group6.addFilter(gpuImageToneCurveFilter6);
            // The last constructor flag is false for BW001 to BW005 and true for every preset from
            // here on.
            mFilterMList.add(new ManageFilters(group6, "BW006", true, true));

            // Labels follow the raw resource names, not the variable numbers: group6m loads bw007,
            // group7 loads bw008 and group8 loads bw0012.
            GPUImageToneCurveFilter gpuImageToneCurveFilter6m = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter6m.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw007));

            GPUImageSaturationFilter gpuImageSaturationFilter6m = new GPUImageSaturationFilter();
            gpuImageSaturationFilter6m.setSaturation(0);

            GPUImageFilterGroup group6m = new GPUImageFilterGroup();
            group6m.addFilter(gpuImageSaturationFilter6m);
            group6m.addFilter(gpuImageToneCurveFilter6m);
            mFilterMList.add(new ManageFilters(group6m, "BW007", true, true));

            GPUImageToneCurveFilter gpuImageToneCurveFilter7 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter7.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw008));

            GPUImageSaturationFilter gpuImageSaturationFilter7 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter7.setSaturation(0);

            GPUImageFilterGroup group7 = new GPUImageFilterGroup();
            // The order is reversed here: the tone curve runs first and desaturation last, so the
            // output is gray whatever the curve does per channel.
            group7.addFilter(gpuImageToneCurveFilter7);
            group7.addFilter(gpuImageSaturationFilter7);
            mFilterMList.add(new ManageFilters(group7, "BW008", true, true));


            GPUImageToneCurveFilter gpuImageToneCurveFilter8 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter8.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0012));

            GPUImageSaturationFilter gpuImageSaturationFilter8 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter8.setSaturation(0);

            GPUImageFilterGroup group8 = new GPUImageFilterGroup();
            group8.addFilter(gpuImageToneCurveFilter8);
            group8.addFilter(gpuImageSaturationFilter8);
            mFilterMList.add(new ManageFilters(group8, "BW0012", true, true));


            GPUImageToneCurveFilter gpuImageToneCurveFilter9 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter9.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0013));

            GPUImageOverlayBlendFilter gPUImageNormalBlendFilter = new GPUImageOverlayBlendFilter();
            // Overlay-blends the bitmap from the "bw0013.jpg" asset onto the curved image.
            gPUImageNormalBlendFilter.setBitmap(getBitmapFromAsset(EditPhotoActivity.this, "bw0013.jpg"));

            GPUImageSaturationFilter gpuImageSaturationFilter9 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter9.setSaturation(0);

            GPUImageFilterGroup group9 = new GPUImageFilterGroup();

            // Desaturating after the blend also removes any color the overlay bitmap brings in.
            group9.addFilter(gpuImageToneCurveFilter9);
            group9.addFilter(gPUImageNormalBlendFilter);
            group9.addFilter(gpuImageSaturationFilter9);

            mFilterMList.add(new ManageFilters(group9, "BW0013", true, true));



            // BW0012 and BW0013 come before BW0010, BW0011 and BW0014 in the list, so positions do
            // not follow label numbers.
            GPUImageToneCurveFilter gpuImageToneCurveFilter10 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter10.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0010));

            GPUImageSaturationFilter gpuImageSaturationFilter10 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter10.setSaturation(0);

            GPUImageFilterGroup group10 = new GPUImageFilterGroup();
            group10.addFilter(gpuImageSaturationFilter10);
            group10.addFilter(gpuImageToneCurveFilter10);
            mFilterMList.add(new ManageFilters(group10, "BW0010", true, true));

            GPUImageToneCurveFilter gpuImageToneCurveFilter11 = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter11.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0011));

            GPUImageSaturationFilter gpuImageSaturationFilter11 = new GPUImageSaturationFilter();
            gpuImageSaturationFilter11.setSaturation(0);

            GPUImageFilterGroup group11 = new GPUImageFilterGroup();
            group11.addFilter(gpuImageSaturationFilter11);
            group11.addFilter(gpuImageToneCurveFilter11);
            mFilterMList.add(new ManageFilters(group11, "BW0011", true, true));

            GPUImageToneCurveFilter gpuImageToneCurveFilter11L = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter11L.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0014));

            GPUImageSaturationFilter gpuImageSaturationFilter11L = new GPUImageSaturationFilter();
            gpuImageSaturationFilter11L.setSaturation(0);

            GPUImageFilterGroup group11L = new GPUImageFilterGroup();
            group11L.addFilter(gpuImageSaturationFilter11L);
            group11L.addFilter(gpuImageToneCurveFilter11L);
            mFilterMList.add(new ManageFilters(group11L, "BW0014", true, true));
        }
    }
}
