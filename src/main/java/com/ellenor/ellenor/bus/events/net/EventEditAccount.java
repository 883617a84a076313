/*
 * Carries the NewAccount value given for an account edit, stored once and returned unchanged by
 * getEditAccount.
 */
package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.models.account.NewAccount;

/**
 * Event for user account editing
 */

public class EventEditAccount {

    private NewAccount mEditAccount;

    public EventEditAccount(NewAccount editAccount) {
        mEditAccount = editAccount;
    }

    public NewAccount getEditAccount() {
        return mEditAccount;
    }
}
