/*
 * Handles user-related bus events: checking whether a username is free, listing an account's
 * followers and the accounts it follows, and inviting a friend by email. Lookups go to
 * QUERY_SERVER and the invite goes to COMMAND_SERVER. The single shared instance is registered on
 * the bus by initialize(). It keeps the callback of the latest username check, so each new check
 * cancels the previous one before starting.
 */
package com.ellenor.ellenor.services;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerFetchFollowerList;
import com.ellenor.ellenor.bus.answers.net.AnswerFetchFollowingList;
import com.ellenor.ellenor.bus.answers.net.AnswerInviteFriend;
import com.ellenor.ellenor.bus.answers.net.AnswerUserAvailability;
import com.ellenor.ellenor.bus.events.net.EventFetchFollowers;
import com.ellenor.ellenor.bus.events.net.EventFetchFollowing;
import com.ellenor.ellenor.bus.events.net.EventInviteFriend;
import com.ellenor.ellenor.bus.events.net.EventUsernameAvailability;
import com.ellenor.ellenor.models.account.Contact;
import com.ellenor.ellenor.network.Server;
import com.ellenor.ellenor.network.callbacks.Cancellable;
import com.ellenor.ellenor.network.callbacks.DefaultNoResultCallback;
import com.ellenor.ellenor.network.callbacks.DefaultResultCallback;
import com.ellenor.ellenor.network.callbacks.ResultCallback;
import com.ellenor.ellenor.network.responses.MetaInfo;
import com.ellenor.ellenor.network.responses.responses.ListAccountResponse;
import com.ellenor.ellenor.network.responses.responses.UsernameAvailabilityResponse;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserServices {

    private static UserServices sSharedInstance;
    /**
     * Holds the callback of the most recent username check. It is null until the first check and
     * is replaced by each new one.
     */
    private ResultCallback<UsernameAvailabilityResponse> mCurrentUsernameAvailabilityCallback;

    public static UserServices getInstance() {
        if (sSharedInstance == null) {
            sSharedInstance = new UserServices();
        }
        return sSharedInstance;
    }

    private UserServices() {
    }

    public void initialize() {
        BusProvider.getBus().register(this);
    }

    /**
     * Returns the new callback as a Cancellable, so a caller holding it can cancel this check as
     * well.
     */
    @Subscribe
    public Cancellable checkUsernameAvailability(EventUsernameAvailability event) {
        // The previous check's callback is cancelled before a new one is made. After successive
        // checks for "an" and then "ann", only the "ann" callback is kept in the field; what
        // cancel() does is up to ResultCallback.
        if (mCurrentUsernameAvailabilityCallback != null) {
            mCurrentUsernameAvailabilityCallback.cancel();
        }

        mCurrentUsernameAvailabilityCallback = new ResultCallback<UsernameAvailabilityResponse>() {
            @Override
            public void onSuccess(UsernameAvailabilityResponse result, Response response) {
                BusProvider.getBus().post(new AnswerUserAvailability(result.getResult().isAvailable()));
            }

            @Override
            public void onFailure(MetaInfo metaInfo, RetrofitError error) {
                // A failed request posts false, which looks the same as a name that is taken.
                BusProvider.getBus().post(new AnswerUserAvailability(false));
            }
        };

        // The field is assigned before the request starts, so the next event always finds this
        // callback to cancel.
        Server.QUERY_SERVER.getApi().isUsernameAvailable(event.getUsername(), mCurrentUsernameAvailabilityCallback);

        return mCurrentUsernameAvailabilityCallback;
    }

    @Subscribe
    public void onGetFollowersEvent(EventFetchFollowers event) {
        String uid = event.getUserUid();

        // The answer holds the follower accounts of the given uid, or null on failure or an empty
        // body.
        Server.QUERY_SERVER.getApi().fetchAccountAllFollowers(uid, new DefaultResultCallback<ListAccountResponse>() {
            @Override
            protected AnswerFetchFollowerList getSuccessAnswer(@Nullable ListAccountResponse listAccountResponse, Response response) {
                return new AnswerFetchFollowerList(listAccountResponse != null ? listAccountResponse.getResult() : null);
            }

            @Override
            protected AnswerFetchFollowerList getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                return new AnswerFetchFollowerList(null);
            }
        });
    }

    /**
     * Wraps the single email in a one-element Contact list, the form inviteFriend takes. The email
     * is echoed into the answer on both paths so subscribers know which invite it refers to.
     */
    @Subscribe
    public void inviteUser(final EventInviteFriend event) {
        String email = event.getEmail();
        Contact contact = new Contact();
        contact.setEmail(email);
        List<Contact> contacts = Arrays.asList(contact);

        Server.COMMAND_SERVER.getApi().inviteFriend(contacts, new DefaultNoResultCallback() {
            @Override
            protected Object getSuccessAnswer(Response response) {
                // Success is reported only when a Response object is present; a null response
                // gives false even on this path.
                return new AnswerInviteFriend(response != null, event.getEmail());
            }

            @Override
            protected Object getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                return new AnswerInviteFriend(false, event.getEmail());
            }
        });
    }

    /**
     * Works like onGetFollowersEvent, but lists the accounts the user follows. The list is null on
     * failure or an empty body.
     */
    @Subscribe
    public void onGetFollowingEvent(EventFetchFollowing event) {
        String uid = event.getUserUid();

        Server.QUERY_SERVER.getApi().fetchAccountAllFollowing(uid, new DefaultResultCallback<ListAccountResponse>() {
            @Override
            protected AnswerFetchFollowingList getSuccessAnswer(@Nullable ListAccountResponse listAccountResponse, Response response) {
                return new AnswerFetchFollowingList(listAccountResponse != null ? listAccountResponse.getResult() : null);
            }

            @Override
            protected AnswerFetchFollowingList getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                return new AnswerFetchFollowingList(null);
            }
        });
    }

}
