/*
 * Carries the Account whose history is requested; field, constructor and getter are marked
 * non-null, with no runtime check here.
 */
package com.ellenor.ellenor.bus.events.net;

import android.support.annotation.NonNull;

import com.ellenor.ellenor.models.account.Account;

/**
 * Event for getting all ellenor created posts
 */

public class EventGetAccountHistory {

    @NonNull
    private Account mAccount;

    public EventGetAccountHistory(@NonNull Account account) {
        mAccount = account;
    }

    @NonNull
    public Account getAccount() {
        return mAccount;
    }
}
