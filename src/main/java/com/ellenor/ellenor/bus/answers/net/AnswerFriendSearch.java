/*
 * Pairs a search query with its Account results, which may be null, so a subscriber can match
 * results to the query it sent.
 */
package com.ellenor.ellenor.bus.answers.net;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.models.account.Account;

import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Type of answer when posting a query
 */
public class AnswerFriendSearch {

    private String mQuery;

    @Nullable
    private List<Account> mResults;

    public AnswerFriendSearch(String query, @Nullable List<Account> results) {
        mQuery = query;
        mResults = results;
    }

    @Nullable
    public List<Account> getResults() {
        return mResults;
    }

    public String getQuery() {
        return mQuery;
    }

    @Override
    public String toString() {
        // Reflection prints every field using the default ToStringStyle, which FgbApplication sets
        // to print null as an underscore.
        return ReflectionToStringBuilder.toString(this);
    }

}
