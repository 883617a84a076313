/*
 * Holds a history list of the same AccountActivity type that the activities answer uses; it may be
 * null, so callers must check it before iterating.
 */
package com.ellenor.ellenor.bus.answers.net;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.network.responses.responses.ListActivityResponse;

import java.util.List;

public class AnswerGetAccountHistory {

    @Nullable
    private List<ListActivityResponse.AccountActivity> mHistoryList;

    public AnswerGetAccountHistory(@Nullable List<ListActivityResponse.AccountActivity> historyList) {
        mHistoryList = historyList;
    }

    @Nullable
    public List<ListActivityResponse.AccountActivity> getHistoryList() {
        return mHistoryList;
    }
}
