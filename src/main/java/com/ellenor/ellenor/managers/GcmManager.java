package com.ellenor.ellenor.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ellenor.ellenor.FgbApplication;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignIn;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignInFacebook;
import com.ellenor.ellenor.bus.events.net.EventUpdatePushId;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.utils.AppInfoUtil;
import com.squareup.otto.Subscribe;

import java.io.IOException;

/**
 * Holds the GCM push ID, stored together with the app version code it was issued under, and posts
 * it after each new registration.
 */
public class GcmManager {
    private String SENDER_ID = "YOUR_GCM_SENDER_ID";

    private GoogleCloudMessaging mCloudMessaging;
    private String mRegistrationId;
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "app_version";
    private static GcmManager sSharedInstance;

    public static GcmManager getInstance() {
        if (sSharedInstance == null) {
            sSharedInstance = new GcmManager();
        }
        return sSharedInstance;
    }

    /**
     * Registers on the bus when constructed, so the sign-in handlers below are active from the
     * first getInstance call.
     */
    private GcmManager() {
        BusProvider.getBus().register(this);
    }

    /**
     * Initialization
     */
    public void init() {
        // Signed-out users are skipped here; the sign-in answers below start registration later.
        if (UserManager.getInstance().isConnected()) {
            registerGcm();
            Twig.e(GcmManager.class.getSimpleName(), " : ");
        }
    }

    /**
     * Does nothing when Play Services is unavailable, so no push ID is ever posted in that case.
     * Runs from init and from both sign-in handlers. A stored ID that matches the current version
     * code skips the network call.
     */
    private void registerGcm() {
        // Check device for Play Services APK
        if (checkPlayServices()) {
            mCloudMessaging = GoogleCloudMessaging.getInstance(FgbApplication.getContext());

            //Read pushId from storage
            mRegistrationId = getStoredRegistrationId(FgbApplication.getContext());
            Twig.e(GcmManager.class.getSimpleName(), "mRegistrationId : " + mRegistrationId);

            //Register to GCM if not registered yet
            if (mRegistrationId.isEmpty()) {
                registerInBackground();
            }
        }
    }

    /**
     * When user has signed in
     * @param signInEvent
     */
    @Subscribe
    public void onUserConnected(AnswerOnSignInFacebook signInEvent) {
        if (signInEvent.isSignedIn()) {
            registerGcm();
        }
    }

    /**
     * When user has signed in
     * @param signInEvent
     */
    @Subscribe
    public void onUserConnected(AnswerOnSignIn signInEvent) {
        if (signInEvent.isSignedIn()) {
            registerGcm();
        }
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If result is empty, the registration has failed.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    private String getStoredRegistrationId(Context context) {
        SharedPreferences prefs = getGCMPreferences();
        // The empty default means no ID is stored; callers check isEmpty, not null.
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Twig.e(GcmManager.class.getSimpleName(), "Registration not found.");
            return "";
        }

        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = AppInfoUtil.getVersionCode(context);

        if (registeredVersion != currentVersion) {
            Twig.e(GcmManager.class.getSimpleName(), "App version changed.");
            return "";
        }

        Twig.e(GcmManager.class.getSimpleName(), "registrationId : " + registrationId);
        return registrationId;
    }

    private SharedPreferences getGCMPreferences() {
        return PreferencesManager.getInstance().getSecureSharedPreferences();
    }

    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(FgbApplication.getContext());
        return resultCode == ConnectionResult.SUCCESS;
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */
    private void registerInBackground() {
        // register blocks on network I/O, so it runs in doInBackground and not on the main thread.
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg;
                try {
                    if (mCloudMessaging == null) {
                        mCloudMessaging = GoogleCloudMessaging.getInstance(FgbApplication.getContext());
                    }
                    mRegistrationId = mCloudMessaging.register(SENDER_ID);
                    msg = "Device registered, registration ID=" + mRegistrationId;
                    storeRegistrationId(FgbApplication.getContext(), mRegistrationId);
                } catch (IOException ex) {
                    // On failure nothing is stored, and mRegistrationId keeps the empty value read
                    // from storage.
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                Twig.e(GcmManager.class.getSimpleName(), "msg : " + msg);
                // Runs on the main thread. It also posts after a failure, carrying that empty ID.
                BusProvider.getBus().post(new EventUpdatePushId(mRegistrationId));
            }
        }.execute(null, null, null);
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     *
     * @param context application's context.
     * @param regId registration ID
     */
    private void storeRegistrationId(Context context, String regId) {
        // The version code is saved next to the ID so that getStoredRegistrationId can reject the
        // ID after an app update.
        SharedPreferences prefs = getGCMPreferences();
        int appVersion = AppInfoUtil.getVersionCode(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // apply writes to disk asynchronously, but the in-memory preferences see the new values
        // immediately.
        editor.apply();
    }
}
