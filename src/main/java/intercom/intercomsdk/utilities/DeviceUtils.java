/*
 * Produces a device identifier that stays the same across launches, caching it in private
 * preferences. The first call tries each source in order: the telephony device id, then a UUID
 * built from the Wi-Fi MAC address, then the Android ID, then a random UUID. Later calls return
 * the stored value without consulting any source. Two private helpers do the permission checks and
 * read the Android ID. A separate check reports whether an OS version counts as supported.
 */
package intercom.intercomsdk.utilities;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import intercom.intercomsdk.logger.Logger;

import java.util.UUID;

public class DeviceUtils {

    public static String generateDeviceId(Context context) {

        // An empty string means no id has been stored yet. Any stored value is returned as is.
        SharedPreferences prefs = context.getSharedPreferences("INTERCOM_SDK_DATA", Context.MODE_PRIVATE);
        String uuid = prefs.getString("DeviceId", "");
        if (TextUtils.isEmpty(uuid)) {
            TelephonyManager telephonyMg = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (checkPermission(Manifest.permission.READ_PHONE_STATE, context)) {
                try {
                    // The telephony id is tried first, and only when READ_PHONE_STATE is granted.
                    // It may come back null, and then the later fallbacks fill it in.
                    uuid = telephonyMg.getDeviceId();
                    Logger.INTERNAL(uuid, "UDID");
                } catch (NullPointerException nullPtr) {
                    // If reading the telephony id throws NullPointerException, the Wi-Fi based id
                    // is tried instead, provided ACCESS_WIFI_STATE is granted.
                    if (checkPermission(Manifest.permission.ACCESS_WIFI_STATE, context)) {
                        uuid = generateMacId(context);
                    }
                }
            } else if (checkPermission(Manifest.permission.ACCESS_WIFI_STATE, context)) {
                uuid = generateMacId(context);
            }
            // Each fallback runs only when every earlier source gave null or empty.
            if (TextUtils.isEmpty(uuid)) {
                uuid = getAndroidId(context);
            }
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
            }
            // The chosen id is persisted so every later call returns it. apply() writes
            // asynchronously.
            prefs.edit().putString("DeviceId", uuid).apply();
        }
        return uuid;
    }

    /**
     * Generate a UUID from the android_id and the mac address.
     */
    private static String generateMacId(Context context) {

        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInf = wifiMan.getConnectionInfo();
        String macAddr = wifiInf.getMacAddress();
        // Without an address there is no wifi-based id, and the caller falls back to the next one.
        if (macAddr == null) {
            return null;
        }
        String androidId = getAndroidId(context);
        // The Android ID hash, or 0 when it is missing, becomes the most significant 64 bits. The
        // MAC hash becomes the least significant bits. Both int hashes are sign-extended to long,
        // so the same inputs always give the same UUID.
        UUID deviceUuid = new UUID(androidId == null ? 0 : androidId.hashCode(), macAddr.hashCode());
        return deviceUuid.toString();
    }

    private static boolean checkPermission(final String permissionType, final Context context) {
        // The check passes if either the calling process or this app holds the permission.
        int res = context.checkCallingOrSelfPermission(permissionType);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Get Android Id; 9774d56d682e549c is a known buggy value and is treated as missing.
     */
    private static String getAndroidId(Context context) {
        final String ANDROID_BUG_ANDROID_ID = "9774d56d682e549c";
        String androidId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        if (ANDROID_BUG_ANDROID_ID.equalsIgnoreCase(androidId)) {
            androidId = null;
        }
        return androidId;
    }

    public static boolean isMessagingSDKSupported(int androidOsVersion){
        // The comparison is strict, so Ice Cream Sandwich itself returns false and only later API
        // levels return true.
        return (androidOsVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH);
    }
}
