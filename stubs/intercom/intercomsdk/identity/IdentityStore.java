// Stand-in for the intercom SDK's IdentityStore: keeps the app identity (API key, app id) in shared preferences.
package intercom.intercomsdk.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import intercom.intercomsdk.models.AppConfig;

public class IdentityStore {

    private static final String PREFS = "INTERCOM_SDK_DATA";
    private static final String KEY_API_KEY = "ApiKey";
    private static final String KEY_APP_ID = "AppId";

    private final SharedPreferences mPrefs;
    private final AppConfig mAppConfig = new AppConfig("#1F8CEB");

    public IdentityStore(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setAppIdentity(String apiKey, String appId) {
        mPrefs.edit().putString(KEY_API_KEY, apiKey).putString(KEY_APP_ID, appId).apply();
    }

    public boolean appIdentityExists() {
        return !TextUtils.isEmpty(mPrefs.getString(KEY_API_KEY, null))
                && !TextUtils.isEmpty(mPrefs.getString(KEY_APP_ID, null));
    }

    public AppConfig getAppConfig() {
        return mAppConfig;
    }
}
