package com.ralvalin.wooho.photoplay;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import static android.graphics.Bitmap.Config.ARGB_8888;

//Suppose to do some photoediting magic
public class EditPhotoActivity extends AppCompatActivity implements FreeEffectAdapter.FreeEffectListener, BokehEffectAdapter.BokehEffectListener,
        LightsEffectAdapter.LightEffectListener, TextureEffectAdapter.TextureEffectListener, LenseEffectAdapter.LenseEffectListener,
        FilterEffectListener, PolaroidEffectAdapter.PolaroidEffectListener, FilterMEffectAdapter.FilterMEffectListener {
    /**
     * Size in pixels of every solid-color bitmap the duotone blends use. Both must be positive
     * before prepareDuoTone runs, or Bitmap.createBitmap throws.
     */
    int colorWidth, colorHeight;
    GPUImageFilterGroup group;
    SharedPreferences sharedPreferences;
    private List<ManageFilters> mFilterMList;
    /**
     * Fills mFilterMList with the duotone choices. It uses the saved list from preferences if
     * there is one, otherwise NONE followed by fourteen built presets. mFilterMList and
     * sharedPreferences must be set before this is called.
     */
    public void prepareDuoTone(){
        mFilterMList.clear();
        // NONE wraps a plain GPUImageFilter, which passes the image through. It stays at index 0
        // when nothing is saved.
        ManageFilters manageFilters = new ManageFilters(new GPUImageFilter(), "NONE", false, false);
        mFilterMList.add(manageFilters);
        Gson gson = new Gson();
        // With nothing saved under F_DUOTONE the built-in list is used. Any other value is parsed
        // as a JSON array of ManageFilters.
        String json = sharedPreferences.getString("F_DUOTONE", "");
        if (!json.isEmpty()) {
            // The anonymous TypeToken subclass keeps the element type ArrayList<ManageFilters>,
            // which erasure would otherwise drop. Without it Gson would not build ManageFilters
            // objects.
            Type type = new TypeToken<ArrayList<ManageFilters>>() {
            }.getType();
            // This replaces the list object rather than filling it. The NONE entry added above is
            // gone unless the saved JSON holds one, and anything still holding the old list sees
            // only that cleared list with NONE.
            mFilterMList = gson.fromJson(json, type);
        }
        // Presets are built only when fewer than two entries are present. A saved list of two or
        // more is used as is, while a saved list of one gets all fourteen presets appended after
        // its entry.
        if (mFilterMList.size() < 2) {
            //duotone
            GPUImageSaturationFilter gpuImageSaturationFilter = new GPUImageSaturationFilter();
            // Saturation 0 turns the photo gray first, so the two tint colors below depend only on
            // brightness. Without it the original hues would carry through the blends.
            gpuImageSaturationFilter.setSaturation(0.0f);
            GPUImageMultiplyBlendFilter gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            // Each preset allocates two ARGB_8888 bitmaps at 4 bytes per pixel. At 1080 by 1080
            // that is 4,665,600 bytes each, and the 28 of them across fourteen presets come to
            // about 125 MB.
            Bitmap bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            // parseColor on a six-digit hex color gives full alpha, so the blend layer is opaque
            // over the whole image.
            bitmap.eraseColor(Color.parseColor("#FF9600"));
            // Multiply keeps black as black and turns white into this color, so it sets the
            // highlight color. A white pixel becomes (1.0, 0.59, 0.0).
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            GPUImageScreenBlendFilter gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            Bitmap bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#000747"));
            // Screen computes 1 - (1 - a)(1 - b), so black becomes this dark color and white stays
            // white, which sets the shadow color. A mid-gray 0.5 in the blue channel becomes 1 -
            // 0.5 × (1 - 0x47/255), about 0.64.
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            // Only this second screen filter goes into the group. It shares bitmap2, so the shadow
            // color for this preset is #000747.
            GPUImageScreenBlendFilter gpuImageScreenBlendFilter1 = new GPUImageScreenBlendFilter();
            gpuImageScreenBlendFilter1.setBitmap(bitmap2);
            GPUImageToneCurveFilter gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            // The curve is read from the raw resource here, when the preset is built. Each preset
            // opens its own stream.
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc001));
            GPUImageFilterGroup gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            // Here the screen blend runs before the tone curve, so the curve also reshapes the
            // shadow color. In most later presets the curve runs first and the shadow color is
            // laid on untouched.
            gpt.addFilter(gpuImageScreenBlendFilter1);
            gpt.addFilter(gpuImageToneCurveFilter);
            // The group goes into the list with its name and two flags. DT001, DT005 and DT007
            // pass false as the last flag; every later preset passes true.
            ManageFilters manageFilters2 = new ManageFilters(gpt, "DT001", true, false);
            // Presets are appended in the order they are built, so list positions after NONE
            // follow this order rather than the numbers in the names.
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#3DFF42"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#040037"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc005));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            // The curve runs before the screen blend: it reshapes the gray ramp, and then the
            // shadow color is applied on top without being changed by it.
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT005", true, false);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#FF4E67"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            GPUImageLightenBlendFilter gpuImageLightenBlendFilter = new GPUImageLightenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#000347"));
            // Lighten takes the per-channel maximum instead of screening. A pixel (0x10, 0x10,
            // 0x10) becomes (0x10, 0x10, 0x47), so shadows are raised to this color while channels
            // already brighter pass through with no lift.
            gpuImageLightenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc007));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageLightenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT007", true, false);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#F8FF33"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageLightenBlendFilter = new GPUImageLightenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#0B0D3E"));
            gpuImageLightenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc002));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageLightenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT002", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();

            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#000747"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);

            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#FFC75C"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc003));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            // Here the screen blend comes right after the grayscale step and the multiply comes
            // last, so the highlight color also tints the lifted shadows. Black ends up as #000747
            // multiplied by #FFC75C rather than #000747 itself.
            gpt.addFilter(gpuImageScreenBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT003", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#57FF5B"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#37000D"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc004));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            manageFilters2 = new ManageFilters(gpt, "DT004", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#FF6589"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#002F02"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc006));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT006", true, true);
            mFilterMList.add(manageFilters2);


            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#FFAC0D"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#003A4F"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc008));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT008", true, true);
            mFilterMList.add(manageFilters2);


            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#00FFFC"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#060053"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc009));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT009", true, true);
            mFilterMList.add(manageFilters2);


            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#FF72F7"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#0C0048"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc010));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT010", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#79FFFA"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#3C0039"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc011));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT0011", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#00fff6"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageLightenBlendFilter = new GPUImageLightenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#290023"));
            gpuImageLightenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc012));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageLightenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT0012", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#84fffe"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#381800"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc013));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT013", true, true);
            mFilterMList.add(manageFilters2);

            //duotone
            gpuImageSaturationFilter = new GPUImageSaturationFilter();
            gpuImageSaturationFilter.setSaturation(0.0f);
            gpuImageMultiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            bitmap = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#fff7d0"));
            gpuImageMultiplyBlendFilter.setBitmap(bitmap);
            gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
            bitmap2 = Bitmap.createBitmap(colorWidth, colorHeight, ARGB_8888);
            bitmap2.eraseColor(Color.parseColor("#1a001a"));
            gpuImageScreenBlendFilter.setBitmap(bitmap2);
            gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
            gpuImageToneCurveFilter.setFromCurveFileInputStream(
                    getResources().openRawResource(R.raw.dtc014));
            gpt = new GPUImageFilterGroup();
            gpt.addFilter(gpuImageSaturationFilter);
            gpt.addFilter(gpuImageMultiplyBlendFilter);
            gpt.addFilter(gpuImageToneCurveFilter);
            gpt.addFilter(gpuImageScreenBlendFilter);
            manageFilters2 = new ManageFilters(gpt, "DT0014", true, true);
            mFilterMList.add(manageFilters2);


        }

    }

}
