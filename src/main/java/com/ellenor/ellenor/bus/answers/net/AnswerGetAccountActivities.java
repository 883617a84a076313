/*
 * Carries a nullable list of ListActivityResponse.AccountActivity entries; the list is stored by
 * reference, and subscribers must check it for null before iterating.
 */
package com.ellenor.ellenor.bus.answers.net;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.network.responses.responses.ListActivityResponse;

import java.util.List;

public class AnswerGetAccountActivities {

    @Nullable
    private List<ListActivityResponse.AccountActivity> mAccountActivities;

    public AnswerGetAccountActivities(@Nullable List<ListActivityResponse.AccountActivity> accountActivities) {
        mAccountActivities = accountActivities;
    }

    @Nullable
    public List<ListActivityResponse.AccountActivity> getAccountActivities() {
        return mAccountActivities;
    }
}
