package com.ralvalin.wooho.photoplay;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.ralvalin.wooho.photoplay.library.Overlays;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One activity acts as the listener for every effect adapter, so each adapter built here receives
 * `this` as its callback target.
 */
public class EditPhotoActivity extends AppCompatActivity implements FreeEffectAdapter.FreeEffectListener,
        BokehEffectAdapter.BokehEffectListener, LightsEffectAdapter.LightEffectListener, TextureEffectAdapter.TextureEffectListener,
        LenseEffectAdapter.LenseEffectListener, FilterEffectListener, PolaroidEffectAdapter.PolaroidEffectListener,
        FilterMEffectAdapter.FilterMEffectListener {

    LightsEffectAdapter mLightEffectAdapter;
    private RecyclerView mRecyclerView;
    BokehEffectAdapter mBokehEffectAdapter;
    /**
     * Shared by all show* methods. Each call empties this list and rebuilds it, so its contents
     * reflect only the most recently shown effect type.
     */
    ArrayList<Overlays> mListOverlays;
    private RelativeLayout recyclerLayout;
    /**
     * Holds one JSON array of Overlays per effect type, keyed by the type string. It must be
     * assigned before any show* or getOverlayList call, because those calls read from it directly.
     */
    SharedPreferences sharedPreferences;
    /**
     * Rebuilds the light-effect list from the JSON stored under the key `type`, falls back to the
     * bundled light overlays when none are stored, and shows the list in the shared recycler.
     */
    public void showLightEffects(String type) {
        // The same list object is cleared and refilled on every call rather than replaced with a
        // new one.
        mListOverlays.clear();
        getLightNames();

        // The "none" tile goes in first, at index 0. The size<=1 test below counts this entry, so
        // it must be added before that check, or the check changes meaning.
        Overlays newOverlay=new Overlays();
        newOverlay.setPath(Uri.fromFile(new File("//android_asset/none.jpg")).toString());
        newOverlay.setEnabled(true);
        mListOverlays.add(newOverlay);

        Gson gson = new Gson();
        String json = sharedPreferences.getString(type, "");
        // An empty string is the fallback for a missing key, so parsing runs only when something
        // was stored. A stored "[]" adds nothing and leaves the size at 1, so the bundled defaults
        // below are used in that case too.
        if(!json.isEmpty()) {
            // The anonymous TypeToken subclass keeps the element type at runtime. A plain
            // ArrayList.class would make Gson build generic maps instead of Overlays objects.
            Type Type = new TypeToken<ArrayList<Overlays>>(){}.getType();
            ArrayList<Overlays> data_type = gson.fromJson(json, Type);
            mListOverlays.addAll(data_type);
        }

        // Nothing saved yet: fall back to the bundled light-leak overlays
        if(mListOverlays.size()<=1) {

            // Bundled defaults are added in display order: 10 free entries first (indices 1 to
            // 10), then 29 premium entries from index 11. Reordering these blocks reorders the
            // picker.
            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/0_llf01.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LLF01");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/0_llf02.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LLF02");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/4_ll004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL004");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/8_ll006a.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL006A");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/9_ll006b.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL006B");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/13_oll001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("OLL001");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/22_cll005.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("CLL005");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/23_cll006.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("CLL006");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/27_pll004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL004");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/36_rll005.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("RLL005");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);


            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/new_1.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL01");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/new_2.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL02");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/1_ll001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/2_ll002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/3_ll003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/5_ll005a.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL005A");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/6_ll005b.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL005B");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/7_ll007a.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LL007A");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/11_fbl002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("FBL002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/12_fbl001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("FBL001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/14_oll002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("OLL002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/15_oll003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("OLL003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/16_oll004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("OLL004");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/17_oll005.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("OLL005");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/18_cll001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("CLL001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/19_cll002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("CLL002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/20_cll003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("CLL003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/21_cll004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("CLL004");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/24_pll001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/25_pll002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/26_pll003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/28_pll005.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL005");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/29_pll006.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL006");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/30_pll007.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL007");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/31_pll008.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("PLL008");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/32_rll001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("RLL001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/33_rll002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("RLL002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/34_rll003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("RLL003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_light_leaks/35_rll004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("RLL004");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

        }

        // The "manage" tile is always appended last, after either the saved list or the defaults.
        // With nothing saved, the list holds 1 + 39 + 1 = 41 entries, and the manage tile sits at
        // index 40.
        newOverlay=new Overlays();
        newOverlay.setPath(Uri.fromFile(new File("//android_asset/ic_manage.png")).toString());
        newOverlay.setEnabled(true);
        mListOverlays.add(newOverlay);

        // A fresh adapter is created on each call over the rebuilt list and replaces whatever
        // adapter the recycler had before.
        mLightEffectAdapter = new LightsEffectAdapter(this, this, mListOverlays);
        mRecyclerView.setAdapter(mLightEffectAdapter);

        hideAllLayout();
        recyclerLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Same structure as showLightEffects: a "none" tile first, then the saved or bundled bokeh
     * overlays, then the manage tile. There is no name-loading step here.
     */
    public void showBokehEffects(String type) {
        mListOverlays.clear();
        Overlays newOverlay=new Overlays();
        newOverlay.setPath(Uri.fromFile(new File("//android_asset/none.jpg")).toString());
        newOverlay.setEnabled(true);
        mListOverlays.add(newOverlay);

        Gson gson = new Gson();
        String json = sharedPreferences.getString(type, "");
        if(!json.isEmpty()) {
            Type Type = new TypeToken<ArrayList<Overlays>>(){}.getType();
            ArrayList<Overlays> data_type = gson.fromJson(json, Type);
            mListOverlays.addAll(data_type);
        }

        // Nothing saved yet: fall back to the bundled bokeh overlays
        if(mListOverlays.size()<=1) {

            // Bokeh defaults follow the same layout: 8 free entries at indices 1 to 8, then 16
            // premium entries from index 9.
            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/5_lb004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB004");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);



            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/8_lb003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB003");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/9_lb008.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB008");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/10_lb011.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB011");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/11_slb001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("SLB001");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/12_slb002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("SLB002");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/18_hb004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("HB004");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/21_gb003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("GB003");
            newOverlay.setPremium(false);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/0_lbf0.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LBF01");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/1_lb002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/2_lb010.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB010");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/3_lb005.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB005");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/4_lb007.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB007");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/6_lb006.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB006");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/7_lb009.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("LB009");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/13_slb003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("SLB003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/14_glb002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("GLB002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/15_hb001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("HB001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/16_hb002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("HB002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/17_hb003.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("HB003");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/19_gb001.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("GB001");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/20_gb002.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("GB002");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/22_gb005.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("GB005");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);

            newOverlay = new Overlays();
            newOverlay.setPath("o_bokeh/23_gb004.jpg");
            newOverlay.setEnabled(true);
            newOverlay.setName("GB004");
            newOverlay.setPremium(true);
            mListOverlays.add(newOverlay);
        }


        // The manage tile again closes the list. With the bokeh defaults that gives 1 + 24 + 1 =
        // 26 entries, and the manage tile sits at index 25.
        newOverlay=new Overlays();
        newOverlay.setPath(Uri.fromFile(new File("//android_asset/ic_manage.png")).toString());
        newOverlay.setEnabled(true);
        mListOverlays.add(newOverlay);

        mBokehEffectAdapter = new BokehEffectAdapter(this, this, mListOverlays);
        mRecyclerView.setAdapter(mBokehEffectAdapter);

        hideAllLayout();

        recyclerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the saved overlays for `type` into the shared field, then appends every file found in
     * that type's private image directory.
     */
    public void getOverlayList(String type) {

        ArrayList<Overlays> mListOverlayss=new ArrayList<>();
        Gson gson = new Gson();

        String json = sharedPreferences.getString(type, "");
        if(!json.isEmpty()) {
            Type Type = new TypeToken<ArrayList<Overlays>>(){}.getType();
            // This assigns a new list to the field instead of appending to it, so any earlier
            // contents of mListOverlays are dropped whenever saved JSON exists.
            mListOverlays = gson.fromJson(json, Type);
        }
        if(mListOverlayss.size()<=1) {

            // Add every image stored in the private "IS_<type>" directory
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            // getDir creates the directory if it is missing. On disk, Android prefixes the name
            // with "app_", so the folder is "app_IS_<type>" under the app's data directory.
            File directory = cw.getDir("IS_"+type , Context.MODE_PRIVATE);

            File fileList[] = directory.listFiles();

            // listFiles gives no guaranteed order, so the order of these appended entries can
            // differ between devices or runs.
            for (int i = 0; i < fileList.length; i++) {
                String imgPath = fileList[i].getAbsolutePath();
                Overlays newOverlay = new Overlays();
                // Stores a plain absolute filesystem path with no URI scheme. This differs from
                // the Uri.fromFile strings used for the none and manage tiles.
                newOverlay.setPath(imgPath);
                newOverlay.setEnabled(true);
                mListOverlays.add(newOverlay);
            }
        }

    }

}
