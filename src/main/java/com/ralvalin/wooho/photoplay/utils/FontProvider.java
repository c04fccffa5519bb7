/*
 * Maps display font names to font files in the assets and loads each Typeface lazily, caching it
 * by name so a given font's asset is read at most once per provider. The constructor fills the
 * fixed name-to-file table and derives a sorted name list from its keys. getTypeface answers the
 * default name without touching the table or cache; other names go through the cache, then the
 * table.
 */
package com.ralvalin.wooho.photoplay.utils;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontProvider {
    /**
     * This name is not a key in the file table, so getTypeface must intercept it before any
     * lookup; it maps to the platform default typeface rather than a file.
     */
    private static final String DEFAULT_FONT_NAME = "Helvetica";

    /**
     * Cache keyed by display name; an entry is added on first request and never removed, so it
     * grows at most to the number of distinct names asked for.
     */
    private final Map<String, Typeface> typefaces;
    private final Resources resources;
    /**
     * Fully populated in the constructor and only read afterwards.
     */
    private final Map<String, String> fontNameToTypefaceFile;
    private final List<String> fontNames;

    public FontProvider(final Resources resources) {
        this.resources = resources;
        this.typefaces = new HashMap<>();

        // Map key = font name; value = file name in the assets/fonts folder
        this.fontNameToTypefaceFile = new HashMap<>();
        fontNameToTypefaceFile.put("", "");
        fontNameToTypefaceFile.put("Aaram", "AaramRegular.ttf");
        fontNameToTypefaceFile.put("Audiowide", "Audiowide.ttf");
        fontNameToTypefaceFile.put("Biysk", "Biysk.ttf");
        fontNameToTypefaceFile.put("Blackout Midnight", "BlackoutMidnight.ttf");
        fontNameToTypefaceFile.put("Carbon bl", "carbon_bl.ttf");
        fontNameToTypefaceFile.put("Carrois Gothic", "CarroisGothicSCRegular.ttf");
        fontNameToTypefaceFile.put("Caveat", "Caveat.ttf");
        fontNameToTypefaceFile.put("Cedarville Cursive", "CedarvilleCursive.ttf");
        fontNameToTypefaceFile.put("Charmonman", "Charmonman.ttf");
        fontNameToTypefaceFile.put("Clocker", "Clocker.ttf");
        fontNameToTypefaceFile.put("Cutive Mono", "CutiveMono.ttf");
        fontNameToTypefaceFile.put("Dancing Script", "DancingScript.ttf");
        fontNameToTypefaceFile.put("Delius Unicase", "DeliusUnicase.ttf");
        fontNameToTypefaceFile.put("Earwig Factory", "earwig_factory.ttf");
        fontNameToTypefaceFile.put("Good Times", "good_times.ttf");
        fontNameToTypefaceFile.put("Herald Square", "HeraldSquareNF.ttf");
        fontNameToTypefaceFile.put("Hi Melody", "HiMelody.ttf");
        fontNameToTypefaceFile.put("Inconsolata", "InconsolataRegular.ttf");
        fontNameToTypefaceFile.put("Kingthings Linear", "KingthingsLinear.ttf");
        fontNameToTypefaceFile.put("Lobster", "Lobster.ttf");
        fontNameToTypefaceFile.put("love song", "Jo_wrote_a_loveso.ttf");
        fontNameToTypefaceFile.put("Meshes", "Meshes.ttf");
        fontNameToTypefaceFile.put("Monoton", "Monoton.ttf");
        fontNameToTypefaceFile.put("Neythal", "neythal_regular.ttf");
        fontNameToTypefaceFile.put("Pacifico", "Pacifico.ttf");
        fontNameToTypefaceFile.put("Patrick Hand", "PatrickHand.ttf");
        fontNameToTypefaceFile.put("Pecita", "Pecita.otf");
        fontNameToTypefaceFile.put("Raleway", "Raleway_Regular.ttf");
        fontNameToTypefaceFile.put("Reenie Beanie", "ReenieBeanie.ttf");
        fontNameToTypefaceFile.put("Righteous", "Righteous.ttf");
        fontNameToTypefaceFile.put("Raustila", "Raustila_Regular.ttf");
        fontNameToTypefaceFile.put("Scriptin", "SCRIPTIN.ttf");
        fontNameToTypefaceFile.put("Shadows Into Light", "ShadowsIntoLight.ttf");
        fontNameToTypefaceFile.put("Sriracha", "Sriracha.ttf");
        fontNameToTypefaceFile.put("Southampton", "Southampton.otf");
        fontNameToTypefaceFile.put("Tahu!", "Tahu.ttf");
        fontNameToTypefaceFile.put("Viksi Script", "ViksiScript.ttf");
        fontNameToTypefaceFile.put("dPopper", "dPopper.ttf");
        // Built after every put, so it holds each key exactly once; a repeated put of an existing
        // name would replace its file and add no second name.
        fontNames = new ArrayList<>(fontNameToTypefaceFile.keySet());
        // Natural String order is case-sensitive, with uppercase before lowercase, so "Viksi
        // Script" sorts ahead of "dPopper" and "love song".
        Collections.sort(fontNames);
    }

    /**
     * A null or empty name, or the default font name, gives Typeface.DEFAULT without reading
     * assets. A name missing from the map builds the path "fonts/null".
     */
    public Typeface getTypeface(@Nullable String font) {
        if (TextUtils.isEmpty(font) || DEFAULT_FONT_NAME.equals(font))
            return Typeface.DEFAULT;

        // A null cache result is the only trigger for loading, so each name costs one asset read
        // and later calls reuse that Typeface.
        if (typefaces.get(font) == null) {
            typefaces.put(font, Typeface.createFromAsset(resources.getAssets(), "fonts/" + fontNameToTypefaceFile.get(font)));
        }
        // Read back from the cache so first and later calls return the same instance.
        return typefaces.get(font);
    }

    public List<String> getFontNames() {
        // Returns the provider's own sorted list instance each time.
        return fontNames;
    }

    public String getDefaultFontName() {
        // Passing this value back to getTypeface yields Typeface.DEFAULT.
        return DEFAULT_FONT_NAME;
    }
}
