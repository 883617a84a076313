package com.ellenor.ellenor.bus.answers.net;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.network.responses.responses.FriendsStateResponse;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Type of answer when getting friends state
 */
public class AnswerFriendsState {

    /**
     * The user map may be null; subscribers must check it before reading friend states.
     */
    @Nullable
    private FriendsStateResponse.UserMap mUserMap;

    public AnswerFriendsState(@Nullable FriendsStateResponse.UserMap userMap) {
        mUserMap = userMap;
    }

    @Nullable
    public FriendsStateResponse.UserMap getUserMap() {
        return mUserMap;
    }

    @Override
    public String toString() {
        // Reflection prints every field, formatted by the default style set in FgbApplication.
        return ReflectionToStringBuilder.toString(this);
    }
}
