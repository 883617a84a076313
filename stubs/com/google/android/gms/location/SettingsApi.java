// Stand-in for Google Play services' SettingsApi: checks the platform location settings against the requests.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {

    SettingsApi() {
    }

    /**
     * Succeeds when GPS (for high accuracy) or GPS or network (otherwise) is on; else the resolution opens the
     * location settings screen.
     */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                      LocationSettingsRequest request) {
        LocationManager manager = FusedLocationProviderApi.platform(client);
        boolean gps = enabled(manager, LocationManager.GPS_PROVIDER);
        boolean satisfied = gps || enabled(manager, LocationManager.NETWORK_PROVIDER);
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            if (locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                satisfied = gps;
            }
        }
        Status status = satisfied ? new Status(LocationSettingsStatusCodes.SUCCESS)
                : new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        return new PendingResult<>(new LocationSettingsResult(status));
    }

    private static boolean enabled(LocationManager manager, String provider) {
        try {
            return manager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
