package com.ellenor.ellenor.network;

import com.ellenor.ellenor.managers.PreferencesManager;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.utils.SecurePreferences;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Manages the current session for the user. The session corresponds to a user
 * successfully logged in onto the server, and provides all the variables
 * needing for authentication and authorization when the app communicates with
 * the server
 */
public class SessionManager {

    //the manager is a singleton, so we need to preserve its value
    private static SessionManager sSharedInstance = null;

    public static SessionManager getInstance() {
        if (sSharedInstance == null) {
            sSharedInstance = new SessionManager();
        }
        return sSharedInstance;
    }

    private SecurePreferences mSecurePreferences;

    private SessionManager() {
        mSecurePreferences = PreferencesManager.getInstance().getSecureSharedPreferences();
    }

    public String getSessionId() {
        return mSecurePreferences.getString(PreferencesManager.SecurePrefsKey.USER_SESSION_ID, null);
    }

    public String getAccountId() {
        return mSecurePreferences.getString(PreferencesManager.SecurePrefsKey.USER_ACCOUNT_ID, null);
    }

    public void saveSession(Session session) {
        // the session id is a credential, so only the account id is logged
        Twig.e("SessionManager", session == null ? null : session.getAccountId());

        mSecurePreferences.edit().putString(PreferencesManager.SecurePrefsKey.USER_SESSION_ID, session.getSessionId()).apply();
        mSecurePreferences.edit().putString(PreferencesManager.SecurePrefsKey.USER_ACCOUNT_ID, session.getAccountId()).apply();

    }

    public void removeSession() {
        Twig.e("SessionManager","");
        mSecurePreferences.edit().remove(PreferencesManager.SecurePrefsKey.USER_SESSION_ID).apply();
        mSecurePreferences.edit().remove(PreferencesManager.SecurePrefsKey.USER_ACCOUNT_ID).apply();
    }

    public boolean hasSession() {
        boolean hasSessionId = mSecurePreferences.getString(PreferencesManager.SecurePrefsKey.USER_SESSION_ID, null) != null;
        boolean hasAccountId = mSecurePreferences.getString(PreferencesManager.SecurePrefsKey.USER_ACCOUNT_ID, null) != null;
        return hasSessionId && hasAccountId;
    }


    public static class Session {
        private String mSessionId;
        private String mAccountId;

        public Session(String sessionId, String accountId) {
            mSessionId = sessionId;
            mAccountId = accountId;
        }

        public String getSessionId() {
            return mSessionId;
        }

        public void setSessionId(String sessionId) {
            mSessionId = sessionId;
        }

        public String getAccountId() {
            return mAccountId;
        }

        public void setAccountId(String accountId) {
            mAccountId = accountId;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }

    }
}
