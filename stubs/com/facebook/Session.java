// Stand-in for the Facebook Android SDK's Session: opens with the access token set on this machine by
// setLocalAccount (no sign-in service); with none set, opening ends in CLOSED_LOGIN_FAILED.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class NewPermissionsRequest {
        private final List<String> mPermissions;

        public NewPermissionsRequest(Fragment fragment, String... permissions) {
            mPermissions = Arrays.asList(permissions);
        }

        /**
         * Nothing is shown here, so the behaviour has no effect.
         */
        public NewPermissionsRequest setLoginBehavior(SessionLoginBehavior loginBehavior) {
            return this;
        }
    }

    private static String sLocalAccessToken;
    private static GraphUser sLocalUser;
    private static List<GraphUser> sLocalFriends = Collections.emptyList();
    private static Session sActiveSession;

    private final List<StatusCallback> mCallbacks = new ArrayList<>();
    private final Set<String> mPermissions = new HashSet<>();
    private SessionState mState = SessionState.CREATED;
    private String mAccessToken;

    /**
     * Sets the Facebook account of this machine: the token a session opens with, the user the /me
     * request returns and the friends the my-friends request returns. A null token signs out. The
     * active session is dropped.
     */
    public static void setLocalAccount(String accessToken, GraphUser me, List<GraphUser> friends) {
        sLocalAccessToken = accessToken;
        sLocalUser = me;
        sLocalFriends = friends == null ? Collections.<GraphUser>emptyList() : new ArrayList<>(friends);
        sActiveSession = null;
    }

    static GraphUser getLocalUser() {
        return sLocalUser;
    }

    static List<GraphUser> getLocalFriends() {
        return sLocalFriends;
    }

    public static Session getActiveSession() {
        if (sActiveSession == null) {
            sActiveSession = new Session();
        }
        return sActiveSession;
    }

    public static Session openActiveSession(Activity activity, Fragment fragment, boolean allowLoginUI,
                                            StatusCallback callback) {
        return openActiveSession(activity, fragment, allowLoginUI, Collections.<String>emptyList(), callback);
    }

    /**
     * Makes a new active session and opens it with the local token, granting the permissions asked
     * for. Without a token it returns null when no login UI is allowed, and fails otherwise.
     */
    public static Session openActiveSession(Activity activity, Fragment fragment, boolean allowLoginUI,
                                            List<String> permissions, StatusCallback callback) {
        if (sLocalAccessToken == null && !allowLoginUI) {
            return null;
        }
        Session session = new Session();
        sActiveSession = session;
        session.addCallback(callback);
        if (sLocalAccessToken == null) {
            session.setState(SessionState.CLOSED_LOGIN_FAILED,
                    new Exception("No Facebook account set on this device"));
        } else {
            session.mAccessToken = sLocalAccessToken;
            session.mPermissions.add("public_profile");
            session.mPermissions.addAll(permissions);
            session.setState(SessionState.OPENED, null);
        }
        return session;
    }

    public void addCallback(StatusCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeCallback(StatusCallback callback) {
        mCallbacks.remove(callback);
    }

    public boolean isOpened() {
        return mState.isOpened();
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public boolean isPermissionGranted(String permission) {
        return mPermissions.contains(permission);
    }

    /**
     * Grants the asked permissions at once and reports OPENED_TOKEN_UPDATED.
     */
    public void requestNewReadPermissions(NewPermissionsRequest request) {
        if (!isOpened()) {
            throw new UnsupportedOperationException("Session is not open");
        }
        mPermissions.addAll(request.mPermissions);
        setState(SessionState.OPENED_TOKEN_UPDATED, null);
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Callbacks are told on the main thread after the current call returns, as after a login.
     */
    private void setState(final SessionState state, final Exception exception) {
        mState = state;
        for (final StatusCallback callback : new ArrayList<>(mCallbacks)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.call(Session.this, state, exception);
                }
            });
        }
    }
}
