/*
 * Lets the user switch individual overlay images or filter presets on and off for one category,
 * chosen by the "FROM" intent extra, and stores the choice in the "PHOTO_PLAY" shared preferences
 * under that same key. onCreate loads the category first. Overlay categories use their saved Gson
 * list if one exists and otherwise a built-in default list; filter categories always rebuild their
 * GPUImage filter groups and then reapply the saved flags. The loaded list goes to one of three
 * RecyclerView adapters, whose checkbox callbacks write straight into the list entries by
 * position. The Done button serializes the current list back to preferences and closes the screen,
 * while the back arrow closes it without saving.
 */
package com.ralvalin.wooho.photoplay;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvalin.wooho.photoplay.adapter.ManageAdapter;
import com.ralvalin.wooho.photoplay.adapter.ManageFilterEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.ManageFreeAdapter;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.library.ManageFilters;
import com.ralvalin.wooho.photoplay.library.Overlays;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;

/**
 * The activity is the listener for all three adapters it may create, so each adapter reports a
 * toggle back here by position instead of touching preferences itself; the callbacks change only
 * the in-memory lists held in the fields below.
 */
public class ManageActivity extends AppCompatActivity implements ManageAdapter.ManageCheckListener, ManageFreeAdapter.ManageFreeListener, ManageFilterEffectAdapter.FilterManageCheckListener {

    RecyclerView rvManage;
    /**
     * Only one of the three adapter fields is assigned in a given launch, chosen in onCreate from
     * the category key; the other two stay null for the life of the activity.
     */
    ManageAdapter mManageAdapter;
    ManageFilterEffectAdapter mManageFilterEffectAdapter;
    ManageFreeAdapter mManageFreeAdapter;
    /**
     * Overlay entries of the current category. The load methods may replace this reference with a
     * new list parsed by Gson, so anything that holds the list must take it after loading has
     * finished, as onCreate does when it builds the overlay adapter.
     */
    ArrayList<Overlays> mListOverlays = new ArrayList<>();
    /**
     * Display names that getOverlayList pairs by index with the files it finds. The name-list
     * methods further down each declare a local list of the same name, which hides this field, so
     * they build and return their own lists and leave this one as it is.
     */
    ArrayList<String> Names = new ArrayList<>();
    /**
     * Filter presets of the current filter category. Each prepare method clears and refills this
     * same list object in place, so the reference never changes and the filter adapter built on it
     * sees the rebuilt entries.
     */
    ArrayList<ManageFilters> mListFilters = new ArrayList<>();
    ImageView imgBack;
    TextView btnDone;

    /**
     * Opened in onCreate before any load method runs, because every load method reads from it and
     * SaveList writes to it; a load before that assignment would dereference null.
     */
    SharedPreferences sharedPreferences;

    /**
     * Width and height in pixels of the solid-colour bitmaps that the blend filters take as their
     * second input. The 100 defaults are replaced in onCreate before any prepare method reads
     * them, so they only matter if a prepare method is called before onCreate sets them.
     */
    int colorHeight = 100, colorWidth = 100;

    /**
     * Setup runs in a fixed order: views, colour-bitmap sizes, preferences, list loading, adapter,
     * then click handlers. Sizes and preferences must come before loading because the load and
     * prepare methods read them, and loading must come before the adapter because an overlay load
     * may swap in a new list object.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen; the next line pins it to portrait, so turning the
        // device does not recreate the activity and rebuild the lists the user is editing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_manage);
        // The casts assume the layout gives imgBack as an ImageView, done as a TextView and
        // rvManage as a RecyclerView; a view of another type there throws ClassCastException at
        // this point.
        imgBack = (ImageView) findViewById(R.id.imgBack);
        btnDone = (TextView) findViewById(R.id.done);
        rvManage = (RecyclerView) findViewById(R.id.rvManage);

        // Ten percent of the source bitmap's height, rounded down to a multiple of 10 because the
        // integer division runs first: a height of 1920 gives 1920 / 100 = 19, then 19 * 10 = 190.
        // Constants.TempBitmap must already hold a bitmap when this screen opens, since its size
        // is read directly.
        colorHeight = (Constants.TempBitmap.getHeight() / 100) * 10;
        // Same rule for the width: 1080 / 100 = 10, then 10 * 10 = 100, where an exact tenth would
        // be 108.
        colorWidth = (Constants.TempBitmap.getWidth() / 100) * 10;


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Entries appear in a grid of three columns; with the 24 default bokeh entries that makes
        // eight rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvManage.setLayoutManager(gridLayoutManager);

        // One private preferences file holds the lists of all categories, each under its own key,
        // and that key is the same string as FROM.
        sharedPreferences = getSharedPreferences("PHOTO_PLAY", MODE_PRIVATE);
        // Category key supplied by the caller. It must be present, since a switch on a null String
        // throws NullPointerException. A key with no case below, such as one containing "FREE",
        // loads no list here and leaves both lists empty.
        final String FROM = getIntent().getStringExtra("FROM");
        switch (FROM) {
            // Each overlay case empties the list before loading. When a saved list exists, the
            // load method then replaces the list object entirely; otherwise it appends the
            // defaults to the emptied list.
            case "TEXTURE":
                mListOverlays.clear();
                // FROM is passed on so the preferences key the load method reads is exactly the
                // key SaveList will write when Done is pressed.
                getOverlayTexture(FROM);
                break;
            case "LIGHTS":
                mListOverlays.clear();
                getOverlayLights(FROM);
                break;
            case "LENSE":
                mListOverlays.clear();
                getOverlayFlare(FROM);
                break;
            case "BOKEH":
                mListOverlays.clear();
                getOverlayBokeh(FROM);
                break;

            // The filter cases clear the list so that the size check in each get method finds it
            // empty and builds the presets; the get methods read their keys by literal name, and
            // those names equal these case labels.
            case "F_BASIC":
                mListFilters.clear();
                getBasics();
                break;
            case "F_DUOTONE":
                mListFilters.clear();
                getDuoTone();
                break;
            case "F_BW":
                mListFilters.clear();
                getBW();
                break;
        }

        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // The adapter is chosen by substring, in this order: a key containing "FREE" wins even if
        // it also contains "F_", then "F_" selects the filter adapter, and any other key falls to
        // the overlay adapter. This runs after loading, so the overlay adapter receives the list
        // object that loading left in mListOverlays.
        if (FROM.contains("FREE")) {
            // The free adapter is built from the activity alone and is given neither list from
            // this class.
            mManageFreeAdapter = new ManageFreeAdapter(this, this);
            rvManage.setAdapter(mManageFreeAdapter);
        } else if (FROM.contains("F_")) {
            // Besides the presets, the filter adapter receives a reduced copy of the current photo
            // from getThumb and the category key.
            mManageFilterEffectAdapter = new ManageFilterEffectAdapter(this, this, mListFilters, getThumb(), FROM);
            rvManage.setAdapter(mManageFilterEffectAdapter);
        } else {
            mManageAdapter = new ManageAdapter(this, this, mListOverlays);
            rvManage.setAdapter(mManageAdapter);
        }

        // Leaving by the back arrow writes nothing; toggles made so far exist only in the
        // in-memory list and are lost with the activity, and the next opening loads the last saved
        // state.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is saved before finish while the activity still holds it. SaveList uses
                // commit, which writes synchronously, so the preferences are updated before this
                // click handler returns and before any later screen reads them.
                SaveList(FROM);
                finish();
            }
        });

    }

    @Override
    public void onManageFreeSelected(int position) {

    }


    /**
     * Called by the overlay adapter when an entry's checkbox changes. The position indexes
     * mListOverlays directly, which works because the adapter was built on this same list object;
     * a position outside the list throws IndexOutOfBoundsException. Only the in-memory flag
     * changes until SaveList runs.
     */
    @Override
    public void onManageCheckChanged(int pos, boolean isEnabled) {
        mListOverlays.get(pos).setEnabled(isEnabled);
    }

    /**
     * Same pattern for filter presets: the flag set on the entry at this position of mListFilters
     * is what SaveList later serializes under the filter category's key.
     */
    @Override
    public void onFilterManageCheckChanged(int pos, boolean isEnabled) {
        mListFilters.get(pos).setEnabled(isEnabled);
    }

    /**
     * Builds the preview image for the filter adapter at 30 percent of Constants.mBitmap, with the
     * same round-down as the colour sizes: a width of 1080 gives 1080 / 100 = 10, then 10 * 30 =
     * 300 instead of 324. Passing false to createScaledBitmap scales without bilinear filtering,
     * which is faster but coarser.
     */
    private Bitmap getThumb() {
        int width = (Constants.mBitmap.getWidth() / 100) * 30;
        int height = (Constants.mBitmap.getHeight() / 100) * 30;
        return Bitmap.createScaledBitmap(Constants.mBitmap, width, height, false);
    }

    /**
     * Builds an overlay list from files on disk rather than from fixed paths. Any saved JSON list
     * for the key is taken first. Only when that leaves at most one entry does it scan the
     * app-private directory named "IS_" plus the key, which getDir creates if absent, and add one
     * enabled entry per file with its absolute path.
     */
    public void getOverlayList(String FROM) {
        ArrayList<String> ImageNames = new ArrayList<>();
        final Gson gson = new Gson();
        String json = sharedPreferences.getString(FROM, "");
        // A missing key yields the empty-string default, so only a key saved before replaces the
        // list here.
        if (!json.isEmpty()) {
            // The anonymous TypeToken subclass carries the full generic type ArrayList<Overlays>;
            // Gson needs it because a plain class literal would lose the element type to erasure
            // and parse the entries as maps.
            mListOverlays = gson.fromJson(json, new
                    TypeToken<ArrayList<Overlays>>() {
                    }.getType());
        }

        // With a saved list of exactly one entry, the scanned files are appended after that entry
        // rather than replacing it; with two or more saved entries the directory is not read at
        // all.
        if (mListOverlays.size() <= 1) {
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            // Files are put in ascending numeric order of their names before names are assigned:
            // with files named 1, 2 and 10, file 10 comes third and takes Names.get(2), where a
            // plain string sort would have put it second.
            File[] files = sortByNumber(cw.getDir("IS_" + FROM, MODE_PRIVATE).listFiles());
            for (int i = 0; i < files.length; i++) {
                final String path = files[i].getAbsolutePath();
                Overlays mOverlay = new Overlays();
                mOverlay.setPath(path);
                mOverlay.setEnabled(true);
                // Names.get(i) pairs the i-th sorted file with the i-th name, so Names must hold
                // at least as many entries as there are files, in the same order as the numbered
                // files.
                mOverlay.setName(Names.get(i));
                mListOverlays.add(mOverlay);
            }
        }
    }

