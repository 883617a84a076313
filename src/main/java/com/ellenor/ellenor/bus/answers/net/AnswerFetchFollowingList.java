/*
 * Wraps a list of followed Account objects; the list is stored and returned as given, without
 * copying.
 */
package com.ellenor.ellenor.bus.answers.net;

import com.ellenor.ellenor.models.account.Account;

import java.util.List;

public class AnswerFetchFollowingList {

    private List<Account> mAccountList;

    public AnswerFetchFollowingList(List<Account> accountList) {
        mAccountList = accountList;
    }

    public List<Account> getAccountList() {
        return mAccountList;
    }
}
