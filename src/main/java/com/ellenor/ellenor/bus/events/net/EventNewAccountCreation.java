/*
 * Carries the NewAccount data for sign-up; setNewAccount can replace it after construction, so
 * readers see whichever value was set last.
 */
package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.models.account.NewAccount;

/**
 * Event for new account creation
 */

public class EventNewAccountCreation {

    private NewAccount mNewAccount;

    public EventNewAccountCreation(NewAccount newAccount) {
        mNewAccount = newAccount;
    }

    public NewAccount getNewAccount() {
        return mNewAccount;
    }

    public void setNewAccount(NewAccount newAccount) {
        mNewAccount = newAccount;
    }
}