    /**
     * Loads the bokeh overlay list. A saved list is used as it stands, so once a list has been
     * saved, entries later added to the defaults below do not show up for that user. With nothing
     * saved, 24 built-in entries are appended, 8 not premium followed by 16 premium, each enabled,
     * each with a relative path starting with o_bokeh/, unlike the absolute file paths
     * getOverlayList stores.
     */
    public void getOverlayBokeh(String FROM) {

        ArrayList<String> ImageNames = new ArrayList<>();
        final Gson gson = new Gson();
        String json = sharedPreferences.getString(FROM, "");
        // The parsed list replaces mListOverlays as a new object rather than being merged with the
        // defaults, so its order and its flags come only from what was saved.
        if (!json.isEmpty()) {
            mListOverlays = gson.fromJson(json, new
                    TypeToken<ArrayList<Overlays>>() {
                    }.getType());
        } else {
            // Display names are set apart from file names, and the number prefix on each file does
            // not follow list order; it is the order of the add calls that decides each entry's
            // grid position.
            Overlays mOverlay = new Overlays();
            mOverlay.setPath("o_bokeh/5_lb004.jpg");
            mOverlay.setEnabled(true);
            mOverlay.setName("LB004");
            mOverlay.setPremium(false);
            mListOverlays.add(mOverlay);
            Overlays mOverlay1 = new Overlays();
            mOverlay1.setPath("o_bokeh/8_lb003.jpg");
            mOverlay1.setEnabled(true);
            mOverlay1.setName("LB003");
            mOverlay1.setPremium(false);
            mListOverlays.add(mOverlay1);
            Overlays mOverlay2 = new Overlays();
            mOverlay2.setPath("o_bokeh/9_lb008.jpg");
            mOverlay2.setEnabled(true);
            mOverlay2.setName("LB008");
            mOverlay2.setPremium(false);
            mListOverlays.add(mOverlay2);
            Overlays mOverlay3 = new Overlays();
            mOverlay3.setPath("o_bokeh/10_lb011.jpg");
            mOverlay3.setEnabled(true);
            mOverlay3.setName("LB011");
            mOverlay3.setPremium(false);
            mListOverlays.add(mOverlay3);
            Overlays mOverlay4 = new Overlays();
            mOverlay4.setPath("o_bokeh/11_slb001.jpg");
            mOverlay4.setEnabled(true);
            mOverlay4.setName("SLB001");
            mOverlay4.setPremium(false);
            mListOverlays.add(mOverlay4);
            Overlays mOverlay5 = new Overlays();
            mOverlay5.setPath("o_bokeh/12_slb002.jpg");
            mOverlay5.setEnabled(true);
            mOverlay5.setName("SLB002");
            mOverlay5.setPremium(false);
            mListOverlays.add(mOverlay5);
            Overlays mOverlay6 = new Overlays();
            mOverlay6.setPath("o_bokeh/18_hb004.jpg");
            mOverlay6.setEnabled(true);
            mOverlay6.setName("HB004");
            mOverlay6.setPremium(false);
            mListOverlays.add(mOverlay6);
            Overlays mOverlay7 = new Overlays();
            mOverlay7.setPath("o_bokeh/21_gb003.jpg");
            mOverlay7.setEnabled(true);
            mOverlay7.setName("GB003");
            mOverlay7.setPremium(false);
            mListOverlays.add(mOverlay7);

            // From here to the end of the block every bokeh entry is marked premium, so the free
            // entries always come first in the default list.
            Overlays mOverlay8 = new Overlays();
            mOverlay8.setPath("o_bokeh/0_lbf0.jpg");
            mOverlay8.setEnabled(true);
            mOverlay8.setName("LBF01");
            mOverlay8.setPremium(true);
            mListOverlays.add(mOverlay8);
            Overlays mOverlay9 = new Overlays();
            mOverlay9.setPath("o_bokeh/1_lb002.jpg");
            mOverlay9.setEnabled(true);
            mOverlay9.setName("LB001");
            mOverlay9.setPremium(true);
            mListOverlays.add(mOverlay9);
            Overlays mOverlay10 = new Overlays();
            mOverlay10.setPath("o_bokeh/2_lb010.jpg");
            mOverlay10.setEnabled(true);
            mOverlay10.setName("LB010");
            mOverlay10.setPremium(true);
            mListOverlays.add(mOverlay10);
            Overlays mOverlay11 = new Overlays();
            mOverlay11.setPath("o_bokeh/3_lb005.jpg");
            mOverlay11.setEnabled(true);
            mOverlay11.setName("LB005");
            mOverlay11.setPremium(true);
            mListOverlays.add(mOverlay11);
            Overlays mOverlay12 = new Overlays();
            mOverlay12.setPath("o_bokeh/4_lb007.jpg");
            mOverlay12.setEnabled(true);
            mOverlay12.setName("LB007");
            mOverlay12.setPremium(true);
            mListOverlays.add(mOverlay12);
            Overlays mOverlay13 = new Overlays();
            mOverlay13.setPath("o_bokeh/6_lb006.jpg");
            mOverlay13.setEnabled(true);
            mOverlay13.setName("LB006");
            mOverlay13.setPremium(true);
            mListOverlays.add(mOverlay13);
            Overlays mOverlay14 = new Overlays();
            mOverlay14.setPath("o_bokeh/7_lb009.jpg");
            mOverlay14.setEnabled(true);
            mOverlay14.setName("LB009");
            mOverlay14.setPremium(true);
            mListOverlays.add(mOverlay14);
            Overlays mOverlay15 = new Overlays();
            mOverlay15.setPath("o_bokeh/13_slb003.jpg");
            mOverlay15.setEnabled(true);
            mOverlay15.setName("SLB003");
            mOverlay15.setPremium(true);
            mListOverlays.add(mOverlay15);
            Overlays mOverlay16 = new Overlays();
            mOverlay16.setPath("o_bokeh/14_glb002.jpg");
            mOverlay16.setEnabled(true);
            mOverlay16.setName("GLB002");
            mOverlay16.setPremium(true);
            mListOverlays.add(mOverlay16);
            Overlays mOverlay17 = new Overlays();
            mOverlay17.setPath("o_bokeh/15_hb001.jpg");
            mOverlay17.setEnabled(true);
            mOverlay17.setName("HB001");
            mOverlay17.setPremium(true);
            mListOverlays.add(mOverlay17);
            Overlays mOverlay18 = new Overlays();
            mOverlay18.setPath("o_bokeh/16_hb002.jpg");
            mOverlay18.setEnabled(true);
            mOverlay18.setName("HB002");
            mOverlay18.setPremium(true);
            mListOverlays.add(mOverlay18);
            Overlays mOverlay19 = new Overlays();
            mOverlay19.setPath("o_bokeh/17_hb003.jpg");
            mOverlay19.setEnabled(true);
            mOverlay19.setName("HB003");
            mOverlay19.setPremium(true);
            mListOverlays.add(mOverlay19);
            Overlays mOverlay20 = new Overlays();
            mOverlay20.setPath("o_bokeh/19_gb001.jpg");
            mOverlay20.setEnabled(true);
            mOverlay20.setName("GB001");
            mOverlay20.setPremium(true);
            mListOverlays.add(mOverlay20);
            Overlays mOverlay21 = new Overlays();
            mOverlay21.setPath("o_bokeh/20_gb002.jpg");
            mOverlay21.setEnabled(true);
            mOverlay21.setName("GB002");
            mOverlay21.setPremium(true);
            mListOverlays.add(mOverlay21);
            Overlays mOverlay22 = new Overlays();
            mOverlay22.setPath("o_bokeh/22_gb005.jpg");
            mOverlay22.setEnabled(true);
            mOverlay22.setName("GB005");
            mOverlay22.setPremium(true);
            mListOverlays.add(mOverlay22);
            Overlays mOverlay23 = new Overlays();
            mOverlay23.setPath("o_bokeh/23_gb004.jpg");
            mOverlay23.setEnabled(true);
            mOverlay23.setName("GB004");
            mOverlay23.setPremium(true);
            mListOverlays.add(mOverlay23);
        }
    }

    /**
     * Loads the lens-flare overlay list the same way as the bokeh one: a saved list is taken
     * whole; otherwise 11 defaults under o_flare/ are appended, 8 not premium and then 3 premium,
     * all enabled.
     */
    public void getOverlayFlare(String FROM) {

        ArrayList<String> ImageNames = new ArrayList<>();
        final Gson gson = new Gson();
        String json = sharedPreferences.getString(FROM, "");
        if (!json.isEmpty()) {
            mListOverlays = gson.fromJson(json, new
                    TypeToken<ArrayList<Overlays>>() {
                    }.getType());
        } else {
            Overlays mOverlay = new Overlays();
            mOverlay.setPath("o_flare/1_lf00.jpg");
            mOverlay.setEnabled(true);
            mOverlay.setName("LFF01");
            mOverlay.setPremium(false);
            mListOverlays.add(mOverlay);
            Overlays mOverlay1 = new Overlays();
            mOverlay1.setPath("o_flare/4_lf003.jpg");
            mOverlay1.setEnabled(true);
            mOverlay1.setName("LF003");
            mOverlay1.setPremium(false);
            mListOverlays.add(mOverlay1);
            Overlays mOverlay2 = new Overlays();
            mOverlay2.setPath("o_flare/5_lf004.jpg");
            mOverlay2.setEnabled(true);
            mOverlay2.setName("LF004");
            mOverlay2.setPremium(false);
            mListOverlays.add(mOverlay2);
            Overlays mOverlay3 = new Overlays();
            mOverlay3.setPath("o_flare/6_lf005.jpg");
            mOverlay3.setEnabled(true);
            mOverlay3.setName("LF005");
            mOverlay3.setPremium(false);
            mListOverlays.add(mOverlay3);
            Overlays mOverlay4 = new Overlays();
            mOverlay4.setPath("o_flare/7_lf006.jpg");
            mOverlay4.setEnabled(true);
            mOverlay4.setName("LF006");
            mOverlay4.setPremium(false);
            mListOverlays.add(mOverlay4);
            Overlays mOverlay5 = new Overlays();
            mOverlay5.setPath("o_flare/8_lf007.jpg");
            mOverlay5.setEnabled(true);
            mOverlay5.setName("LF007");
            mOverlay5.setPremium(false);
            mListOverlays.add(mOverlay5);
            Overlays mOverlay6 = new Overlays();
            mOverlay6.setPath("o_flare/10_lf009.jpg");
            mOverlay6.setEnabled(true);
            mOverlay6.setName("LF009");
            mOverlay6.setPremium(false);
            mListOverlays.add(mOverlay6);
            Overlays mOverlay7 = new Overlays();
            mOverlay7.setPath("o_flare/11_lf010.jpg");
            mOverlay7.setEnabled(true);
            mOverlay7.setName("LF010");
            mOverlay7.setPremium(false);
            mListOverlays.add(mOverlay7);

            // The last three flare entries are the premium ones; their files carry the prefixes 2,
            // 3 and 9, so premium status does not follow the file numbering either.
            Overlays mOverlay8 = new Overlays();
            mOverlay8.setPath("o_flare/2_lf001.jpg");
            mOverlay8.setEnabled(true);
            mOverlay8.setName("LF001");
            mOverlay8.setPremium(true);
            mListOverlays.add(mOverlay8);
            Overlays mOverlay9 = new Overlays();
            mOverlay9.setPath("o_flare/3_lf002.jpg");
            mOverlay9.setEnabled(true);
            mOverlay9.setName("LF002");
            mOverlay9.setPremium(true);
            mListOverlays.add(mOverlay9);
            Overlays mOverlay10 = new Overlays();
            mOverlay10.setPath("o_flare/9_lf008.jpg");
            mOverlay10.setEnabled(true);
            mOverlay10.setName("LF008");
            mOverlay10.setPremium(true);
            mListOverlays.add(mOverlay10);
        }
    }

