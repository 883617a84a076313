package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.models.account.Account;

/**
 * Event for getting activity of an account
 */

public class EventGetAccountActivity {

    private Account mAccount;

    /**
     * Takes the whole account object rather than its id.
     */
    public EventGetAccountActivity(Account account) {
        mAccount = account;
    }

    public Account getAccount() {
        return mAccount;
    }
}
