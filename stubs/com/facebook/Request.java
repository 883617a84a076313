// Stand-in for the Facebook Android SDK's Request: answers /me and my-friends from the account set
// on this machine with Session.setLocalAccount (no network).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class Request {

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public interface GraphUserListCallback {
        void onCompleted(List<GraphUser> users, Response response);
    }

    private final Session mSession;
    private final GraphUserCallback mUserCallback;
    private final GraphUserListCallback mListCallback;
    private Bundle mParameters = new Bundle();

    private Request(Session session, GraphUserCallback userCallback, GraphUserListCallback listCallback) {
        mSession = session;
        mUserCallback = userCallback;
        mListCallback = listCallback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback, null);
    }

    public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback) {
        return new Request(session, null, callback);
    }

    public Bundle getParameters() {
        return mParameters;
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    /**
     * Calls back on the main thread. Without an open session the user is null, the list empty and
     * the response carries an error; friends are listed only once user_friends is granted.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean opened = mSession != null && mSession.isOpened();
                Response response = new Response(
                        opened ? null : new Exception("Session is not open"));
                if (mUserCallback != null) {
                    mUserCallback.onCompleted(opened ? Session.getLocalUser() : null, response);
                }
                if (mListCallback != null) {
                    List<GraphUser> friends = new ArrayList<>();
                    if (opened && mSession.isPermissionGranted("user_friends")) {
                        friends.addAll(Session.getLocalFriends());
                    }
                    mListCallback.onCompleted(friends, response);
                }
            }
        });
    }
}