    /**
     * Loads the light-leak overlay list: a saved list is used as it is; otherwise 39 defaults
     * under o_light_leaks/ are appended, the first 10 not premium and the other 29 premium, all
     * enabled.
     */
    public void getOverlayLights(String FROM) {

        ArrayList<String> ImageNames = new ArrayList<>();
        final Gson gson = new Gson();
        String json = sharedPreferences.getString(FROM, "");
        if (!json.isEmpty()) {
            mListOverlays = gson.fromJson(json, new
                    TypeToken<ArrayList<Overlays>>() {
                    }.getType());
        } else {
            Overlays mOverlay = new Overlays();
            mOverlay.setPath("o_light_leaks/0_llf01.jpg");
            mOverlay.setEnabled(true);
            mOverlay.setName("LLF01");
            mOverlay.setPremium(false);
            mListOverlays.add(mOverlay);
            Overlays mOverlay1 = new Overlays();
            mOverlay1.setPath("o_light_leaks/0_llf02.jpg");
            mOverlay1.setEnabled(true);
            mOverlay1.setName("LLF02");
            mOverlay1.setPremium(false);
            mListOverlays.add(mOverlay1);
            Overlays mOverlay2 = new Overlays();
            mOverlay2.setPath("o_light_leaks/4_ll004.jpg");
            mOverlay2.setEnabled(true);
            mOverlay2.setName("LL004");
            mOverlay2.setPremium(false);
            mListOverlays.add(mOverlay2);
            Overlays mOverlay3 = new Overlays();
            mOverlay3.setPath("o_light_leaks/8_ll006a.jpg");
            mOverlay3.setEnabled(true);
            mOverlay3.setName("LL006A");
            mOverlay3.setPremium(false);
            mListOverlays.add(mOverlay3);
            Overlays mOverlay4 = new Overlays();
            mOverlay4.setPath("o_light_leaks/9_ll006b.jpg");
            mOverlay4.setEnabled(true);
            mOverlay4.setName("LL006B");
            mOverlay4.setPremium(false);
            mListOverlays.add(mOverlay4);
            Overlays mOverlay5 = new Overlays();
            mOverlay5.setPath("o_light_leaks/13_oll001.jpg");
            mOverlay5.setEnabled(true);
            mOverlay5.setName("OLL001");
            mOverlay5.setPremium(false);
            mListOverlays.add(mOverlay5);
            Overlays mOverlay6 = new Overlays();
            mOverlay6.setPath("o_light_leaks/22_cll005.jpg");
            mOverlay6.setEnabled(true);
            mOverlay6.setName("CLL005");
            mOverlay6.setPremium(false);
            mListOverlays.add(mOverlay6);
            Overlays mOverlay7 = new Overlays();
            mOverlay7.setPath("o_light_leaks/23_cll006.jpg");
            mOverlay7.setEnabled(true);
            mOverlay7.setName("CLL006");
            mOverlay7.setPremium(false);
            mListOverlays.add(mOverlay7);
            Overlays mOverlay8 = new Overlays();
            mOverlay8.setPath("o_light_leaks/27_pll004.jpg");
            mOverlay8.setEnabled(true);
            mOverlay8.setName("PLL004");
            mOverlay8.setPremium(false);
            mListOverlays.add(mOverlay8);
            Overlays mOverlay9 = new Overlays();
            mOverlay9.setPath("o_light_leaks/36_rll005.jpg");
            mOverlay9.setEnabled(true);
            mOverlay9.setName("RLL005");
            mOverlay9.setPremium(false);
            mListOverlays.add(mOverlay9);

            // Premium light-leak entries start here, beginning with the files new_1 and new_2,
            // which are given the names LL01 and LL02.
            Overlays mOverlay10 = new Overlays();
            mOverlay10.setPath("o_light_leaks/new_1.jpg");
            mOverlay10.setEnabled(true);
            mOverlay10.setName("LL01");
            mOverlay10.setPremium(true);
            mListOverlays.add(mOverlay10);


            Overlays mOverlay11 = new Overlays();
            mOverlay11.setPath("o_light_leaks/new_2.jpg");
            mOverlay11.setEnabled(true);
            mOverlay11.setName("LL02");
            mOverlay11.setPremium(true);
            mListOverlays.add(mOverlay11);

            Overlays mOverlay12 = new Overlays();
            mOverlay12.setPath("o_light_leaks/1_ll001.jpg");
            mOverlay12.setEnabled(true);
            mOverlay12.setName("LL001");
            mOverlay12.setPremium(true);
            mListOverlays.add(mOverlay12);
            Overlays mOverlay13 = new Overlays();
            mOverlay13.setPath("o_light_leaks/2_ll002.jpg");
            mOverlay13.setEnabled(true);
            mOverlay13.setName("LL002");
            mOverlay13.setPremium(true);
            mListOverlays.add(mOverlay13);
            Overlays mOverlay14 = new Overlays();
            mOverlay14.setPath("o_light_leaks/3_ll003.jpg");
            mOverlay14.setEnabled(true);
            mOverlay14.setName("LL003");
            mOverlay14.setPremium(true);
            mListOverlays.add(mOverlay14);
            Overlays mOverlay15 = new Overlays();
            mOverlay15.setPath("o_light_leaks/5_ll005a.jpg");
            mOverlay15.setEnabled(true);
            mOverlay15.setName("LL005A");
            mOverlay15.setPremium(true);
            mListOverlays.add(mOverlay15);
            Overlays mOverlay16 = new Overlays();
            mOverlay16.setPath("o_light_leaks/6_ll005b.jpg");
            mOverlay16.setEnabled(true);
            mOverlay16.setName("LL005B");
            mOverlay16.setPremium(true);
            mListOverlays.add(mOverlay16);
            Overlays mOverlay17 = new Overlays();
            mOverlay17.setPath("o_light_leaks/7_ll007a.jpg");
            mOverlay17.setEnabled(true);
            mOverlay17.setName("LL007A");
            mOverlay17.setPremium(true);
            mListOverlays.add(mOverlay17);
            Overlays mOverlay18 = new Overlays();
            mOverlay18.setPath("o_light_leaks/11_fbl002.jpg");
            mOverlay18.setEnabled(true);
            mOverlay18.setName("FBL002");
            mOverlay18.setPremium(true);
            mListOverlays.add(mOverlay18);
            Overlays mOverlay19 = new Overlays();
            mOverlay19.setPath("o_light_leaks/12_fbl001.jpg");
            mOverlay19.setEnabled(true);
            mOverlay19.setName("FBL001");
            mOverlay19.setPremium(true);
            mListOverlays.add(mOverlay19);
            Overlays mOverlay20 = new Overlays();
            mOverlay20.setPath("o_light_leaks/14_oll002.jpg");
            mOverlay20.setEnabled(true);
            mOverlay20.setName("OLL002");
            mOverlay20.setPremium(true);
            mListOverlays.add(mOverlay20);
            Overlays mOverlay21 = new Overlays();
            mOverlay21.setPath("o_light_leaks/15_oll003.jpg");
            mOverlay21.setEnabled(true);
            mOverlay21.setName("OLL003");
            mOverlay21.setPremium(true);
            mListOverlays.add(mOverlay21);
            Overlays mOverlay22 = new Overlays();
            mOverlay22.setPath("o_light_leaks/16_oll004.jpg");
            mOverlay22.setEnabled(true);
            mOverlay22.setName("OLL004");
            mOverlay22.setPremium(true);
            mListOverlays.add(mOverlay22);
            Overlays mOverlay23 = new Overlays();
            mOverlay23.setPath("o_light_leaks/17_oll005.jpg");
            mOverlay23.setEnabled(true);
            mOverlay23.setName("OLL005");
            mOverlay23.setPremium(true);
            mListOverlays.add(mOverlay23);
            Overlays mOverlay24 = new Overlays();
            mOverlay24.setPath("o_light_leaks/18_cll001.jpg");
            mOverlay24.setEnabled(true);
            mOverlay24.setName("CLL001");
            mOverlay24.setPremium(true);
            mListOverlays.add(mOverlay24);
            Overlays mOverlay25 = new Overlays();
            mOverlay25.setPath("o_light_leaks/19_cll002.jpg");
            mOverlay25.setEnabled(true);
            mOverlay25.setName("CLL002");
            mOverlay25.setPremium(true);
            mListOverlays.add(mOverlay25);
            Overlays mOverlay26 = new Overlays();
            mOverlay26.setPath("o_light_leaks/20_cll003.jpg");
            mOverlay26.setEnabled(true);
            mOverlay26.setName("CLL003");
            mOverlay26.setPremium(true);
            mListOverlays.add(mOverlay26);
            Overlays mOverlay27 = new Overlays();
            mOverlay27.setPath("o_light_leaks/21_cll004.jpg");
            mOverlay27.setEnabled(true);
            mOverlay27.setName("CLL004");
            mOverlay27.setPremium(true);
            mListOverlays.add(mOverlay27);
            Overlays mOverlay28 = new Overlays();
            mOverlay28.setPath("o_light_leaks/24_pll001.jpg");
            mOverlay28.setEnabled(true);
            mOverlay28.setName("PLL001");
            mOverlay28.setPremium(true);
            mListOverlays.add(mOverlay28);
            Overlays mOverlay29 = new Overlays();
            mOverlay29.setPath("o_light_leaks/25_pll002.jpg");
            mOverlay29.setEnabled(true);
            mOverlay29.setName("PLL002");
            mOverlay29.setPremium(true);
            mListOverlays.add(mOverlay29);
            Overlays mOverlay30 = new Overlays();
            mOverlay30.setPath("o_light_leaks/26_pll003.jpg");
            mOverlay30.setEnabled(true);
            mOverlay30.setName("PLL003");
            mOverlay30.setPremium(true);
            mListOverlays.add(mOverlay30);
            Overlays mOverlay31 = new Overlays();
            mOverlay31.setPath("o_light_leaks/28_pll005.jpg");
            mOverlay31.setEnabled(true);
            mOverlay31.setName("PLL005");
            mOverlay31.setPremium(true);
            mListOverlays.add(mOverlay31);
            Overlays mOverlay32 = new Overlays();
            mOverlay32.setPath("o_light_leaks/29_pll006.jpg");
            mOverlay32.setEnabled(true);
            mOverlay32.setName("PLL006");
            mOverlay32.setPremium(true);
            mListOverlays.add(mOverlay32);
            Overlays mOverlay33 = new Overlays();
            mOverlay33.setPath("o_light_leaks/30_pll007.jpg");
            mOverlay33.setEnabled(true);
            mOverlay33.setName("PLL007");
            mOverlay33.setPremium(true);
            mListOverlays.add(mOverlay33);
            Overlays mOverlay34 = new Overlays();
            mOverlay34.setPath("o_light_leaks/31_pll008.jpg");
            mOverlay34.setEnabled(true);
            mOverlay34.setName("PLL008");
            mOverlay34.setPremium(true);
            mListOverlays.add(mOverlay34);
            Overlays mOverlay35 = new Overlays();
            mOverlay35.setPath("o_light_leaks/32_rll001.jpg");
            mOverlay35.setEnabled(true);
            mOverlay35.setName("RLL001");
            mOverlay35.setPremium(true);
            mListOverlays.add(mOverlay35);
            Overlays mOverlay36 = new Overlays();
            mOverlay36.setPath("o_light_leaks/33_rll002.jpg");
            mOverlay36.setEnabled(true);
            mOverlay36.setName("RLL002");
            mOverlay36.setPremium(true);
            mListOverlays.add(mOverlay36);
            Overlays mOverlay37 = new Overlays();
            mOverlay37.setPath("o_light_leaks/34_rll003.jpg");
            mOverlay37.setEnabled(true);
            mOverlay37.setName("RLL003");
            mOverlay37.setPremium(true);
            mListOverlays.add(mOverlay37);
            Overlays mOverlay38 = new Overlays();
            mOverlay38.setPath("o_light_leaks/35_rll004.jpg");
            mOverlay38.setEnabled(true);
            mOverlay38.setName("RLL004");
            mOverlay38.setPremium(true);
            mListOverlays.add(mOverlay38);
        }
    }

