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
import java.util.ArrayList;
import java.util.List;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;

/**
 * Screen for applying photo effects. It receives the selection callbacks of every effect adapter
 * it implements, and it keeps the basic preset list in mFilterMList.
 */
public class EditPhotoActivity extends AppCompatActivity implements
        FreeEffectAdapter.FreeEffectListener,
        BokehEffectAdapter.BokehEffectListener,
        LightsEffectAdapter.LightEffectListener,
        TextureEffectAdapter.TextureEffectListener,
        LenseEffectAdapter.LenseEffectListener,
        FilterEffectListener,
        PolaroidEffectAdapter.PolaroidEffectListener,
        FilterMEffectAdapter.FilterMEffectListener {

    /**
     * Size of the solid-colour bitmaps used by the blend presets. It must be above zero before
     * prepareBasic runs, because Bitmap.createBitmap rejects a width or height of zero or less.
     */
    int colorWidth;
    int colorHeight;
    /**
     * prepareBasic fills this list. Index 0 holds the NONE entry when the defaults are built.
     */
    private List<ManageFilters> mFilterMList;
    /**
     * Must be set before prepareBasic, which reads the "F_BASIC" entry from it.
     */
    SharedPreferences sharedPreferences;
    GPUImageFilterGroup group;

    /**
     * Fills the filter list with the basic presets: the saved list if one is stored,
     * otherwise the default presets built from tone curves, saturation, vibrance and blends.
     */
    public void prepareBasic() {
      // Clearing first means repeated calls never stack duplicate presets, and the NONE
      // pass-through always sits at index 0 of the default list.
      mFilterMList.clear();
      ManageFilters none = new ManageFilters(new GPUImageFilter(), "NONE", false, false);
      mFilterMList.add(none);

      Gson gson = new Gson();
      // The default value of "" marks "nothing stored" and routes to the default presets below.
      String getjsonBasic = sharedPreferences.getString("F_BASIC", "");
      if (!getjsonBasic.isEmpty()) {
          // This assigns a new list object to the field, so the NONE entry added above is dropped.
          // Anything still holding the earlier reference keeps a list with only NONE in it. The
          // anonymous TypeToken subclass keeps the ArrayList<ManageFilters> element type, which
          // erasure would otherwise lose, so Gson builds ManageFilters elements.
          mFilterMList = gson.fromJson(getjsonBasic, new TypeToken<ArrayList<ManageFilters>>() {
          }.getType());
      }

      // The defaults are built when only NONE is present, and also when a stored list has fewer
      // than two entries; they are then appended after whatever it holds. Nothing in this method
      // writes "F_BASIC", so the defaults are rebuilt on every call until something else saves
      // them. With NONE first, the full default list has 37 entries: 7 E, 5 flagged insta, 2 more
      // E, 9 EL, 5 EF, 3 ED and 5 DS.
      if (mFilterMList.size() < 2) {

          //Effect E001

          GPUImageToneCurveFilter gpuImageToneCurveFilter001 = new GPUImageToneCurveFilter();
          // openRawResource throws Resources.NotFoundException if the raw resource is absent, and
          // that aborts the rest of the default list.
          gpuImageToneCurveFilter001.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e001_c1));

          GPUImageSoftLightBlendFilter mFilter001 = new GPUImageSoftLightBlendFilter();
          // ARGB_8888 uses 4 bytes per pixel, so each solid bitmap costs colorWidth * colorHeight
          // * 4 bytes. At 1080 x 1080 that is 4,665,600 bytes, and three such bitmaps are created
          // in this method.
          Bitmap textureBitmap001 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
          // Filling with one colour makes the soft-light blend act as a constant colour wash over
          // the photo rather than a texture.
          textureBitmap001.eraseColor(Color.parseColor("#cacaca"));
          mFilter001.setBitmap(textureBitmap001);

          // A GPUImageFilterGroup runs its filters in the order they are added, each one feeding
          // the next. Here the blend runs first and the tone curve is applied to the blended
          // result, so swapping the addFilter calls changes the look.
          GPUImageFilterGroup filter_e001_2 = new GPUImageFilterGroup();
          filter_e001_2.addFilter(mFilter001);
          filter_e001_2.addFilter(gpuImageToneCurveFilter001);
          mFilterMList.add(new ManageFilters(filter_e001_2, "E001", true, false));

          //Effect E002

          GPUImageToneCurveFilter gpuImageToneCurveFilter002_c2 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter002_c2.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e002_c2));

          GPUImageToneCurveFilter gpuImageToneCurveFilter002_c1 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter002_c1.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e002_c1));

          GPUImageFilterGroup filter_e002= new GPUImageFilterGroup();
          // Two curves chained: the c2 curve runs before the c1 curve.
          filter_e002.addFilter(gpuImageToneCurveFilter002_c2);
          filter_e002.addFilter(gpuImageToneCurveFilter002_c1);
          mFilterMList.add(new ManageFilters(filter_e002, "E002", true, false));
          //-----------------------------------------


          //Effect E003          VIBRANCE

          GPUImageSaturationFilter gpuImageSaturationFilter002 = new GPUImageSaturationFilter();
          // For the saturation filter 1.0 leaves colours unchanged, so 1.2 raises saturation by a
          // fifth.
          gpuImageSaturationFilter002.setSaturation(1.2f);

          GPUImageVibranceFilter vibranceFilter003 = new GPUImageVibranceFilter();
          // Vibrance 0 is neutral; a positive value boosts the less saturated colours.
          vibranceFilter003.setVibrance(0.3f);

          GPUImageFilterGroup filter_effect003 = new GPUImageFilterGroup();
          filter_effect003.addFilter(gpuImageSaturationFilter002);
          filter_effect003.addFilter(vibranceFilter003);
          mFilterMList.add(new ManageFilters(filter_effect003, "E003", true, false));

          //Effect E004, built but not added to the list
          GPUImageToneCurveFilter gpuImageToneCurveFilter004 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter004.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e004_c));

          GPUImageVibranceFilter vibranceFilter004 = new GPUImageVibranceFilter();
          vibranceFilter004.setVibrance(1.0f);

          GPUImageFilterGroup filter_effect004 = new GPUImageFilterGroup();
          filter_effect004.addFilter(gpuImageToneCurveFilter004);
          filter_effect004.addFilter(vibranceFilter004);

          //Effect E005
          GPUImageSaturationFilter gpuImageSaturationFilter = new GPUImageSaturationFilter();
          gpuImageSaturationFilter.setSaturation(1.2f);

          GPUImageVibranceFilter vibranceFilter = new GPUImageVibranceFilter();
          // This is the same 1.2 saturation boost as E003, but with negative vibrance, so the two
          // presets differ only in the sign and size of the vibrance.
          vibranceFilter.setVibrance(-0.2f);

          GPUImageFilterGroup filter_effect004_2 = new GPUImageFilterGroup();
          filter_effect004_2.addFilter(gpuImageSaturationFilter);
          filter_effect004_2.addFilter(vibranceFilter);
          mFilterMList.add(new ManageFilters(filter_effect004_2, "E005", true, false));
          //----


          //Effect E006
          GPUImageToneCurveFilter gpuImageToneCurveFilter002 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter002.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e006c));



          GPUImageVibranceFilter vibranceFilter002 = new GPUImageVibranceFilter();
          vibranceFilter002.setVibrance(0.7f);

          GPUImageSaturationFilter gpuImageSaturationFilter3 = new GPUImageSaturationFilter();
          // 0.6 lowers saturation to 60 percent before vibrance and the curve run, so the curve
          // sees already muted colours.
          gpuImageSaturationFilter3.setSaturation(0.6f);

          GPUImageFilterGroup filter_effect006 = new GPUImageFilterGroup();
          // Order is saturation, then vibrance, then tone curve.
          filter_effect006.addFilter(gpuImageSaturationFilter3);
          filter_effect006.addFilter(vibranceFilter002);
          filter_effect006.addFilter(gpuImageToneCurveFilter002);
          mFilterMList.add(new ManageFilters(filter_effect006, "E006", true, false));

          //Effect E007
          GPUImageToneCurveFilter gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e007));

          GPUImageFilterGroup filter_effect001 = new GPUImageFilterGroup();
          filter_effect001.addFilter(gpuImageToneCurveFilter);
          mFilterMList.add(new ManageFilters(filter_effect001, "E007", true, false));


          //Effect E008
          GPUImageToneCurveFilter gpuImageToneCurveFilter2 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter2.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e008));

          GPUImageFilterGroup filter_effect002 = new GPUImageFilterGroup();
          filter_effect002.addFilter(gpuImageToneCurveFilter2);
          mFilterMList.add(new ManageFilters(filter_effect002, "E008", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilter011 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter011.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e011));

          GPUImageFilterGroup filter_effect011 = new GPUImageFilterGroup();
          filter_effect011.addFilter(gpuImageToneCurveFilter011);

          // E0011 through E0015 are flagged insta. They are added in the order 11, 13, 14, 15, 12,
          // and that is their order in the list.
          ManageFilters insta001 = new ManageFilters(filter_effect011, "E0011", true, false);
          insta001.setInsta(true);
          mFilterMList.add(insta001);

          GPUImageToneCurveFilter gpuImageToneCurveFilter013 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter013.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e013));

          GPUImageFilterGroup filter_effect013 = new GPUImageFilterGroup();
          filter_effect013.addFilter(gpuImageToneCurveFilter013);
          ManageFilters insta002 = new ManageFilters(filter_effect013, "E0013", true, false);
          insta002.setInsta(true);
          mFilterMList.add(insta002);

          GPUImageToneCurveFilter gpuImageToneCurveFilter014 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter014.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e014));

          GPUImageFilterGroup filter_effect014 = new GPUImageFilterGroup();
          filter_effect014.addFilter(gpuImageToneCurveFilter014);
          ManageFilters insta003 = new ManageFilters(filter_effect014, "E0014", true, false);
          insta003.setInsta(true);
          mFilterMList.add(insta003);

          GPUImageToneCurveFilter gpuImageToneCurveFilter015 = new GPUImageToneCurveFilter();

          gpuImageToneCurveFilter015.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e015));

          GPUImageFilterGroup filter_effect015 = new GPUImageFilterGroup();
          filter_effect015.addFilter(gpuImageToneCurveFilter015);
          ManageFilters insta004 = new ManageFilters(filter_effect015, "E0015", true, false);
          insta004.setInsta(true);
          mFilterMList.add(insta004);

          GPUImageToneCurveFilter gpuImageToneCurveFilter012 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter012.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e012));

          GPUImageFilterGroup filter_effect012 = new GPUImageFilterGroup();
          filter_effect012.addFilter(gpuImageToneCurveFilter012);

          ManageFilters insta005 = new ManageFilters(filter_effect012, "E0012", true, false);
          insta005.setInsta(true);
          mFilterMList.add(insta005);

