/*
 * Carries the id of the account to fetch; the constructor marks it non-null, but setAccountId
 * accepts any value, including null.
 */
package com.ellenor.ellenor.bus.events.net;

import android.support.annotation.NonNull;

/**
 * Event for getting user by id
 */

public class EventGetAccount {

    private String mAccountId;

    public EventGetAccount(@NonNull String accountId) {
        mAccountId = accountId;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public void setAccountId(String accountId) {
        mAccountId = accountId;
    }
}