    /**
     * Loads the texture overlay list: a saved list is used as it is; otherwise 30 defaults under
     * o_textures/ are appended, 11 not premium and then 19 premium, all enabled.
     */
    public void getOverlayTexture(String FROM) {

        ArrayList<String> ImageNames = new ArrayList<>();
        final Gson gson = new Gson();
        String json = sharedPreferences.getString(FROM, "");
        if (!json.isEmpty()) {
            mListOverlays = gson.fromJson(json, new
                    TypeToken<ArrayList<Overlays>>() {
                    }.getType());
        } else {
            Overlays mOverlay = new Overlays();
            mOverlay.setPath("o_textures/0_dtf01.jpg");
            mOverlay.setEnabled(true);
            mOverlay.setName("DTF01");
            mOverlay.setPremium(false);
            mListOverlays.add(mOverlay);
            Overlays mOverlay1 = new Overlays();
            mOverlay1.setPath("o_textures/0_dtf02.jpg");
            mOverlay1.setEnabled(true);
            mOverlay1.setName("DTF02");
            mOverlay1.setPremium(false);
            mListOverlays.add(mOverlay1);
            Overlays mOverlay2 = new Overlays();
            mOverlay2.setPath("o_textures/0_gtf03.jpg");
            mOverlay2.setEnabled(true);
            mOverlay2.setName("GTF01");
            mOverlay2.setPremium(false);
            mListOverlays.add(mOverlay2);
            Overlays mOverlay3 = new Overlays();
            mOverlay3.setPath("o_textures/1_dt04.jpg");
            mOverlay3.setEnabled(true);
            mOverlay3.setName("DT04");
            mOverlay3.setPremium(false);
            mListOverlays.add(mOverlay3);
            Overlays mOverlay4 = new Overlays();
            mOverlay4.setPath("o_textures/7_dt02.jpg");
            mOverlay4.setEnabled(true);
            mOverlay4.setName("DT02");
            mOverlay4.setPremium(false);
            mListOverlays.add(mOverlay4);
            Overlays mOverlay5 = new Overlays();
            mOverlay5.setPath("o_textures/8_ds002.jpg");
            mOverlay5.setEnabled(true);
            mOverlay5.setName("DS002");
            mOverlay5.setPremium(false);
            mListOverlays.add(mOverlay5);
            Overlays mOverlay6 = new Overlays();
            mOverlay6.setPath("o_textures/12_ds005.jpg");
            mOverlay6.setEnabled(true);
            mOverlay6.setName("DS005");
            mOverlay6.setPremium(false);
            mListOverlays.add(mOverlay6);
            Overlays mOverlay7 = new Overlays();
            mOverlay7.setPath("o_textures/13_dp04.jpg");
            mOverlay7.setEnabled(true);
            mOverlay7.setName("DP04");
            mOverlay7.setPremium(false);
            mListOverlays.add(mOverlay7);
            Overlays mOverlay8 = new Overlays();
            mOverlay8.setPath("o_textures/16_ft01.jpg");
            mOverlay8.setEnabled(true);
            mOverlay8.setName("FT01");
            mOverlay8.setPremium(false);
            mListOverlays.add(mOverlay8);
            Overlays mOverlay9 = new Overlays();
            mOverlay9.setPath("o_textures/20_st01.jpg");
            mOverlay9.setEnabled(true);
            mOverlay9.setName("ST01");
            mOverlay9.setPremium(false);
            mListOverlays.add(mOverlay9);
            Overlays mOverlay10 = new Overlays();
            mOverlay10.setPath("o_textures/22_snt001.jpg");
            mOverlay10.setEnabled(true);
            mOverlay10.setName("SNT001");
            mOverlay10.setPremium(false);
            mListOverlays.add(mOverlay10);

            // Premium texture entries begin here; the first two have file names without a number
            // prefix, since only the given path string is stored.
            Overlays mOverlay11 = new Overlays();
            mOverlay11.setPath("o_textures/ds006.jpg");
            mOverlay11.setEnabled(true);
            mOverlay11.setName("DS006");
            mOverlay11.setPremium(true);
            mListOverlays.add(mOverlay11);
            Overlays mOverlay12 = new Overlays();
            mOverlay12.setPath("o_textures/ds007.jpg");
            mOverlay12.setEnabled(true);
            mOverlay12.setName("DS007");
            mOverlay12.setPremium(true);
            mListOverlays.add(mOverlay12);

            Overlays mOverlay13 = new Overlays();
            mOverlay13.setPath("o_textures/2_dt05.jpg");
            mOverlay13.setEnabled(true);
            mOverlay13.setName("DT05");
            mOverlay13.setPremium(true);
            mListOverlays.add(mOverlay13);
            Overlays mOverlay14 = new Overlays();
            mOverlay14.setPath("o_textures/3_dt03.jpg");
            mOverlay14.setEnabled(true);
            mOverlay14.setName("DT03");
            mOverlay14.setPremium(true);
            mListOverlays.add(mOverlay14);
            Overlays mOverlay15 = new Overlays();
            mOverlay15.setPath("o_textures/4_dt01.jpg");
            mOverlay15.setEnabled(true);
            mOverlay15.setName("DT01");
            mOverlay15.setPremium(true);
            mListOverlays.add(mOverlay15);
            Overlays mOverlay16 = new Overlays();
            mOverlay16.setPath("o_textures/5_ld01.jpg");
            mOverlay16.setEnabled(true);
            mOverlay16.setName("LD01");
            mOverlay16.setPremium(true);
            mListOverlays.add(mOverlay16);
            Overlays mOverlay17 = new Overlays();
            mOverlay17.setPath("o_textures/6_ld03.jpg");
            mOverlay17.setEnabled(true);
            mOverlay17.setName("LD03");
            mOverlay17.setPremium(true);
            mListOverlays.add(mOverlay17);
            Overlays mOverlay18 = new Overlays();
            mOverlay18.setPath("o_textures/9_ds003.jpg");
            mOverlay18.setEnabled(true);
            mOverlay18.setName("DS003");
            mOverlay18.setPremium(true);
            mListOverlays.add(mOverlay18);
            Overlays mOverlay19 = new Overlays();
            mOverlay19.setPath("o_textures/10_ds001.jpg");
            mOverlay19.setEnabled(true);
            mOverlay19.setName("DS001");
            mOverlay19.setPremium(true);
            mListOverlays.add(mOverlay19);
            Overlays mOverlay20 = new Overlays();
            mOverlay20.setPath("o_textures/11_ds004.jpg");
            mOverlay20.setEnabled(true);
            mOverlay20.setName("DS004");
            mOverlay20.setPremium(true);
            mListOverlays.add(mOverlay20);
            Overlays mOverlay21 = new Overlays();
            mOverlay21.setPath("o_textures/14_dp03.jpg");
            mOverlay21.setEnabled(true);
            mOverlay21.setName("DP03");
            mOverlay21.setPremium(true);
            mListOverlays.add(mOverlay21);
            Overlays mOverlay22 = new Overlays();
            mOverlay22.setPath("o_textures/15_dp02.jpg");
            mOverlay22.setEnabled(true);
            mOverlay22.setName("DP02");
            mOverlay22.setPremium(true);
            mListOverlays.add(mOverlay22);
            Overlays mOverlay23 = new Overlays();
            mOverlay23.setPath("o_textures/17_ft04.jpg");
            mOverlay23.setEnabled(true);
            mOverlay23.setName("FT04");
            mOverlay23.setPremium(true);
            mListOverlays.add(mOverlay23);
            Overlays mOverlay24 = new Overlays();
            mOverlay24.setPath("o_textures/18_ft02.jpg");
            mOverlay24.setEnabled(true);
            mOverlay24.setName("FT02");
            mOverlay24.setPremium(true);
            mListOverlays.add(mOverlay24);
            Overlays mOverlay25 = new Overlays();
            mOverlay25.setPath("o_textures/19_ft03.jpg");
            mOverlay25.setEnabled(true);
            mOverlay25.setName("FT03");
            mOverlay25.setPremium(true);
            mListOverlays.add(mOverlay25);
            Overlays mOverlay26 = new Overlays();
            mOverlay26.setPath("o_textures/21_st02.jpg");
            mOverlay26.setEnabled(true);
            mOverlay26.setName("ST02");
            mOverlay26.setPremium(true);
            mListOverlays.add(mOverlay26);
            Overlays mOverlay27 = new Overlays();
            mOverlay27.setPath("o_textures/23_snt002.jpg");
            mOverlay27.setEnabled(true);
            mOverlay27.setName("SNT002");
            mOverlay27.setPremium(true);
            mListOverlays.add(mOverlay27);
            Overlays mOverlay28 = new Overlays();
            mOverlay28.setPath("o_textures/24_snt003.jpg");
            mOverlay28.setEnabled(true);
            mOverlay28.setName("SNT003");
            mOverlay28.setPremium(true);
            mListOverlays.add(mOverlay28);
            Overlays mOverlay29 = new Overlays();
            mOverlay29.setPath("o_textures/25_snt004.jpg");
            mOverlay29.setEnabled(true);
            mOverlay29.setName("SNT004");
            mOverlay29.setPremium(true);
            mListOverlays.add(mOverlay29);

        }
    }

    /**
     * Writes the current list as a Gson JSON array under the key FROM, the key the load methods
     * read back. Keys containing "F_" save mListFilters and all others save mListOverlays. This
     * matches the adapter choice in onCreate except for keys containing "FREE", which save
     * mListOverlays, the list those keys leave empty.
     */
    public void SaveList(String FROM) {
        String json = "";
        if (FROM.contains("F_")) {
            Gson gson = new Gson();
            json = gson.toJson(mListFilters);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(FROM, json);
            // commit finishes the write before returning, so the saved list is already in place
            // when the caller goes on to finish.
            editor.commit();
        } else {
            Gson gson = new Gson();
            json = gson.toJson(mListOverlays);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(FROM, json);
            editor.commit();
        }
    }

    /**
     * Returns a fresh list of 23 bokeh display names on each call. The order here differs from the
     * order of the default bokeh list above, and the list holds no LBF01 or LB001, names the
     * defaults use.
     */
    public ArrayList<String> getBokehNames() {
        ArrayList<String> Names = new ArrayList<>();

        Names.add("LB002");
        Names.add("LB010");
        Names.add("LB005");
        Names.add("LB007");
        Names.add("LB004");
        Names.add("LB006");
        Names.add("LB009");
        Names.add("LB003");
        Names.add("LB008");
        Names.add("LB011");

        Names.add("SLB001");
        Names.add("SLB002");
        Names.add("SLB003");
        Names.add("GLB002");
        Names.add("HB001");
        Names.add("HB002");
        Names.add("HB003");
        Names.add("HB004");
        Names.add("GB001");
        Names.add("GB002");
        Names.add("GB003");
        Names.add("GB005");
        Names.add("GB004");


        return Names;
    }

    /**
     * Returns a fresh list of 25 texture display names, built locally like the bokeh names without
     * touching the Names field.
     */
    public ArrayList<String> getTextureNames() {
        ArrayList<String> Names = new ArrayList<>();

        Names.add("DT04");
        Names.add("DT05");
        Names.add("DT03");
        Names.add("DT01");
        Names.add("LD01");
        Names.add("LD03");
        Names.add("DT02");
        Names.add("DS002");
        Names.add("DS003");
        Names.add("DS001");
        Names.add("DS004");
        Names.add("DS005");
        Names.add("DP04");
        Names.add("DP03");
        Names.add("DP02");
        Names.add("FT01");
        Names.add("FT04");
        Names.add("FT02");
        Names.add("FT03");
        Names.add("ST01");
        Names.add("ST02");
        Names.add("SNT001");
        Names.add("SNT002");
        Names.add("SNT003");
        Names.add("SNT004");

        return Names;
    }

    /**
     * Returns a fresh list of 36 light-leak display names, built the same way.
     */
    public ArrayList<String> getLightNames() {
        ArrayList<String> Names = new ArrayList<>();

        Names.add("LL001");
        Names.add("LL002");
        Names.add("LL003");
        Names.add("LL004");
        Names.add("LL005A");
        Names.add("LL005B");
        Names.add("LL007");
        Names.add("LL006A");
        Names.add("LL006B");
        Names.add("LL007B");
        Names.add("FLB002");
        Names.add("FLB001");
        Names.add("OLL001");
        Names.add("OLL002");
        Names.add("OLL003");
        Names.add("OLL004");
        Names.add("OLL005");
        Names.add("CLL001");
        Names.add("CLL002");
        Names.add("CLL003");
        Names.add("CLL004");
        Names.add("CLL005");
        Names.add("CLL006");
        Names.add("PLL001");
        Names.add("PLL002");
        Names.add("PLL003");
        Names.add("PLL004");
        Names.add("PLL005");
        Names.add("PLL006");
        Names.add("PLL007");
        Names.add("PLL008");
        Names.add("RLL001");
        Names.add("RLL002");
        Names.add("RLL003");
        Names.add("RLL004");
        Names.add("RLL005");

        return Names;
    }