//--------------------------------------------------------------------

          GPUImageToneCurveFilter gpuImageToneCurveFilter016 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter016.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e016));

          GPUImageFilterGroup filter_effect016 = new GPUImageFilterGroup();
          filter_effect016.addFilter(gpuImageToneCurveFilter016);
          // E0016 and E0017 are plain single-curve presets without the insta flag.
          mFilterMList.add(new ManageFilters(filter_effect016, "E0016", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilter017 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter017.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.e017));

          GPUImageFilterGroup filter_effect017 = new GPUImageFilterGroup();
          filter_effect017.addFilter(gpuImageToneCurveFilter017);
          mFilterMList.add(new ManageFilters(filter_effect017, "E0017", true, false));


          //--------------------------------------------
          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter001 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter001.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el001));

          GPUImageFilterGroup polar_filter_effect001 = new GPUImageFilterGroup();
          polar_filter_effect001.addFilter(polar_gpuImageToneCurveFilter001);
          // The nine EL presets are single tone curves, each flagged with setShare(true).
          ManageFilters polar001 = new ManageFilters(polar_filter_effect001, "EL001", true, false);
          polar001.setShare(true);
          mFilterMList.add(polar001);


          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter002 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter002.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el002));

          GPUImageFilterGroup polar_filter_effect002 = new GPUImageFilterGroup();
          polar_filter_effect002.addFilter(polar_gpuImageToneCurveFilter002);
          ManageFilters polar002 = new ManageFilters(polar_filter_effect002, "EL002", true, false);
          polar002.setShare(true);
          mFilterMList.add(polar002);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter003 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter003.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el003));

          GPUImageFilterGroup polar_filter_effect003 = new GPUImageFilterGroup();
          polar_filter_effect003.addFilter(polar_gpuImageToneCurveFilter003);
          ManageFilters polar003 = new ManageFilters(polar_filter_effect003, "EL003", true, false);
          polar003.setShare(true);
          mFilterMList.add(polar003);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter004 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter004.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el004));

          GPUImageFilterGroup polar_filter_effect004 = new GPUImageFilterGroup();
          polar_filter_effect004.addFilter(polar_gpuImageToneCurveFilter004);
          ManageFilters polar004 = new ManageFilters(polar_filter_effect004, "EL004", true, false);
          polar004.setShare(true);
          mFilterMList.add(polar004);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter005 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter005.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el005));

          GPUImageFilterGroup polar_filter_effect005 = new GPUImageFilterGroup();
          polar_filter_effect005.addFilter(polar_gpuImageToneCurveFilter005);
          ManageFilters polar005 = new ManageFilters(polar_filter_effect005, "EL005", true, false);
          polar005.setShare(true);
          mFilterMList.add(polar005);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter006 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter006.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el006));

          GPUImageFilterGroup polar_filter_effect006 = new GPUImageFilterGroup();
          polar_filter_effect006.addFilter(polar_gpuImageToneCurveFilter006);
          ManageFilters polar006 = new ManageFilters(polar_filter_effect006, "EL006", true, false);
          polar006.setShare(true);
          mFilterMList.add(polar006);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter007 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter007.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el007));

          GPUImageFilterGroup polar_filter_effect007 = new GPUImageFilterGroup();
          polar_filter_effect007.addFilter(polar_gpuImageToneCurveFilter007);
          ManageFilters polar007 = new ManageFilters(polar_filter_effect007, "EL007", true, false);
          polar007.setShare(true);
          mFilterMList.add(polar007);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter008 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter008.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el008));

          GPUImageFilterGroup polar_filter_effect008 = new GPUImageFilterGroup();
          polar_filter_effect008.addFilter(polar_gpuImageToneCurveFilter008);
          ManageFilters polar008 = new ManageFilters(polar_filter_effect008, "EL008", true, false);
          polar008.setShare(true);
          mFilterMList.add(polar008);

          GPUImageToneCurveFilter polar_gpuImageToneCurveFilter009 = new GPUImageToneCurveFilter();
          polar_gpuImageToneCurveFilter009.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.el009));

          GPUImageFilterGroup polar_filter_effect009 = new GPUImageFilterGroup();
          polar_filter_effect009.addFilter(polar_gpuImageToneCurveFilter009);
          ManageFilters polar009 = new ManageFilters(polar_filter_effect009, "EL009", true, false);
          polar009.setShare(true);
          mFilterMList.add(polar009);

