/*
 * Loads the country list lazily on the first getInstance call, using the application context, and
 * keeps it for the life of the process. The JSON object is parsed into an insertion-ordered map,
 * and each entry becomes a Country with flag id 0. The result is wrapped read-only, so every
 * caller shares one unchanging set.
 */
package com.ellenor.ellenor.managers;

import android.content.Context;

import com.ellenor.ellenor.FgbApplication;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.models.Country;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The countries a phone number can belong to, read once from res/raw/fgb__countries.json (ISO 3166
 * code to phone prefix).
 */
public class CountryManager {
    /**
     * Built on first demand. getInstance is synchronized, so concurrent first calls still make
     * only one instance.
     */
    private static CountryManager sSharedInstance;

    private final Set<Country> mCountryList;

    private CountryManager(Context context) {
        Set<Country> countries = new LinkedHashSet<>();
        // try-with-resources closes the reader and the raw stream even when parsing fails. UTF-8
        // is named explicitly instead of relying on the platform default.
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.fgb__countries), "UTF-8")) {
            // The TypeToken asks Gson for a LinkedHashMap, which keeps the keys in file order.
            Map<String, String> prefixes = new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, String>>() {}.getType());
            for (Map.Entry<String, String> entry : prefixes.entrySet()) {
                // Every loaded country gets flag id 0, which getFlagResId reports as having no
                // flag picture.
                countries.add(new Country(entry.getKey(), entry.getValue(), 0));
            }
        } catch (IOException e) {
            // A failed read becomes an unchecked error. getInstance then throws and caches
            // nothing, so the next call tries again.
            throw new IllegalStateException("Cannot read the country list", e);
        }
        // Read-only view, so callers cannot change the shared set.
        mCountryList = Collections.unmodifiableSet(countries);
    }

    public static synchronized CountryManager getInstance() {
        if (sSharedInstance == null) {
            sSharedInstance = new CountryManager(FgbApplication.getContext());
        }
        return sSharedInstance;
    }

    /**
     * Every country, in the order of the data file.
     */
    public Set<Country> getCountryList() {
        return mCountryList;
    }
}
