/*
 * Lazily created singleton that hands out preference stores bound to the application context: the
 * app's default shared preferences, a private file named Account.pref, or a SecurePreferences
 * built on each request. The nested classes hold the key names that callers use with these stores.
 */
package com.ellenor.ellenor.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ellenor.ellenor.FgbApplication;
import com.sellevex.toolkit.utils.SecurePreferences;

public class PreferencesManager
{
    private static PreferencesManager sSharedInstance;
    private Context mContext;

    private PreferencesManager()
    {
        mContext = FgbApplication.getContext();
    }

    public static class DefaultPreferencesKey
    {
        public static String MAP_MODE = "map_mode";
        public static String MAP_LAT = "map_lat";
        public static String MAP_LNG = "map_lng";
        public static String MAP_ZOOM = "map_zoom";
    }

    public static class AccountPreferencesKey
    {
        public static String USER_NAME = "user_name";
    }

    public static class SecurePrefsKey
    {
        public static String USER_SESSION_ID = "user_session_id";
        public static String USER_ACCOUNT_ID = "user_account_uid";
    }
    /**
     * Created on first call, which reads the application context at that time.
     */
    public static PreferencesManager getInstance()
    {
        if (sSharedInstance == null)
        {
            sSharedInstance = new PreferencesManager();
        }
        return sSharedInstance;
    }

    public SecurePreferences getSecureSharedPreferences()
    {
        // A new SecurePreferences is built on every call rather than cached.
        return new SecurePreferences(mContext);
    }

    /**
     * DEFAULT maps to the app's default preferences and ACCOUNT to the private Account.pref file;
     * the return after the switch sends any other value to the default preferences.
     */
    public SharedPreferences getPreferencesFor(PreferenceFile preferenceFile)
    {

        switch (preferenceFile)
        {
            case DEFAULT:
                return getPreferences(null);
            case ACCOUNT:
                return getPreferences("Account.pref");
        }
        return getPreferences(null);
    }

    private SharedPreferences getPreferences(String prefFileName)
    {
        // A null name selects the default shared preferences, and any other name opens that
        // private file.
        return prefFileName == null ?
                PreferenceManager.getDefaultSharedPreferences(mContext) :
                mContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    public enum PreferenceFile
    {ACCOUNT, DEFAULT}
}
