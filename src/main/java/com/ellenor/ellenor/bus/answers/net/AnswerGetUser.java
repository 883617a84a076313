/*
 * Has the same shape as AnswerGetAccount: one replaceable AccountPrivateInfo, read through
 * getAccount. The separate type lets subscribers tell the two answers apart.
 */
package com.ellenor.ellenor.bus.answers.net;

import com.ellenor.ellenor.models.account.AccountPrivateInfo;

public class AnswerGetUser {
    private AccountPrivateInfo mAccountPrivateInfo;

    public AnswerGetUser(AccountPrivateInfo accountPrivateInfo) {
        mAccountPrivateInfo = accountPrivateInfo;
    }

    public AccountPrivateInfo getAccount() {
        return mAccountPrivateInfo;
    }

    public void setAccountPrivateInfo(AccountPrivateInfo accountPrivateInfo) {
        mAccountPrivateInfo = accountPrivateInfo;
    }
}
