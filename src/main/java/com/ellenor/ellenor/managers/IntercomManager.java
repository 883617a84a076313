/*
 * Keeps the Intercom user profile in step with the app's signed-in account, driven entirely by
 * Otto bus events. initialize sets up the SDK, subscribes to the bus and, if a user is already
 * connected, posts EventGetUser. Both sign-in answers do the same. An AnswerGetUser carrying an
 * account triggers a one-time identified registration plus attribute push, guarded by
 * mHasRegistered. Location answers add lat/lon attributes. A sign-out resets the Intercom client
 * and clears the guard so the next user can be registered.
 */
package com.ellenor.ellenor.managers;

import android.app.Application;

import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.AnswerLocation;
import com.ellenor.ellenor.bus.answers.net.AnswerGetUser;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignIn;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignInFacebook;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignOut;
import com.ellenor.ellenor.bus.events.EventLocation;
import com.ellenor.ellenor.bus.events.net.EventGetUser;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.account.AccountPrivateInfo;
import com.sellevex.toolkit.twig.Twig;
import com.squareup.otto.Subscribe;

import intercom.intercomsdk.Intercom;
import intercom.intercomsdk.identity.Registration;

import java.util.HashMap;

/**
 * Used to track user
 */
public class IntercomManager {

	/**
	 * Keys of the attribute maps sent to Intercom; KEY_CUSTOM nests the username map inside the
	 * main attributes.
	 */
	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_NAME = "name";
	private static final String KEY_CUSTOM = "custom_attributes";
	public static final String KEY_USERNAME = "username";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LON = "lon";

    /**
     * True once the current account has been registered with Intercom; it only goes back to false
     * on sign-out.
     */
    private boolean mHasRegistered;

    private static IntercomManager sSharedInstance;

    /**
     * Lazily creates the single instance on first call and returns the same one afterwards.
     */
    public static IntercomManager getInstance() {
        if (sSharedInstance == null) {
            sSharedInstance = new IntercomManager();
        }
        return sSharedInstance;
    }

    private IntercomManager() {

    }

    /**
     * Must run before any handler can fire, because the subscriber methods call Intercom.client().
     */
    public void initialize(Application application) {
        // The SDK is initialized before registering on the bus, so no handler can reach
        // Intercom.client() first.
        Intercom.initialize(application,
                "YOUR_INTERCOM_API_KEY",
                "YOUR_INTERCOM_APP_ID");
        //Register to event bus
        BusProvider.getBus().register(this);

        // Covers a user who was already signed in at start-up. The posted EventGetUser gets the
        // account fetched so it can be registered.
        if (UserManager.getInstance().isConnected()) {
            //Force recall user account for registration
            BusProvider.getBus().post(new EventGetUser());
        }
    }

    @Subscribe
    public void onLocactionRetrieved(AnswerLocation event) {
        // Location updates are ignored while no user is connected, and also when the coordinates
        // are null, as LocationManager's producer yields before a fix exists.
        if (UserManager.getInstance().isConnected()) {
            HashMap<String, Object> customAttributes = new HashMap<>();
            Coordinates coordinates = event.getCoordinates();
            if (coordinates != null) {
                customAttributes.put(KEY_LAT, coordinates.getLat());
                customAttributes.put(KEY_LON, coordinates.getLng());
                Intercom.client().updateUser(customAttributes);
            }
        }
    }

    /**
     * A successful email sign-in requests the account, which leads to registration in
     * onUserAccountFetch.
     */
    @Subscribe
    public void onLogin(AnswerOnSignIn event) {
        if (event.isSignedIn()) {
            //Create new user for Intercom
            BusProvider.getBus().post(new EventGetUser());
        }
    }

    /**
     * Same as the other sign-in handler, for Facebook sign-in answers.
     */
    @Subscribe
    public void onLogin(AnswerOnSignInFacebook event) {
        if (event.isSignedIn()) {
            //Create new user for Intercom
            BusProvider.getBus().post(new EventGetUser());
        }
    }

    @Subscribe
    public void onUserAccountFetch(AnswerGetUser event) {
        // A null account is ignored, so no registration is attempted.
        if (event.getAccount() != null) {
            AccountPrivateInfo account = event.getAccount();
            //Update or create user in Intercom
            updateIntercomUserInfo(account);
        }
    }


    /**
     * To update Intercom informations related to user's account
     * @param account
     */
    private void updateIntercomUserInfo(AccountPrivateInfo account) {
        // Posted on every account fetch, before the registration guard, so it also runs when the
        // user is already registered.
        BusProvider.getBus().post(new EventLocation());
        // Prevents registering the same user again on repeated account fetches within one
        // signed-in session.
        if (!mHasRegistered) {
            Twig.e("IntercomManager", "account : " + account);
            Intercom.client().registerIdentifiedUser(new Registration()
                    .withEmail(account.getEmail())
                    .withUserId(account.getUid()));
            HashMap<String, Object> customAttributes = new HashMap<>();
            // For example, the attributes become {user_id: uid, name: full name,
            // custom_attributes: {username: userName}}.
            customAttributes.put(KEY_USERNAME, account.getUserName());

            //User info tracking
            HashMap<String, Object> attributes = new HashMap<>();
            attributes.put(KEY_USER_ID, account.getUid());
            attributes.put(KEY_NAME, account.getFullName());
            attributes.put(KEY_CUSTOM, customAttributes);

            Intercom.client().updateUser(attributes);
            // Set only after both the registration and the attribute update have been issued.
            mHasRegistered = true;
        }
    }

    /**
     * Unregister user from Intercom
     * @param event
     */
    @Subscribe
    public void onLogout(AnswerOnSignOut event) {
        // Resetting the Intercom data and clearing the flag together lets a different account
        // register after the next sign-in.
        if (event.hasSignedOut()) {
            //Force reset Intercom data
            Intercom.client().reset();
            //Allow the next signed in user to be registered
            mHasRegistered = false;
        }
    }
}
