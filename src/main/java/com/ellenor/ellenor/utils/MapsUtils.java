/*
 * Checks whether Google Play services can be used on the device, returning true only for SUCCESS.
 * Every other result code is logged and answered with the library's error dialog, which the user
 * cannot dismiss by cancelling.
 */
package com.ellenor.ellenor.utils;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.sellevex.toolkit.twig.Twig;

public class MapsUtils {

    public static boolean checkGoogleServicesAvailability(Activity activity) {
        int resultCode;
        resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        // The cases only choose a log message; every code other than SUCCESS ends at the dialog
        // below.
        switch (resultCode) {
            case ConnectionResult.SUCCESS:
                Twig.e("MerchantsMapActivity", "checkGoogleServicesAvailability(): Google Play services is available.");
                return true;
            case ConnectionResult.SERVICE_MISSING:
                Twig.e("MerchantsMapActivity", "checkGoogleServicesAvailability(): Google Play services missing");
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                Twig.e("MerchantsMapActivity", "checkGoogleServicesAvailability(): Google Play services update required");
                break;
            case ConnectionResult.SERVICE_DISABLED:
                Twig.e("MerchantsMapActivity", "checkGoogleServicesAvailability(): Google Play services disabled");
                break;
            default:
                Twig.e("MerchantsMapActivity", "checkGoogleServicesAvailability(): Google Play services error");
                break;
        }
        Twig.e("MapsUtils", "resultCode : " + resultCode);
        // The result code also serves as the dialog's request code, so any resolution the dialog
        // starts comes back to the activity's onActivityResult with that code.
        showErrorDialog(activity, resultCode);
        return false;
    }

    private static void showErrorDialog(Activity activity, int resultCode) {
        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, activity, resultCode);
        dialog.setCancelable(false);
        dialog.show();
    }

}
