/*
 * Answers two bus events with QUERY_SERVER lookups: a free-text account search, and a
 * friends-state query built from emails and Facebook ids. The shared instance must be registered
 * through initialize() before events reach it. Each answer repeats its request, either the query
 * string or the whole event, next to the result. The result is null when the call fails or the
 * body is empty.
 */
package com.ellenor.ellenor.services;

import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerFriendSearch;
import com.ellenor.ellenor.bus.answers.net.AnswerFriendsState;
import com.ellenor.ellenor.bus.events.net.EventFriendsState;
import com.ellenor.ellenor.bus.events.net.EventSearchFriend;
import com.ellenor.ellenor.network.Server;
import com.ellenor.ellenor.network.callbacks.DefaultResultCallback;
import com.ellenor.ellenor.network.requests.Ids;
import com.ellenor.ellenor.network.responses.MetaInfo;
import com.ellenor.ellenor.network.responses.responses.FriendsStateResponse;
import com.ellenor.ellenor.network.responses.responses.ListAccountResponse;
import com.squareup.otto.Subscribe;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserSearchService {

    /**
     * Created on the first getInstance() call and reused afterwards.
     */
    private static UserSearchService sSharedInstance;

    public static UserSearchService getInstance() {
        if (sSharedInstance == null) {
            sSharedInstance = new UserSearchService();
        }
        return sSharedInstance;
    }

    private UserSearchService() {
    }

    /**
     * Until this registration, neither the search handler nor the friends-state handler is called
     * by the bus.
     */
    public void initialize() {
        BusProvider.getBus().register(this);
    }


    @Subscribe
    public void onUserSearchEvent(final EventSearchFriend eventSearchFriend) {
        // The query is echoed into the answer on both paths. A subscriber can then ignore replies
        // to older searches when several are in flight.
        Server.QUERY_SERVER.getApi().searchAccount(eventSearchFriend.getQuery(), new DefaultResultCallback<ListAccountResponse>() {
            @Override
            protected AnswerFriendSearch getSuccessAnswer(ListAccountResponse listAccountResponse, Response response) {
                return new AnswerFriendSearch(eventSearchFriend.getQuery(), listAccountResponse != null ? listAccountResponse.getResult() : null);
            }

            @Override
            protected AnswerFriendSearch getErrorAnswer(MetaInfo metaInfo, RetrofitError error) {
                return new AnswerFriendSearch(eventSearchFriend.getQuery(), null);
            }
        });

    }

    @Subscribe
    public void onFriendsStateEvent(final EventFriendsState eventFriendsState) {
        // Only non-null lists are copied into Ids, so a request may carry emails, Facebook ids,
        // both or neither. A list that is not set stays as Ids leaves it.
        Ids ids = new Ids();

        if (eventFriendsState.getEmails() != null) {
            ids.setEmailList(eventFriendsState.getEmails());
        }

        if (eventFriendsState.getFacebookIds() != null) {
            ids.setFacebookIdList(eventFriendsState.getFacebookIds());
        }

        Server.QUERY_SERVER.getApi().fetchFriendsState(ids, new DefaultResultCallback<FriendsStateResponse>() {
            @Override
            protected AnswerFriendsState getSuccessAnswer(FriendsStateResponse friendsStateResponse, Response response) {
                // The original event travels back with the result, so subscribers can match the
                // states to the emails and ids they asked about.
                return new AnswerFriendsState(eventFriendsState, friendsStateResponse != null ? friendsStateResponse.getResult() : null);
            }

            @Override
            protected AnswerFriendsState getErrorAnswer(MetaInfo metaInfo, RetrofitError error) {
                return new AnswerFriendsState(eventFriendsState, null);
            }
        });
    }

}
