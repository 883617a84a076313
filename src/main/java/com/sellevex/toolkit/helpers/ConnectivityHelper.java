/*
 * Answers yes/no questions about the device by querying system services from the given context:
 * Wi-Fi or mobile connections, roaming, a known phone line number, and enabled location providers.
 * Each method fetches its service anew and keeps no state, so the calls may come in any order.
 */
package com.sellevex.toolkit.helpers;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ConnectivityHelper {

    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        final NetworkInfo wifiConnection = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final NetworkInfo mobileConnection = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Only a finished connection counts here; a network still connecting reports false, unlike
        // the Wi-Fi and 3G checks below, which accept isConnectedOrConnecting.
        return ((wifiConnection != null && wifiConnection.isConnected()) || ((mobileConnection != null) && (mobileConnection.isConnected())));
    }

    public static boolean isConnectedOnWifi(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A Wi-Fi network that is still connecting already counts. getNetworkInfo returns null
        // when the type is not supported, and that gives false.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isConnectedAndOn3G(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isConnectedOn3GRoaming(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // All three conditions must hold: a mobile network exists, it is connected or connecting,
        // and it is roaming; roaming is checked only on the mobile network.
        if (netInfo != null && netInfo.isConnectedOrConnecting() && netInfo.isRoaming()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasPhoneAbility(Context context) {
        // The service is looked up twice. A device with telephony but no known line number reports
        // false.
        return (context.getSystemService(Context.TELEPHONY_SERVICE) != null) &&
                (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number() != null);
    }

    public static boolean isLocationServiceAvailable(Context context) {
        // The LocationManager is not null-checked before use.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either GPS or network-based location being enabled is enough for true.
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps_enabled || network_enabled;
    }
}