//----------------------------------------------------------------------------
          GPUImageToneCurveFilter gpuImageToneCurveFilter1001 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter1001.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ef001));

          GPUImageFilterGroup filter_f001 = new GPUImageFilterGroup();
          filter_f001.addFilter(gpuImageToneCurveFilter1001);
          // The five EF presets are single tone curves with no extra flag.
          mFilterMList.add(new ManageFilters(filter_f001, "EF001", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilter1002 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter1002.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ef002));

          GPUImageFilterGroup filter_f002 = new GPUImageFilterGroup();
          filter_f002.addFilter(gpuImageToneCurveFilter1002);
          mFilterMList.add(new ManageFilters(filter_f002, "EF002", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilter1003 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter1003.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ef003));

          GPUImageFilterGroup filter_f003 = new GPUImageFilterGroup();
          filter_f003.addFilter(gpuImageToneCurveFilter1003);
          mFilterMList.add(new ManageFilters(filter_f003, "EF003", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilter1004 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter1004.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ef004));

          GPUImageFilterGroup filter_f004 = new GPUImageFilterGroup();
          filter_f004.addFilter(gpuImageToneCurveFilter1004);
          mFilterMList.add(new ManageFilters(filter_f004, "EF004", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilter1005 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter1005.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ef005));

          GPUImageFilterGroup filter_f005 = new GPUImageFilterGroup();
          filter_f005.addFilter(gpuImageToneCurveFilter1005);
          mFilterMList.add(new ManageFilters(filter_f005, "EF005", true, false));

