package com.ellenor.ellenor.bus.answers.net;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.bus.events.net.EventFriendsState;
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

    /**
     * The request this answers, so a subscriber can tell the answer to its own request.
     */
    private EventFriendsState mEvent;

    public AnswerFriendsState(EventFriendsState event, @Nullable FriendsStateResponse.UserMap userMap) {
        mEvent = event;
        mUserMap = userMap;
    }

    public EventFriendsState getEvent() {
        return mEvent;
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
