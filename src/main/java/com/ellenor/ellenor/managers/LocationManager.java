/*
 * Connects a Google Play services client for fused location and publishes positions on the Otto
 * bus. initialize registers on the bus and starts an asynchronous connect. Once connected,
 * onConnected requests periodic updates and checks the device's location settings. It posts a
 * dialog request only when the settings need user resolution. Each fused update is posted as an
 * AnswerLocation, and a producer gives late subscribers the last known position. Connection
 * failures are posted as EventRequestLocationFailed.
 */
package com.ellenor.ellenor.managers;

import android.location.Location;
import android.os.Bundle;

import com.ellenor.ellenor.FgbApplication;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.AnswerLocation;
import com.ellenor.ellenor.bus.events.EventRequestLocationDialog;
import com.ellenor.ellenor.bus.events.EventRequestLocationFailed;
import com.ellenor.ellenor.models.Coordinates;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.sellevex.toolkit.twig.Twig;
import com.squareup.otto.Produce;

/**
 * Manager to check if the device has available location to use
 */
public class LocationManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		LocationListener {

	/**
	 * Updates are requested every 10 s, accepted as often as every 1 s, and only after the device
	 * has moved at least 20 m.
	 */
	private static final long REFRESH_TIME_IN_MILLIS = 10000;
	private static final long FASTEST_INTERVAL_IN_MILLIS = 1000;
	private static final float DISTANCE_REFRESH_IN_METER = 20f;
	private GoogleApiClient mLocationApiClient;

	private static LocationManager sSharedInstance;

	/**
	 * The client reports connect events back to this instance, so onConnected runs only after
	 * connect() succeeds.
	 */
	private LocationManager() {

		mLocationApiClient = new GoogleApiClient.Builder(FgbApplication.getContext())
				.addApi(LocationServices.API)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.build();
	}

	/**
	 * Lazily creates the single instance, which also builds the API client.
	 */
	public static LocationManager getInstance() {
		if (sSharedInstance == null) {
			sSharedInstance = new LocationManager();
		}
		return sSharedInstance;
	}

	public void initialize() {
		// Registering before connecting makes produceLocation available to subscribers right away,
		// even though it yields null coordinates until a fix exists.
		BusProvider.getBus().register(this);
		connect();
	}

	@Override
	public void onConnected(Bundle dataBundle) {
		Twig.i("LocationManager", "connected");

		// Request location updates
		LocationRequest locationRequest = LocationRequest.create()
				.setInterval(REFRESH_TIME_IN_MILLIS)
				.setFastestInterval(FASTEST_INTERVAL_IN_MILLIS)
				.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
				.setSmallestDisplacement(DISTANCE_REFRESH_IN_METER);

		// The same request object is reused for the settings check below, so the check matches the
		// requested accuracy and intervals.
		LocationServices.FusedLocationApi.requestLocationUpdates(
				mLocationApiClient, locationRequest, this);

		// Check location settings
		LocationSettingsRequest.Builder builder =
				new LocationSettingsRequest.Builder()
						.addLocationRequest(locationRequest);

		PendingResult<LocationSettingsResult> result =
				LocationServices.SettingsApi.checkLocationSettings(mLocationApiClient, builder.build());

		result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
			@Override
			public void onResult(LocationSettingsResult locationSettingsResult) {
				final Status status = locationSettingsResult.getStatus();

				// Only RESOLUTION_REQUIRED is acted on, by posting the status so an Activity can
				// show the settings dialog. Success and every other code are ignored.
				switch (status.getStatusCode()) {
					case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
						BusProvider.getBus().post(new EventRequestLocationDialog(status));
						break;
				}
			}
		});
	}

	@Override
	public void onConnectionSuspended(int i) {
		// A suspended connection is only logged, and no reconnect is attempted here.
		Twig.w("LocationManager", "onDisconnected(): Disconnected. Please re-connect.");
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Twig.w("LocationManager", "onDisconnected(): Disconnected. Please re-connect.");

		// Passes the failure result on the bus so a subscriber can attempt resolution.
		BusProvider.getBus().post(new EventRequestLocationFailed(connectionResult));
	}

	/**
	 * Otto calls this when a subscriber for AnswerLocation registers, handing it the last known
	 * location at once. Coordinates are null when no location is known or the client is not
	 * connected yet, so subscribers must check for null.
	 */
	@Produce
	public AnswerLocation produceLocation() {
		Location location = mLocationApiClient.isConnected()
				? LocationServices.FusedLocationApi.getLastLocation(mLocationApiClient) : null;
		if (location != null) {
			return new AnswerLocation(new Coordinates(location.getLatitude(), location.getLongitude()));
		}
		return new AnswerLocation(null);
	}

	@Override
	public void onLocationChanged(Location location) {
		Twig.e("LocationManager", "location : " + location);
		// Report to the UI that the location was updated
		BusProvider.getBus().post(new AnswerLocation(new Coordinates(location)));
	}

	public void connect() {
		// Skips the call when the client is already connected, so callers may invoke connect()
		// repeatedly.
		if (!mLocationApiClient.isConnected()) {
			mLocationApiClient.connect();
		}
	}
}