    /**
     * Returns a fresh list of the ten flare names LF001 to LF010 in numeric order.
     */
    public ArrayList<String> getFlareNames() {
        ArrayList<String> Names = new ArrayList<>();

        Names.add("LF001");
        Names.add("LF002");
        Names.add("LF003");
        Names.add("LF004");
        Names.add("LF005");
        Names.add("LF006");
        Names.add("LF007");
        Names.add("LF008");
        Names.add("LF009");
        Names.add("LF010");

        return Names;
    }

    /**
     * Sorts the array in place by the integer value of each file name and returns the same array
     * object. Every name must be a plain decimal integer with no extension, since Integer.parseInt
     * throws NumberFormatException on anything else, such as "3.jpg", and the exception ends the
     * sort.
     */
    public File[] sortByNumber(File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                int n1 = Integer.parseInt(o1.getName());
                int n2 = Integer.parseInt(o2.getName());
                // The difference supplies the sign Arrays.sort needs: names 2 and 10 give 2 - 10 =
                // -8, so 2 sorts before 10.
                return n1 - n2;
            }
        });
        return files;
    }

    /**
     * Restores the basic filter list in three steps: read the saved flags, build the presets, then
     * hand both lists to ManageFilters.setEnabled. The key F_BASIC is written out here rather than
     * passed in; it equals the FROM value of the case that calls this, so SaveList and this method
     * address the same entry.
     */
    private void getBasics() {
        final Gson gson = new Gson();
        String json = sharedPreferences.getString("F_BASIC", "");
        // An empty list, not null, stands in when nothing has been saved, so setEnabled always
        // receives a list.
        ArrayList<ManageFilters> saved = new ArrayList<>();
        if (!json.isEmpty()) {
            saved = gson.fromJson(json, new
                    TypeToken<ArrayList<ManageFilters>>() {
                    }.getType());
        }
        // The presets are always rebuilt, since the saved list holds no filters; its flags are
        // then put on them.
        if (mListFilters.size() <= 1)
            prepareBasic();
        // This runs after prepareBasic because prepareBasic clears mListFilters; applying the
        // flags first would leave them on an empty list, and the fresh presets would then show
        // their constructed state.
        ManageFilters.setEnabled(mListFilters, saved);
    }

    /**
     * Same three steps as getBasics for the duotone key F_DUOTONE: read the saved flags, build the
     * presets, apply the flags.
     */
    private void getDuoTone() {
        final Gson gson = new Gson();
        String json = sharedPreferences.getString("F_DUOTONE", "");
        ArrayList<ManageFilters> saved = new ArrayList<>();
        if (!json.isEmpty()) {
            saved = gson.fromJson(json, new
                    TypeToken<ArrayList<ManageFilters>>() {
                    }.getType());
        }

        // As with the basic list, the presets are rebuilt and take the saved flags.
        if (mListFilters.size() <= 1)
            prepareDuoTone();
        ManageFilters.setEnabled(mListFilters, saved);
    }

    /**
     * Same three steps for the black-and-white key F_BW.
     */
    private void getBW() {
        final Gson gson = new Gson();
        String json = sharedPreferences.getString("F_BW", "");
        ArrayList<ManageFilters> saved = new ArrayList<>();
        if (!json.isEmpty()) {
            saved = gson.fromJson(json, new
                    TypeToken<ArrayList<ManageFilters>>() {
                    }.getType());
        }
        // As with the basic list, the presets are rebuilt and take the saved flags.
        if (mListFilters.size() <= 1)
            prepareBw();
        ManageFilters.setEnabled(mListFilters, saved);
    }

    /**
     * Clears mListFilters and fills it with 36 basic presets in display order. Each preset is a
     * GPUImageFilterGroup, which runs its filters in the order they were added, each taking the
     * previous one's output. Every entry passes true as the third constructor argument; only the
     * first three pass true as the fourth.
     */
    public void prepareBasic() {
        mListFilters.clear();

        final GPUImageToneCurveFilter Tone2 = new GPUImageToneCurveFilter();
        // Tone curves here are read from raw resources in the curve-file format
        // GPUImageToneCurveFilter parses; this one runs after the soft-light blend, as the add
        // order below shows.
        Tone2.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e001_c1));

        GPUImageSoftLightBlendFilter blendFilter1 = new GPUImageSoftLightBlendFilter();
        // A bitmap filled with the flat colour #cacaca, sized by colorWidth and colorHeight, is
        // the second input of the soft-light blend. Since every pixel holds the same colour, the
        // size only needs to be a valid bitmap size; it does not have to match the photo.
        Bitmap b1 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b1.eraseColor(Color.parseColor("#cacaca"));
        blendFilter1.setBitmap(b1);

        GPUImageFilterGroup E001 = new GPUImageFilterGroup();
        E001.addFilter(blendFilter1);
        E001.addFilter(Tone2);
        mListFilters.add(new ManageFilters(E001, "E001", true, true));


        final GPUImageToneCurveFilter Tone3 = new GPUImageToneCurveFilter();

        Tone3.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e002_c2));
        final GPUImageToneCurveFilter Tone4 = new GPUImageToneCurveFilter();
        Tone4.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e002_c1));

        // Two curves are chained: e002_c2 runs first and e002_c1 is applied to its result, so
        // swapping the addFilter calls would change the output.
        GPUImageFilterGroup E002 = new GPUImageFilterGroup();
        E002.addFilter(Tone3);
        E002.addFilter(Tone4);
        mListFilters.add(new ManageFilters(E002, "E002", true, true));

        final GPUImageSaturationFilter sat3 = new GPUImageSaturationFilter();
        // Saturation 1.2 raises colour by 20 percent over the neutral 1.0, and the positive
        // vibrance 0.3 that follows raises colour further.
        sat3.setSaturation(1.2f);
        final GPUImageVibranceFilter vib3 = new GPUImageVibranceFilter();
        vib3.setVibrance(0.3f);

        GPUImageFilterGroup E003 = new GPUImageFilterGroup();
        E003.addFilter(sat3);
        E003.addFilter(vib3);
        mListFilters.add(new ManageFilters(E003, "E003", true, true));

        final GPUImageToneCurveFilter Tone5 = new GPUImageToneCurveFilter();
        Tone5.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e004_c));
        final GPUImageVibranceFilter vib4 = new GPUImageVibranceFilter();
        vib4.setVibrance(1.0f);
        GPUImageFilterGroup E004 = new GPUImageFilterGroup();
        E004.addFilter(Tone5);
        E004.addFilter(vib4);
        final GPUImageSaturationFilter sat4 = new GPUImageSaturationFilter();
        sat4.setSaturation(1.2f);
        final GPUImageVibranceFilter vib5 = new GPUImageVibranceFilter();
        vib5.setVibrance(-0.2f);
        // E005 pairs a saturation boost of 1.2 with a negative vibrance of -0.2, which takes back
        // part of the colour the saturation step added; it is the first entry whose fourth
        // argument is false.
        GPUImageFilterGroup E005 = new GPUImageFilterGroup();
        E005.addFilter(sat4);
        E005.addFilter(vib5);
        mListFilters.add(new ManageFilters(E005, "E005", true, false));


        final GPUImageToneCurveFilter Tone6 = new GPUImageToneCurveFilter();
        Tone6.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e006c));
        final GPUImageVibranceFilter vib6 = new GPUImageVibranceFilter();
        vib6.setVibrance(0.7f);
        final GPUImageSaturationFilter sat5 = new GPUImageSaturationFilter();
        sat5.setSaturation(0.6f);
        // E006 lowers saturation to 0.6 first, then applies vibrance 0.7 and finally the e006c
        // curve. The filters are created in a different order from the one in which they are
        // added, and only the add order counts.
        GPUImageFilterGroup E006 = new GPUImageFilterGroup();
        E006.addFilter(sat5);
        E006.addFilter(vib6);
        E006.addFilter(Tone6);
        mListFilters.add(new ManageFilters(E006, "E006", true, false));


        final GPUImageToneCurveFilter Tone7 = new GPUImageToneCurveFilter();
        Tone7.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e007));
        GPUImageFilterGroup E007 = new GPUImageFilterGroup();
        E007.addFilter(Tone7);
        mListFilters.add(new ManageFilters(E007, "E007", true, false));

        final GPUImageToneCurveFilter Tone8 = new GPUImageToneCurveFilter();
        Tone8.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e008));
        GPUImageFilterGroup E008 = new GPUImageFilterGroup();
        E008.addFilter(Tone8);
        mListFilters.add(new ManageFilters(E008, "E008", true, false));

        final GPUImageToneCurveFilter Tone9 = new GPUImageToneCurveFilter();
        Tone9.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e011));
        GPUImageFilterGroup E0011 = new GPUImageFilterGroup();
        E0011.addFilter(Tone9);
        // Five presets in this run, E0011, E0013, E0014, E0015 and E0012, get setInsta(true) after
        // construction; they stay in the list in this order, so E0012 follows E0015.
        ManageFilters manageFilters = new ManageFilters(E0011, "E0011", true, false);
        manageFilters.setInsta(true);
        mListFilters.add(manageFilters);

        final GPUImageToneCurveFilter Tone10 = new GPUImageToneCurveFilter();
        Tone10.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e013));
        GPUImageFilterGroup E0013 = new GPUImageFilterGroup();
        E0013.addFilter(Tone10);
        ManageFilters manageFilters1 = new ManageFilters(E0013, "E0013", true, false);
        manageFilters1.setInsta(true);
        mListFilters.add(manageFilters1);

        final GPUImageToneCurveFilter Tone11 = new GPUImageToneCurveFilter();
        Tone11.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e014));
        GPUImageFilterGroup E0014 = new GPUImageFilterGroup();
        E0014.addFilter(Tone11);
        ManageFilters manageFilters2 = new ManageFilters(E0014, "E0014", true, false);
        manageFilters2.setInsta(true);
        mListFilters.add(manageFilters2);

        final GPUImageToneCurveFilter Tone12 = new GPUImageToneCurveFilter();
        Tone12.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e015));
        GPUImageFilterGroup E0015 = new GPUImageFilterGroup();
        E0015.addFilter(Tone12);
        ManageFilters manageFilters3 = new ManageFilters(E0015, "E0015", true, false);
        manageFilters3.setInsta(true);
        mListFilters.add(manageFilters3);

        final GPUImageToneCurveFilter Tone13 = new GPUImageToneCurveFilter();
        Tone13.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e012));
        GPUImageFilterGroup E0012 = new GPUImageFilterGroup();
        E0012.addFilter(Tone13);
        ManageFilters manageFilters4 = new ManageFilters(E0012, "E0012", true, false);
        manageFilters4.setInsta(true);
        mListFilters.add(manageFilters4);

        // E0016 and E0017 are single curves like the five before them but without the insta flag.
        final GPUImageToneCurveFilter Tone14 = new GPUImageToneCurveFilter();
        Tone14.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e016));
        GPUImageFilterGroup E0016 = new GPUImageFilterGroup();
        E0016.addFilter(Tone14);
        mListFilters.add(new ManageFilters(E0016, "E0016", true, false));

        final GPUImageToneCurveFilter Tone15 = new GPUImageToneCurveFilter();
        Tone15.setFromCurveFileInputStream(getResources().openRawResource(R.raw.e017));
        GPUImageFilterGroup E0017 = new GPUImageFilterGroup();
        E0017.addFilter(Tone15);
        mListFilters.add(new ManageFilters(E0017, "E0017", true, false));

        final GPUImageToneCurveFilter Tone16 = new GPUImageToneCurveFilter();
        Tone16.setFromCurveFileInputStream(getResources().openRawResource(R.raw.el001));
        GPUImageFilterGroup EL001 = new GPUImageFilterGroup();
        EL001.addFilter(Tone16);
        // The nine EL presets, EL001 to EL009, each get setShare(true) after construction; apart
        // from that flag each is one tone curve.
        ManageFilters manageFilters16 = new ManageFilters(EL001, "EL001", true, false);
        manageFilters16.setShare(true);
        mListFilters.add(manageFilters16);

        final GPUImageToneCurveFilter Tone17 = new GPUImageToneCurveFilter();
        Tone17.setFromCurveFileInputStream(getResources().openRawResource(R.raw.el002));
        GPUImageFilterGroup EL002 = new GPUImageFilterGroup();
        EL002.addFilter(Tone17);
        ManageFilters manageFilters17 = new ManageFilters(EL002, "EL002", true, false);
        manageFilters17.setShare(true);
        mListFilters.add(manageFilters17);

        final GPUImageToneCurveFilter Tone18 = new GPUImageToneCurveFilter();
        Tone18.setFromCurveFileInputStream(getResources().openRawResource(R.raw.el003));
        GPUImageFilterGroup EL003 = new GPUImageFilterGroup();
        EL003.addFilter(Tone18);
        ManageFilters manageFilters18 = new ManageFilters(EL003, "EL003", true, false);
        manageFilters18.setShare(true);
        mListFilters.add(manageFilters18);

        final GPUImageToneCurveFilter Tone19 = new GPUImageToneCurveFilter();
        Tone19.setFromCurveFileInputStream(getResources().openRawResource(R.raw.el004));
        GPUImageFilterGroup EL004 = new GPUImageFilterGroup();
        EL004.addFilter(Tone19);
        ManageFilters manageFilters19 = new ManageFilters(EL004, "EL004", true, false);
        manageFilters19.setShare(true);
        mListFilters.add(manageFilters19);

        final GPUImageToneCurveFilter Tone20 = new GPUImageToneCurveFilter();
        Tone20.setFromCurveFileInputStream(getResources().openRawResource(R.raw.el005));
        GPUImageFilterGroup EL005 = new GPUImageFilterGroup();
        EL005.addFilter(Tone20);
        ManageFilters manageFilters20 = new ManageFilters(EL005, "EL005", true, false);
        manageFilters20.setShare(true);
        mListFilters.add(manageFilters20);

        final GPUImageToneCurveFilter Tone21 = new GPUImageToneCurveFilter();
        Tone21.setFromCurveFileInputStream(getResources().openRawResource(R.raw.el006));
        GPUImageFilterGroup EL006 = new GPUImageFilterGroup();
        EL006.addFilter(Tone21);
        ManageFilters manageFilters21 = new ManageFilters(EL006, "EL006", true, false);
        manageFilters21.setShare(true);
        mListFilters.add(manageFilters21);

        final GPUImageToneCurveFilter Tone22 = new GPUImageToneCurveFilter();
        Tone22.setFromCurveFileInputStream(getResources().openRawResource(R.raw.el007));
        GPUImageFilterGroup EL007 = new GPUImageFilterGroup();
        EL007.addFilter(Tone22);
        ManageFilters manageFilters22 = new ManageFilters(EL007, "EL007", true, false);
        manageFilters22.setShare(true);
        mListFilters.add(manageFilters22);

        final GPUImageToneCurveFilter Tone23 = new GPUImageToneCurveFilter();
        Tone23.setFromCurveFileInputStream(getResources().openRawResource(R.raw.el008));
        GPUImageFilterGroup EL008 = new GPUImageFilterGroup();
        EL008.addFilter(Tone23);
        ManageFilters manageFilters23 = new ManageFilters(EL008, "EL008", true, false);
        manageFilters23.setShare(true);
        mListFilters.add(manageFilters23);

        final GPUImageToneCurveFilter Tone24 = new GPUImageToneCurveFilter();
        Tone24.setFromCurveFileInputStream(getResources().openRawResource(R.raw.el009));
        GPUImageFilterGroup EL009 = new GPUImageFilterGroup();
        EL009.addFilter(Tone24);
        ManageFilters manageFilters24 = new ManageFilters(EL009, "EL009", true, false);
        manageFilters24.setShare(true);
        mListFilters.add(manageFilters24);

        // The five EF presets are single curves with no extra flags.
        final GPUImageToneCurveFilter Tone25 = new GPUImageToneCurveFilter();
        Tone25.setFromCurveFileInputStream(getResources().openRawResource(R.raw.ef001));
        GPUImageFilterGroup EF001 = new GPUImageFilterGroup();
        EF001.addFilter(Tone25);
        mListFilters.add(new ManageFilters(EF001, "EF001", true, false));

        final GPUImageToneCurveFilter Tone26 = new GPUImageToneCurveFilter();
        Tone26.setFromCurveFileInputStream(getResources().openRawResource(R.raw.ef002));
        GPUImageFilterGroup EF002 = new GPUImageFilterGroup();
        EF002.addFilter(Tone26);
        mListFilters.add(new ManageFilters(EF002, "EF002", true, false));

        final GPUImageToneCurveFilter Tone27 = new GPUImageToneCurveFilter();
        Tone27.setFromCurveFileInputStream(getResources().openRawResource(R.raw.ef003));
        GPUImageFilterGroup EF003 = new GPUImageFilterGroup();
        EF003.addFilter(Tone27);
        mListFilters.add(new ManageFilters(EF003, "EF003", true, false));

        final GPUImageToneCurveFilter Tone28 = new GPUImageToneCurveFilter();
        Tone28.setFromCurveFileInputStream(getResources().openRawResource(R.raw.ef004));
        GPUImageFilterGroup EF004 = new GPUImageFilterGroup();
        EF004.addFilter(Tone28);
        mListFilters.add(new ManageFilters(EF004, "EF004", true, false));

        final GPUImageToneCurveFilter Tone29 = new GPUImageToneCurveFilter();
        Tone29.setFromCurveFileInputStream(getResources().openRawResource(R.raw.ef005));
        GPUImageFilterGroup EF005 = new GPUImageFilterGroup();
        EF005.addFilter(Tone29);
        mListFilters.add(new ManageFilters(EF005, "EF005", true, false));


        // ED001 is a three-step group: an overlay blend with the flat colour #5a564d, the ed001_n
        // curve, then a screen blend with the dark #190b06. Screen computes 1 - (1 - a)(1 - b), so
        // on the red channel 0x19 / 255 ≈ 0.098 lifts pure black to about 0.098 while white stays
        // at 1.
        final GPUImageToneCurveFilter Tone30 = new GPUImageToneCurveFilter();
        Tone30.setFromCurveFileInputStream(getResources().openRawResource(R.raw.ed001_n));
        GPUImageOverlayBlendFilter blendFilter2 = new GPUImageOverlayBlendFilter();
        Bitmap b2 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b2.eraseColor(Color.parseColor("#5a564d"));
        blendFilter2.setBitmap(b2);
        GPUImageScreenBlendFilter blendFilter3 = new GPUImageScreenBlendFilter();
        Bitmap b3 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b3.eraseColor(Color.parseColor("#190b06"));
        blendFilter3.setBitmap(b3);
        GPUImageFilterGroup ED001 = new GPUImageFilterGroup();
        ED001.addFilter(blendFilter2);
        ED001.addFilter(Tone30);
        ED001.addFilter(blendFilter3);
        mListFilters.add(new ManageFilters(ED001, "ED001", true, false));

        final GPUImageToneCurveFilter Tone31 = new GPUImageToneCurveFilter();
        Tone31.setFromCurveFileInputStream(getResources().openRawResource(R.raw.ed002));
        GPUImageFilterGroup ED002 = new GPUImageFilterGroup();
        ED002.addFilter(Tone31);
        mListFilters.add(new ManageFilters(ED002, "ED002", true, false));

        final GPUImageToneCurveFilter Tone32 = new GPUImageToneCurveFilter();
        Tone32.setFromCurveFileInputStream(getResources().openRawResource(R.raw.ed005));
        GPUImageSaturationFilter sat6 = new GPUImageSaturationFilter();
        // A saturation of 0.5 keeps half the distance of each colour from its gray, against 1.0
        // for no change and 0.0 for full gray; ED005 applies it before its curve.
        sat6.setSaturation(0.5f);
        GPUImageFilterGroup ED005 = new GPUImageFilterGroup();
        ED005.addFilter(sat6);
        ED005.addFilter(Tone32);
        mListFilters.add(new ManageFilters(ED005, "ED005", true, false));


        // The five DS presets pair a curve with a saturation cut, 0.4 for DS01 to DS04 and 0.5 for
        // DS05. DS01, DS03, DS04 and DS05 run the curve first, while DS02 desaturates first, so
        // its curve acts on the reduced colour.
        final GPUImageToneCurveFilter Tone33 = new GPUImageToneCurveFilter();
        Tone33.setFromCurveFileInputStream(getResources().openRawResource(R.raw.ds01));
        GPUImageSaturationFilter sat7 = new GPUImageSaturationFilter();
        sat7.setSaturation(0.4f);
        GPUImageFilterGroup DS01 = new GPUImageFilterGroup();
        DS01.addFilter(Tone33);
        DS01.addFilter(sat7);
        mListFilters.add(new ManageFilters(DS01, "DS01", true, false));

        final GPUImageToneCurveFilter Tone34 = new GPUImageToneCurveFilter();
        Tone34.setFromCurveFileInputStream(getResources().openRawResource(R.raw.ds02));
        GPUImageSaturationFilter sat8 = new GPUImageSaturationFilter();
        sat8.setSaturation(0.4f);
        GPUImageFilterGroup DS02 = new GPUImageFilterGroup();
        DS02.addFilter(sat8);
        DS02.addFilter(Tone34);
        mListFilters.add(new ManageFilters(DS02, "DS02", true, false));

        final GPUImageToneCurveFilter Tone35 = new GPUImageToneCurveFilter();
        Tone35.setFromCurveFileInputStream(getResources().openRawResource(R.raw.ds03));
        GPUImageSaturationFilter sat9 = new GPUImageSaturationFilter();
        sat9.setSaturation(0.4f);
        GPUImageFilterGroup DS03 = new GPUImageFilterGroup();
        DS03.addFilter(Tone35);
        DS03.addFilter(sat9);
        mListFilters.add(new ManageFilters(DS03, "DS03", true, false));


        final GPUImageToneCurveFilter Tone36 = new GPUImageToneCurveFilter();
        Tone36.setFromCurveFileInputStream(getResources().openRawResource(R.raw.ds04));
        GPUImageSaturationFilter sat10 = new GPUImageSaturationFilter();
        sat10.setSaturation(0.4f);
        GPUImageFilterGroup DS04 = new GPUImageFilterGroup();
        DS04.addFilter(Tone36);
        DS04.addFilter(sat10);
        mListFilters.add(new ManageFilters(DS04, "DS04", true, false));


        final GPUImageToneCurveFilter Tone37 = new GPUImageToneCurveFilter();
        Tone37.setFromCurveFileInputStream(getResources().openRawResource(R.raw.ds05));
        GPUImageSaturationFilter sat11 = new GPUImageSaturationFilter();
        sat11.setSaturation(0.5f);
        GPUImageFilterGroup DS05 = new GPUImageFilterGroup();
        DS05.addFilter(Tone37);
        DS05.addFilter(sat11);
        mListFilters.add(new ManageFilters(DS05, "DS05", true, false));


    }

    /**
     * Clears mListFilters and fills it with 14 duotone presets. Each starts with saturation 0,
     * turning the photo gray, then tints it with a multiply blend against a light colour and lifts
     * the darks with a screen or lighten blend against a dark colour, with a curve placed between
     * or after these. Only the first three entries pass false as the fourth constructor argument.
     */
    public void prepareDuoTone() {
        mListFilters.clear();


        // Trace of DT001 on a mid-gray pixel of 0.5: multiplying by #FF9600 gives red 0.5 * 1 =
        // 0.5, green 0.5 * 150/255 ≈ 0.29 and blue 0; screening with #000747 then gives red 1 -
        // 0.5 * 1 = 0.5, green 1 - 0.71 * (1 - 7/255) ≈ 0.31 and blue 1 - 1 * (1 - 71/255) ≈ 0.28,
        // before the dtc001 curve runs.
        GPUImageSaturationFilter sat = new GPUImageSaturationFilter();
        sat.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply = new GPUImageMultiplyBlendFilter();
        // Every colour bitmap in this method has the colorWidth by colorHeight size set in
        // onCreate and is filled with one colour, so each blend sees that colour at every pixel.
        Bitmap b = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.parseColor("#FF9600"));
        multiply.setBitmap(b);
        GPUImageScreenBlendFilter screen2 = new GPUImageScreenBlendFilter();
        Bitmap b2 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b2.eraseColor(Color.parseColor("#000747"));
        screen2.setBitmap(b2);

        GPUImageScreenBlendFilter screen1 = new GPUImageScreenBlendFilter();
        // screen1 takes the same b2 bitmap object rather than a new one, so it screens with
        // #000747 as well.
        screen1.setBitmap(b2);
        final GPUImageToneCurveFilter t1dt = new GPUImageToneCurveFilter();
        t1dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc001));


        GPUImageFilterGroup grp1dt = new GPUImageFilterGroup();
        grp1dt.addFilter(sat);
        grp1dt.addFilter(multiply);

        grp1dt.addFilter(screen1);
        grp1dt.addFilter(t1dt);
        mListFilters.add(new ManageFilters(grp1dt, "DT001", true, false));


        GPUImageSaturationFilter sat9 = new GPUImageSaturationFilter();
        sat9.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply9 = new GPUImageMultiplyBlendFilter();
        Bitmap b9 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        // Multiplying gray by #3DFF42 keeps green whole and scales red by 61/255 and blue by
        // 66/255, turning the gray range green before the screen with #040037 lifts the darks
        // toward blue.
        b9.eraseColor(Color.parseColor("#3DFF42"));
        multiply9.setBitmap(b9);
        GPUImageScreenBlendFilter screen9 = new GPUImageScreenBlendFilter();
        Bitmap b99 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b99.eraseColor(Color.parseColor("#040037"));
        screen9.setBitmap(b99);
        final GPUImageToneCurveFilter t9dt = new GPUImageToneCurveFilter();
        t9dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc005));

        // From DT005 on the curve usually sits between the multiply and the screen, so the
        // screen's lift of the darks is applied after the curve and is not reshaped by it.
        GPUImageFilterGroup grp9dt = new GPUImageFilterGroup();
        grp9dt.addFilter(sat9);
        grp9dt.addFilter(multiply9);
        grp9dt.addFilter(t9dt);
        grp9dt.addFilter(screen9);
        mListFilters.add(new ManageFilters(grp9dt, "DT005", true, false));


        GPUImageSaturationFilter sat12 = new GPUImageSaturationFilter();
        sat12.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply12 = new GPUImageMultiplyBlendFilter();
        Bitmap b12 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b12.eraseColor(Color.parseColor("#FF4E67"));
        multiply12.setBitmap(b12);
        // screen12 is a GPUImageLightenBlendFilter, which keeps the larger of the two values on
        // each channel: a black pixel becomes 0, 3/255 and 71/255, the channels of #000347, while
        // a pixel at least that bright on every channel passes unchanged.
        GPUImageLightenBlendFilter screen12 = new GPUImageLightenBlendFilter();
        Bitmap b12b = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b12b.eraseColor(Color.parseColor("#000347"));
        screen12.setBitmap(b12b);

        final GPUImageToneCurveFilter t12dt = new GPUImageToneCurveFilter();
        t12dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc007));

        GPUImageFilterGroup grp12dt = new GPUImageFilterGroup();
        grp12dt.addFilter(sat12);
        grp12dt.addFilter(multiply12);
        grp12dt.addFilter(t12dt);
        grp12dt.addFilter(screen12);
        mListFilters.add(new ManageFilters(grp12dt, "DT007", true, false));


        GPUImageSaturationFilter sat14 = new GPUImageSaturationFilter();
        sat14.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply14 = new GPUImageMultiplyBlendFilter();
        Bitmap b14 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b14.eraseColor(Color.parseColor("#F8FF33"));
        multiply14.setBitmap(b14);
        GPUImageLightenBlendFilter screen14 = new GPUImageLightenBlendFilter();
        Bitmap b14b = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b14b.eraseColor(Color.parseColor("#0B0D3E"));
        screen14.setBitmap(b14b);

        final GPUImageToneCurveFilter t14dt = new GPUImageToneCurveFilter();
        t14dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc002));

        GPUImageFilterGroup grp14dt = new GPUImageFilterGroup();
        grp14dt.addFilter(sat14);
        grp14dt.addFilter(multiply14);
        grp14dt.addFilter(t14dt);
        grp14dt.addFilter(screen14);
        // DT002 is the first duotone entry passing true as the fourth argument; all later duotone
        // entries do the same.
        mListFilters.add(new ManageFilters(grp14dt, "DT002", true, true));


        GPUImageSaturationFilter sat15 = new GPUImageSaturationFilter();
        sat15.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply15 = new GPUImageMultiplyBlendFilter();
        GPUImageScreenBlendFilter screen15 = new GPUImageScreenBlendFilter();
        Bitmap b15b = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b15b.eraseColor(Color.parseColor("#000747"));
        screen15.setBitmap(b15b);


        // In DT003 the multiply filter gets its #FFC75C bitmap only here, after the screen was set
        // up; creation order has no effect, only the add order below.
        Bitmap b15 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b15.eraseColor(Color.parseColor("#FFC75C"));
        multiply15.setBitmap(b15);

        final GPUImageToneCurveFilter t15dt = new GPUImageToneCurveFilter();
        t15dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc003));

        // DT003 screens with #000747 right after desaturating, applies its curve, and multiplies
        // last, so the tint also darkens the lifted shadows: a black pixel lifted to blue 71/255 ≈
        // 0.28 ends near 0.28 * 92/255 ≈ 0.10.
        GPUImageFilterGroup grp15dt = new GPUImageFilterGroup();
        grp15dt.addFilter(sat15);
        grp15dt.addFilter(screen15);
        grp15dt.addFilter(t15dt);
        grp15dt.addFilter(multiply15);
        mListFilters.add(new ManageFilters(grp15dt, "DT003", true, true));


        GPUImageSaturationFilter sat16 = new GPUImageSaturationFilter();
        sat16.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply16 = new GPUImageMultiplyBlendFilter();
        Bitmap b16 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b16.eraseColor(Color.parseColor("#57FF5B"));
        multiply16.setBitmap(b16);
        GPUImageScreenBlendFilter screen16 = new GPUImageScreenBlendFilter();
        Bitmap b16b = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b16b.eraseColor(Color.parseColor("#37000D"));
        screen16.setBitmap(b16b);

        final GPUImageToneCurveFilter t16dt = new GPUImageToneCurveFilter();
        t16dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc004));

        // DT004 screens with #37000D before its curve, so unlike DT005 the curve also reshapes the
        // lifted shadows.
        GPUImageFilterGroup grp16dt = new GPUImageFilterGroup();
        grp16dt.addFilter(sat16);
        grp16dt.addFilter(multiply16);
        grp16dt.addFilter(screen16);
        grp16dt.addFilter(t16dt);
        mListFilters.add(new ManageFilters(grp16dt, "DT004", true, true));

        GPUImageSaturationFilter sat17 = new GPUImageSaturationFilter();
        sat17.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply17 = new GPUImageMultiplyBlendFilter();
        Bitmap b17 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b17.eraseColor(Color.parseColor("#FF6589"));
        multiply17.setBitmap(b17);
        GPUImageScreenBlendFilter screen17 = new GPUImageScreenBlendFilter();
        Bitmap b17b = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b17b.eraseColor(Color.parseColor("#002F02"));
        screen17.setBitmap(b17b);

        final GPUImageToneCurveFilter t17dt = new GPUImageToneCurveFilter();
        t17dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc006));

        // DT006 has the same shape as DT005, gray, multiply, curve, screen; the presets up to
        // DT0014 follow it and differ only in their two colours and their curve.
        GPUImageFilterGroup grp17dt = new GPUImageFilterGroup();
        grp17dt.addFilter(sat17);
        grp17dt.addFilter(multiply17);
        grp17dt.addFilter(t17dt);
        grp17dt.addFilter(screen17);
        mListFilters.add(new ManageFilters(grp17dt, "DT006", true, true));

        GPUImageSaturationFilter sat18 = new GPUImageSaturationFilter();
        sat18.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply18 = new GPUImageMultiplyBlendFilter();
        Bitmap b18 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b18.eraseColor(Color.parseColor("#FFAC0D"));
        multiply18.setBitmap(b18);
        GPUImageScreenBlendFilter screen18 = new GPUImageScreenBlendFilter();
        Bitmap b18b = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b18b.eraseColor(Color.parseColor("#003A4F"));
        screen18.setBitmap(b18b);

        final GPUImageToneCurveFilter t18dt = new GPUImageToneCurveFilter();
        t18dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc008));

        GPUImageFilterGroup grp18dt = new GPUImageFilterGroup();
        grp18dt.addFilter(sat18);
        grp18dt.addFilter(multiply18);
        grp18dt.addFilter(t18dt);
        grp18dt.addFilter(screen18);
        mListFilters.add(new ManageFilters(grp18dt, "DT008", true, true));

        GPUImageSaturationFilter sat19 = new GPUImageSaturationFilter();
        sat19.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply19 = new GPUImageMultiplyBlendFilter();
        Bitmap b19 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b19.eraseColor(Color.parseColor("#00FFFC"));
        multiply19.setBitmap(b19);
        GPUImageScreenBlendFilter screen19 = new GPUImageScreenBlendFilter();
        Bitmap b19b = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b19b.eraseColor(Color.parseColor("#060053"));
        screen19.setBitmap(b19b);

        final GPUImageToneCurveFilter t19dt = new GPUImageToneCurveFilter();
        t19dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc009));

        GPUImageFilterGroup grp19dt = new GPUImageFilterGroup();
        grp19dt.addFilter(sat19);
        grp19dt.addFilter(multiply19);
        grp19dt.addFilter(t19dt);
        grp19dt.addFilter(screen19);
        mListFilters.add(new ManageFilters(grp19dt, "DT009", true, true));

        GPUImageSaturationFilter sat20 = new GPUImageSaturationFilter();
        sat20.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply20 = new GPUImageMultiplyBlendFilter();
        Bitmap b20 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b20.eraseColor(Color.parseColor("#FF72F7"));
        multiply20.setBitmap(b20);
        GPUImageScreenBlendFilter screen20 = new GPUImageScreenBlendFilter();
        Bitmap b20b = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b20b.eraseColor(Color.parseColor("#0C0048"));
        screen20.setBitmap(b20b);

        final GPUImageToneCurveFilter t20dt = new GPUImageToneCurveFilter();
        t20dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc010));

        GPUImageFilterGroup grp20dt = new GPUImageFilterGroup();
        grp20dt.addFilter(sat20);
        grp20dt.addFilter(multiply20);
        grp20dt.addFilter(t20dt);
        grp20dt.addFilter(screen20);
        mListFilters.add(new ManageFilters(grp20dt, "DT010", true, true));

        GPUImageSaturationFilter sat21 = new GPUImageSaturationFilter();
        sat21.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply21 = new GPUImageMultiplyBlendFilter();
        Bitmap b21 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b21.eraseColor(Color.parseColor("#79FFFA"));
        multiply21.setBitmap(b21);
        GPUImageScreenBlendFilter screen21 = new GPUImageScreenBlendFilter();
        Bitmap b21b = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b21b.eraseColor(Color.parseColor("#3C0039"));
        screen21.setBitmap(b21b);

        final GPUImageToneCurveFilter t21dt = new GPUImageToneCurveFilter();
        t21dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc011));

        GPUImageFilterGroup grp21dt = new GPUImageFilterGroup();
        grp21dt.addFilter(sat21);
        grp21dt.addFilter(multiply21);
        grp21dt.addFilter(t21dt);
        grp21dt.addFilter(screen21);
        mListFilters.add(new ManageFilters(grp21dt, "DT0011", true, true));

        GPUImageSaturationFilter sat22 = new GPUImageSaturationFilter();
        sat22.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply22 = new GPUImageMultiplyBlendFilter();
        Bitmap b22 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b22.eraseColor(Color.parseColor("#00fff6"));
        multiply22.setBitmap(b22);
        // Like DT007, this entry lifts the darks with a lighten blend instead of a screen, so
        // pixels brighter than #290023 on every channel are left as they are.
        GPUImageLightenBlendFilter screen22 = new GPUImageLightenBlendFilter();
        Bitmap b22b = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b22b.eraseColor(Color.parseColor("#290023"));
        screen22.setBitmap(b22b);

        final GPUImageToneCurveFilter t22dt = new GPUImageToneCurveFilter();
        t22dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc012));

        GPUImageFilterGroup grp22dt = new GPUImageFilterGroup();
        grp22dt.addFilter(sat22);
        grp22dt.addFilter(multiply22);
        grp22dt.addFilter(t22dt);
        grp22dt.addFilter(screen22);
        mListFilters.add(new ManageFilters(grp22dt, "DT0012", true, true));

        GPUImageSaturationFilter sat23 = new GPUImageSaturationFilter();
        sat23.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply23 = new GPUImageMultiplyBlendFilter();
        Bitmap b23 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b23.eraseColor(Color.parseColor("#84fffe"));
        multiply23.setBitmap(b23);
        GPUImageScreenBlendFilter screen23 = new GPUImageScreenBlendFilter();
        Bitmap b23b = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b23b.eraseColor(Color.parseColor("#381800"));
        screen23.setBitmap(b23b);

        final GPUImageToneCurveFilter t23dt = new GPUImageToneCurveFilter();
        t23dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc013));

        GPUImageFilterGroup grp23dt = new GPUImageFilterGroup();
        grp23dt.addFilter(sat23);
        grp23dt.addFilter(multiply23);
        grp23dt.addFilter(t23dt);
        grp23dt.addFilter(screen23);
        mListFilters.add(new ManageFilters(grp23dt, "DT013", true, true));

        GPUImageSaturationFilter sat24 = new GPUImageSaturationFilter();
        sat24.setSaturation(0.0f);
        GPUImageMultiplyBlendFilter multiply24 = new GPUImageMultiplyBlendFilter();
        Bitmap b24 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        // Multiplying by the near-white #fff7d0 leaves red whole and keeps blue at 208/255 ≈ 0.82
        // of its gray value, which gives only a light warm tint.
        b24.eraseColor(Color.parseColor("#fff7d0"));
        multiply24.setBitmap(b24);
        GPUImageScreenBlendFilter screen24 = new GPUImageScreenBlendFilter();
        Bitmap b24b = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
        b24b.eraseColor(Color.parseColor("#1a001a"));
        screen24.setBitmap(b24b);

        final GPUImageToneCurveFilter t24dt = new GPUImageToneCurveFilter();
        t24dt.setFromCurveFileInputStream(getResources().openRawResource(R.raw.dtc014));

        GPUImageFilterGroup grp24dt = new GPUImageFilterGroup();
        grp24dt.addFilter(sat24);
        grp24dt.addFilter(multiply24);
        grp24dt.addFilter(t24dt);
        grp24dt.addFilter(screen24);
        mListFilters.add(new ManageFilters(grp24dt, "DT0014", true, true));

    }

    /**
     * Clears mListFilters and fills it with 13 black-and-white presets, each a zero-saturation
     * filter plus a curve. Only the first five pass false as the fourth constructor argument. The
     * list order is not numeric: BW008 is followed by BW0012, BW0013, BW0010, BW0011 and BW0014.
     */
    public void prepareBw() {
        mListFilters.clear();

        // Desaturation comes first in this group, so the bw001 curve works on an image that is
        // already gray, with the three channels equal.
        GPUImageToneCurveFilter bwtonecurve1 = new GPUImageToneCurveFilter();
        bwtonecurve1.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw001));
        GPUImageSaturationFilter desat1 = new GPUImageSaturationFilter();
        desat1.setSaturation(0);
        GPUImageFilterGroup bwid1 = new GPUImageFilterGroup();
        bwid1.addFilter(desat1);
        bwid1.addFilter(bwtonecurve1);
        mListFilters.add(new ManageFilters(bwid1, "BW001", true, false));

        GPUImageToneCurveFilter bwtonecurve2 = new GPUImageToneCurveFilter();
        bwtonecurve2.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw002));
        GPUImageSaturationFilter desat2 = new GPUImageSaturationFilter();
        desat2.setSaturation(0);
        GPUImageFilterGroup bwid2 = new GPUImageFilterGroup();
        bwid2.addFilter(desat2);
        bwid2.addFilter(bwtonecurve2);
        mListFilters.add(new ManageFilters(bwid2, "BW002", true, false));

        GPUImageToneCurveFilter bwtonecurve3 = new GPUImageToneCurveFilter();
        bwtonecurve3.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw003));
        GPUImageSaturationFilter desat3 = new GPUImageSaturationFilter();
        desat3.setSaturation(0);
        GPUImageFilterGroup bwid3 = new GPUImageFilterGroup();
        bwid3.addFilter(desat3);
        bwid3.addFilter(bwtonecurve3);
        mListFilters.add(new ManageFilters(bwid3, "BW003", true, false));

        GPUImageToneCurveFilter bwtonecurve4 = new GPUImageToneCurveFilter();
        bwtonecurve4.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw004));
        GPUImageSaturationFilter desat4 = new GPUImageSaturationFilter();
        desat4.setSaturation(0);
        GPUImageFilterGroup bwid4 = new GPUImageFilterGroup();
        bwid4.addFilter(desat4);
        bwid4.addFilter(bwtonecurve4);
        mListFilters.add(new ManageFilters(bwid4, "BW004", true, false));

        GPUImageToneCurveFilter bwtonecurve5 = new GPUImageToneCurveFilter();
        bwtonecurve5.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw005));
        GPUImageSaturationFilter desat5 = new GPUImageSaturationFilter();
        desat5.setSaturation(0);
        GPUImageFilterGroup bwid5 = new GPUImageFilterGroup();
        bwid5.addFilter(desat5);
        bwid5.addFilter(bwtonecurve5);
        mListFilters.add(new ManageFilters(bwid5, "BW005", true, false));

        GPUImageToneCurveFilter bwtonecurve6 = new GPUImageToneCurveFilter();
        bwtonecurve6.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw006));
        GPUImageSaturationFilter desat6 = new GPUImageSaturationFilter();
        desat6.setSaturation(0);
        GPUImageFilterGroup bwid6 = new GPUImageFilterGroup();
        bwid6.addFilter(desat6);
        bwid6.addFilter(bwtonecurve6);
        mListFilters.add(new ManageFilters(bwid6, "BW006", true, true));

        GPUImageToneCurveFilter bwtonecurve7 = new GPUImageToneCurveFilter();
        bwtonecurve7.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw007));
        GPUImageSaturationFilter desat7 = new GPUImageSaturationFilter();
        desat7.setSaturation(0);
        GPUImageFilterGroup bwid7 = new GPUImageFilterGroup();
        bwid7.addFilter(desat7);
        bwid7.addFilter(bwtonecurve7);
        mListFilters.add(new ManageFilters(bwid7, "BW007", true, true));

        GPUImageToneCurveFilter bwtonecurve8 = new GPUImageToneCurveFilter();
        bwtonecurve8.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw008));
        GPUImageSaturationFilter desat8 = new GPUImageSaturationFilter();
        desat8.setSaturation(0);
        GPUImageFilterGroup bwid8 = new GPUImageFilterGroup();
        // BW008 reverses the order: the curve runs on the colour photo and desaturation comes
        // last, so a curve that treats the channels differently changes the gray result, unlike
        // the presets above.
        bwid8.addFilter(bwtonecurve8);
        bwid8.addFilter(desat8);
        mListFilters.add(new ManageFilters(bwid8, "BW008", true, true));

        GPUImageToneCurveFilter bwtonecurve9 = new GPUImageToneCurveFilter();
        bwtonecurve9.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0012));
        GPUImageSaturationFilter desat9 = new GPUImageSaturationFilter();
        desat9.setSaturation(0);
        GPUImageFilterGroup bwid9 = new GPUImageFilterGroup();
        // BW0012 also runs its curve before desaturation.
        bwid9.addFilter(bwtonecurve9);
        bwid9.addFilter(desat9);
        mListFilters.add(new ManageFilters(bwid9, "BW0012", true, true));


        GPUImageToneCurveFilter bwtonecurve12 = new GPUImageToneCurveFilter();
        bwtonecurve12.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0013));
        GPUImageOverlayBlendFilter overlay1 = new GPUImageOverlayBlendFilter();
        // BW0013 places an overlay blend with the bw0013.jpg asset between its curve and the final
        // desaturation, so the asset's texture is mixed in while colour remains and is then turned
        // gray with the rest.
        overlay1.setBitmap(getBitmapFromAsset(this, "bw0013.jpg"));
        GPUImageSaturationFilter desat12 = new GPUImageSaturationFilter();
        desat12.setSaturation(0);
        GPUImageFilterGroup bwid12 = new GPUImageFilterGroup();
        bwid12.addFilter(bwtonecurve12);
        bwid12.addFilter(overlay1);
        bwid12.addFilter(desat12);
        mListFilters.add(new ManageFilters(bwid12, "BW0013", true, true));


        // The last three presets go back to desaturating first, like BW001 to BW007.
        GPUImageToneCurveFilter bwtonecurve13 = new GPUImageToneCurveFilter();
        bwtonecurve13.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0010));
        GPUImageSaturationFilter ds10 = new GPUImageSaturationFilter();
        ds10.setSaturation(0);
        GPUImageFilterGroup bw10 = new GPUImageFilterGroup();
        bw10.addFilter(ds10);
        bw10.addFilter(bwtonecurve13);
        mListFilters.add(new ManageFilters(bw10, "BW0010", true, true));

        GPUImageToneCurveFilter bwtonecurve14 = new GPUImageToneCurveFilter();
        bwtonecurve14.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0011));
        GPUImageSaturationFilter ds11 = new GPUImageSaturationFilter();
        ds11.setSaturation(0);
        GPUImageFilterGroup bw11 = new GPUImageFilterGroup();
        bw11.addFilter(ds11);
        bw11.addFilter(bwtonecurve14);
        mListFilters.add(new ManageFilters(bw11, "BW0011", true, true));

        GPUImageToneCurveFilter bwtonecurve15 = new GPUImageToneCurveFilter();
        bwtonecurve15.setFromCurveFileInputStream(getResources().openRawResource(R.raw.bw0014));
        GPUImageSaturationFilter ds12 = new GPUImageSaturationFilter();
        ds12.setSaturation(0);
        GPUImageFilterGroup bw12 = new GPUImageFilterGroup();
        bw12.addFilter(ds12);
        bw12.addFilter(bwtonecurve15);
        mListFilters.add(new ManageFilters(bw12, "BW0014", true, true));

    }

    /**
     * Reads and decodes one image from the app's assets. If opening the stream throws IOException,
     * the stack trace is printed and null is returned; if only closing throws, the bitmap already
     * decoded is returned. BitmapFactory.decodeStream itself returns null for data it cannot
     * decode.
     */
    private Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
