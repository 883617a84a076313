/*
 * Holds one AccountPrivateInfo that can be replaced through setAccountPrivateInfo; it is read back
 * through getAccount, so the accessor and field names differ.
 */
package com.ellenor.ellenor.bus.answers.net;

import com.ellenor.ellenor.models.account.AccountPrivateInfo;

public class AnswerGetAccount {
    private AccountPrivateInfo mAccountPrivateInfo;

    public AnswerGetAccount(AccountPrivateInfo accountPrivateInfo) {
        mAccountPrivateInfo = accountPrivateInfo;
    }

    public AccountPrivateInfo getAccount() {
        return mAccountPrivateInfo;
    }

    public void setAccountPrivateInfo(AccountPrivateInfo accountPrivateInfo) {
        mAccountPrivateInfo = accountPrivateInfo;
    }
}
