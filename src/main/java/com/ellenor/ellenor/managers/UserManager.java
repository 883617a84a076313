/*
 * Keeps the signed-in user's account info and stored user name in step with sign-in, sign-out and
 * user-fetch events on the Otto bus. initialize must be called to register with the bus, and when
 * a session exists it posts a request whose AnswerGetUser answer fills the cached account. The
 * user name lives in the Account preferences file and persists, while the account is held only in
 * memory.
 */
package com.ellenor.ellenor.managers;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerGetUser;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignIn;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignOut;
import com.ellenor.ellenor.bus.events.net.EventGetUser;
import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.models.account.AccountPrivateInfo;
import com.ellenor.ellenor.network.SessionManager;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

public class UserManager
{
    private static UserManager sSharedInstance;
    private final SharedPreferences mPreferences;
    private AccountPrivateInfo mAccount = null;

    private UserManager()
    {
        mPreferences = PreferencesManager.getInstance().getPreferencesFor(PreferencesManager.PreferenceFile.ACCOUNT);
    }

    public static UserManager getInstance()
    {
        if (sSharedInstance == null)
        {
            sSharedInstance = new UserManager();
        }
        return sSharedInstance;
    }

    public void initialize()
    {
        // Registration must come first so that the answers to the request posted below reach this
        // object.
        BusProvider.getBus().register(this);
        if (isConnected())
        {
            BusProvider.getBus().post(new EventGetUser());
        }
    }

    /**
     * Otto calls this for each new AnswerGetUser subscriber, so late subscribers get the cached
     * account, which may be null.
     */
    @Produce
    public AnswerGetUser onProductionUserAccount()
    {
        return new AnswerGetUser(mAccount);
    }

    @Subscribe
    public void onUserAccountFetch(final AnswerGetUser event)
    {
        // Replaces the cache with whatever account the answer carries, null included.
        mAccount = event.getAccount();
    }

    @Nullable
    public AccountPrivateInfo getAccount()
    {
        return mAccount;
    }

    public boolean isConnected()
    {
        return SessionManager.getInstance().hasSession();
    }

    public String getStoreUserName()
    {
        return mPreferences.getString(PreferencesManager.AccountPreferencesKey.USER_NAME, null);
    }

    @Subscribe
    public void onLogin(final AnswerOnSignIn event)
    {
        if (event.isSignedIn())
        {
            // apply writes to disk asynchronously, but the preferences object returns the new name
            // at once.
            mPreferences.edit().putString(PreferencesManager.AccountPreferencesKey.USER_NAME, event.getUsername()).apply();
        }
    }

    @Subscribe
    public void onLogout(final AnswerOnSignOut event)
    {
        // Only a confirmed sign-out clears the stored name and the cached account.
        if (event.hasSignedOut())
        {
            mPreferences.edit().remove(PreferencesManager.AccountPreferencesKey.USER_NAME).apply();
            mAccount = null;
        }
    }

    public boolean isAccountUser(Account account)
    {
        // False when either account is null; otherwise the two uids are compared with equals.
        return mAccount != null && account != null && mAccount.getUid().equals(account.getUid());
    }
}