//---------------------------------------------------------------------------
          //Effect ED001
          GPUImageToneCurveFilter gpuImageToneCurveFilter_ed001_n = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter_ed001_n.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ed001_n));

          // The overlay and screen layers also use full colorWidth by colorHeight bitmaps, so this
          // preset alone holds two of the three solid bitmaps.
          GPUImageOverlayBlendFilter mOverlay001 = new GPUImageOverlayBlendFilter();
          Bitmap textureBitmap003 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
          textureBitmap003.eraseColor(Color.parseColor("#5a564d"));
          mOverlay001.setBitmap(textureBitmap003);

          GPUImageScreenBlendFilter mScreen001 = new GPUImageScreenBlendFilter();
          Bitmap textureBitmap004 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
          textureBitmap004.eraseColor(Color.parseColor("#190b06"));
          mScreen001.setBitmap(textureBitmap004);

          // Order is overlay blend, then tone curve, then screen blend. The curve reshapes the
          // overlaid image, and the screen layer is applied last to the curved result.
          GPUImageFilterGroup filter_color_d001 = new GPUImageFilterGroup();
          filter_color_d001.addFilter(mOverlay001);
          filter_color_d001.addFilter(gpuImageToneCurveFilter_ed001_n);
          filter_color_d001.addFilter(mScreen001);

          mFilterMList.add(new ManageFilters(filter_color_d001, "ED001", true, false));

          // Effect D002
          GPUImageToneCurveFilter gpuImageToneCurveFilter_ed002 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter_ed002.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ed002));

          // A group with a single filter still goes through GPUImageFilterGroup, the same as the
          // other presets.
          GPUImageFilterGroup filter_color_d002 = new GPUImageFilterGroup();
          filter_color_d002.addFilter(gpuImageToneCurveFilter_ed002);

          mFilterMList.add(new ManageFilters(filter_color_d002, "ED002", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilter_ed05 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilter_ed05.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ed005));
          GPUImageSaturationFilter gpuImageSaturationFilter006 = new GPUImageSaturationFilter();
          // 0.5 halves saturation. The curve added after it works on the desaturated image.
          gpuImageSaturationFilter006.setSaturation(0.5f);

          GPUImageFilterGroup filter_color_d005= new GPUImageFilterGroup();
          filter_color_d005.addFilter(gpuImageSaturationFilter006);
          filter_color_d005.addFilter(gpuImageToneCurveFilter_ed05);
          mFilterMList.add(new ManageFilters(filter_color_d005, "ED005", true, false));


          //D S GROUP
          GPUImageToneCurveFilter gpuImageToneCurveFilterds004001 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilterds004001.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ds01));

          GPUImageSaturationFilter gpuImageSaturationFilter004001 = new GPUImageSaturationFilter();
          // Four of the five DS presets run the curve first and then desaturate to 0.4. DS05 uses
          // 0.5 instead.
          gpuImageSaturationFilter004001.setSaturation(0.4f);

          GPUImageFilterGroup filter_cds004001 = new GPUImageFilterGroup();
          filter_cds004001.addFilter(gpuImageToneCurveFilterds004001);
          filter_cds004001.addFilter(gpuImageSaturationFilter004001);
          mFilterMList.add(new ManageFilters(filter_cds004001, "DS01", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilterds004002 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilterds004002.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ds02));

          GPUImageSaturationFilter gpuImageSaturationFilterds004002 = new GPUImageSaturationFilter();
          gpuImageSaturationFilterds004002.setSaturation(0.4f);

          GPUImageFilterGroup filter_cds004002 = new GPUImageFilterGroup();
          // Unlike DS01, DS03, DS04 and DS05, DS02 desaturates before its curve, so the curve acts
          // on already muted colours.
          filter_cds004002.addFilter(gpuImageSaturationFilterds004002);
          filter_cds004002.addFilter(gpuImageToneCurveFilterds004002);

          mFilterMList.add(new ManageFilters(filter_cds004002, "DS02", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilterds004003 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilterds004003.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ds03));

          GPUImageSaturationFilter gpuImageSaturationFilterds004003 = new GPUImageSaturationFilter();
          gpuImageSaturationFilterds004003.setSaturation(0.4f);

          GPUImageFilterGroup filter_cds004003 = new GPUImageFilterGroup();
          filter_cds004003.addFilter(gpuImageToneCurveFilterds004003);
          filter_cds004003.addFilter(gpuImageSaturationFilterds004003);

          mFilterMList.add(new ManageFilters(filter_cds004003, "DS03", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilterds004004 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilterds004004.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ds04));

          GPUImageSaturationFilter gpuImageSaturationFilterds004004 = new GPUImageSaturationFilter();
          gpuImageSaturationFilterds004004.setSaturation(0.4f);

          GPUImageFilterGroup filter_cds004004 = new GPUImageFilterGroup();
          filter_cds004004.addFilter(gpuImageToneCurveFilterds004004);
          filter_cds004004.addFilter(gpuImageSaturationFilterds004004);

          mFilterMList.add(new ManageFilters(filter_cds004004, "DS04", true, false));

          GPUImageToneCurveFilter gpuImageToneCurveFilterds004005 = new GPUImageToneCurveFilter();
          gpuImageToneCurveFilterds004005.setFromCurveFileInputStream(
                  getResources().openRawResource(R.raw.ds05));

          GPUImageSaturationFilter gpuImageSaturationFilterds004005 = new GPUImageSaturationFilter();
          gpuImageSaturationFilterds004005.setSaturation(0.5f);

          GPUImageFilterGroup filter_cds004005 = new GPUImageFilterGroup();
          filter_cds004005.addFilter(gpuImageToneCurveFilterds004005);
          filter_cds004005.addFilter(gpuImageSaturationFilterds004005);

          mFilterMList.add(new ManageFilters(filter_cds004005, "DS05", true, false));
      }
  }
}
