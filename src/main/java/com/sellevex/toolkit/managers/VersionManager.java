package com.sellevex.toolkit.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the app version of the last start in a private preferences file. The start that finds
 * no version stored yet is the first launch of the install.
 */
public class VersionManager {

    private static final String PREFS_NAME = "com.sellevex.toolkit.version";
    private static final String KEY_VERSION_NAME = "version_name";

    private static VersionManager sInstance;

    private boolean mIsAppFirstLaunch;

    public static VersionManager getInstance() {
        if (sInstance == null) {
            sInstance = new VersionManager();
        }
        return sInstance;
    }

    /**
     * Reads the version stored by the previous start, then stores the current one. Call once per
     * app start, before isAppFirstLaunch.
     */
    public void initialize(Context context, String versionName) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mIsAppFirstLaunch = prefs.getString(KEY_VERSION_NAME, null) == null;
        // A null name would remove the key, and the next start would count as a first launch again.
        prefs.edit().putString(KEY_VERSION_NAME, versionName != null ? versionName : "").commit();
    }

    /**
     * True when no version had been stored before the last initialize.
     */
    public boolean isAppFirstLaunch() {
        return mIsAppFirstLaunch;
    }
}
