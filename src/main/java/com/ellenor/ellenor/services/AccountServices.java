/*
 * Turns account-related bus events into REST calls and turns each call's outcome into an answer
 * for the rest of the app. One shared instance registers itself on the bus in initialize(), after
 * which each @Subscribe method handles one event type, builds a callback and hands it to either
 * the query or the command server API. Sign-in, Facebook sign-in and account creation store the
 * returned session id and account uid in SessionManager before posting their answer, sign-out
 * clears them only on a confirmed success, and fetchUser reads the stored account id back.
 * Callbacks built from ResultCallback or NoResultCallback post their answers themselves; the
 * Default* callbacks instead return answer objects from two hooks.
 */
package com.ellenor.ellenor.services;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.AnswerGetAccountFigiboxes;
import com.ellenor.ellenor.bus.answers.net.AnswerEditAccount;
import com.ellenor.ellenor.bus.answers.net.AnswerFollow;
import com.ellenor.ellenor.bus.answers.net.AnswerForgotPassword;
import com.ellenor.ellenor.bus.answers.net.AnswerGetAccount;
import com.ellenor.ellenor.bus.answers.net.AnswerGetAccountActivities;
import com.ellenor.ellenor.bus.answers.net.AnswerGetAccountHistory;
import com.ellenor.ellenor.bus.answers.net.AnswerGetUser;
import com.ellenor.ellenor.bus.answers.net.AnswerNewAccountCreation;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignIn;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignInFacebook;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignOut;
import com.ellenor.ellenor.bus.answers.net.AnswerResetPassword;
import com.ellenor.ellenor.bus.answers.net.AnswerUnfollow;
import com.ellenor.ellenor.bus.answers.net.AnswerUploadFiles;
import com.ellenor.ellenor.bus.events.EventUserUnauthorized;
import com.ellenor.ellenor.bus.events.net.EventEditAccount;
import com.ellenor.ellenor.bus.events.net.EventFollowAccount;
import com.ellenor.ellenor.bus.events.net.EventForgotPassword;
import com.ellenor.ellenor.bus.events.net.EventGetAccount;
import com.ellenor.ellenor.bus.events.net.EventGetAccountActivity;
import com.ellenor.ellenor.bus.events.net.EventGetAccountHistory;
import com.ellenor.ellenor.bus.events.net.EventGetUser;
import com.ellenor.ellenor.bus.events.net.EventGetUserFigiboxes;
import com.ellenor.ellenor.bus.events.net.EventNewAccountCreation;
import com.ellenor.ellenor.bus.events.net.EventResetPassword;
import com.ellenor.ellenor.bus.events.net.EventSignIn;
import com.ellenor.ellenor.bus.events.net.EventSignInFacebook;
import com.ellenor.ellenor.bus.events.net.EventSignOut;
import com.ellenor.ellenor.bus.events.net.EventUnFollowAccount;
import com.ellenor.ellenor.bus.events.net.EventUpdatePushId;
import com.ellenor.ellenor.bus.events.net.EventUploadFiles;
import com.ellenor.ellenor.models.account.AccountPublicInfo;
import com.ellenor.ellenor.models.account.FacebookInfo;
import com.ellenor.ellenor.network.Server;
import com.ellenor.ellenor.network.SessionManager;
import com.ellenor.ellenor.network.callbacks.Cancellable;
import com.ellenor.ellenor.network.callbacks.DefaultNoResultCallback;
import com.ellenor.ellenor.network.callbacks.DefaultResultCallback;
import com.ellenor.ellenor.network.callbacks.NoResultCallback;
import com.ellenor.ellenor.network.callbacks.ResultCallback;
import com.ellenor.ellenor.network.requests.LoginBasic;
import com.ellenor.ellenor.network.requests.LoginFacebook;
import com.ellenor.ellenor.network.requests.NetworkFile;
import com.ellenor.ellenor.network.requests.ParamBool;
import com.ellenor.ellenor.network.requests.PushId;
import com.ellenor.ellenor.network.responses.MetaInfo;
import com.ellenor.ellenor.network.responses.responses.AccountPrivateInfoResponse;
import com.ellenor.ellenor.network.responses.responses.ActivitiesResponse;
import com.ellenor.ellenor.network.responses.responses.BoxUserListResponse;
import com.ellenor.ellenor.network.responses.responses.LoginResponse;
import com.ellenor.ellenor.network.responses.responses.SessionResponse;
import com.ellenor.ellenor.network.responses.responses.UploadFilesResponse;
import com.sellevex.toolkit.twig.Twig;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AccountServices {

    /**
     * Created lazily by getInstance() and kept for the life of the process, so every caller shares
     * the one bus registration.
     */
    private static AccountServices sSharedInstance;

    /**
     * Lazy creation: the first call builds the instance and later calls return the same object.
     * There is no locking, so the first call is expected from a single thread.
     */
    public static AccountServices getInstance() {
        if (sSharedInstance == null) {
            sSharedInstance = new AccountServices();
        }
        return sSharedInstance;
    }

    /**
     * Private so getInstance() is the only way to obtain an instance.
     */
    private AccountServices() {

    }

    /**
     * Must be called once before any account event is posted; until then none of the subscriber
     * methods below is reached. Calling it twice would register the same instance again.
     */
    public void initialize() {
        BusProvider.getBus().register(this);
    }


    /**
     * Loads the activity list of the account carried by the event. The answer holds the list on
     * success, and null when the body is missing or the call fails, so subscribers cannot tell an
     * empty result from an error by the list alone.
     */
    @Subscribe
    public void onUserActivityEvent(final EventGetAccountActivity eventGetAccountActivity) {
        Server.QUERY_SERVER.getApi().fetchAccountActivities(
                eventGetAccountActivity.getAccount().getUid(),
                new DefaultResultCallback<ActivitiesResponse>() {
                    @Override
                    protected AnswerGetAccountActivities getSuccessAnswer(@Nullable ActivitiesResponse activitiesResponse, Response response) {
                        // The body may be null even on a successful response, hence the guard
                        // before reading the result.
                        return new AnswerGetAccountActivities(activitiesResponse != null ?
                                activitiesResponse.getResult() : null);
                    }

                    @Override
                    protected AnswerGetAccountActivities getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                        // MetaInfo and the error are dropped; the answer only signals that no list
                        // is available.
                        return new AnswerGetAccountActivities(null);
                    }
                }
        );
    }

    /**
     * Sends the edited account to the command server and answers with a success flag plus the HTTP
     * status, so subscribers can react to specific status codes.
     */
    @Subscribe
    public void onEditEvent(final EventEditAccount eventEditAccount) {
        Server.COMMAND_SERVER.getApi().updateAccount(eventEditAccount.getEditAccount(), new DefaultNoResultCallback() {
            @Override
            protected AnswerEditAccount getSuccessAnswer(Response response) {
                // Status is taken from the real response, for example 200 or 204 depending on the
                // server.
                return new AnswerEditAccount(true, response.getStatus());
            }

            @Override
            protected AnswerEditAccount getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                // network errors carry no HTTP response
                return new AnswerEditAccount(false, error.getResponse() != null ? error.getResponse().getStatus() : 0);
            }
        });
    }

    /**
     * Same shape as the activity fetch but calls the box history endpoint; the response type is
     * reused, and the answer carries the list or null.
     */
    @Subscribe
    public void onUserHistoryEvent(final EventGetAccountHistory eventGetAccountHistory) {
        Server.QUERY_SERVER.getApi().fetchAccountBoxHistory(
                eventGetAccountHistory.getAccount().getUid(),
                new DefaultResultCallback<ActivitiesResponse>() {
                    @Override
                    protected AnswerGetAccountHistory getSuccessAnswer(@Nullable ActivitiesResponse historyResponse, Response response) {
                        // A null body gives a null list rather than an exception.
                        return new AnswerGetAccountHistory(historyResponse != null ? historyResponse.getResult() : null);
                    }

                    @Override
                    protected AnswerGetAccountHistory getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                        return new AnswerGetAccountHistory(null);
                    }
                }
        );
    }

    /**
     * Follows the account whose uid is in the event. Both hooks echo that uid back so a subscriber
     * can match the answer to the account it asked about when several follow requests are in
     * flight.
     */
    @Subscribe
    public void followAccount(final EventFollowAccount eventFollowAccount) {
        Server.COMMAND_SERVER.getApi().followAccount(eventFollowAccount.getUserUid(), new DefaultNoResultCallback() {
            @Override
            protected AnswerFollow getSuccessAnswer(Response response) {
                // The event is captured by the anonymous class, so the uid read here is the one
                // sent with the request.
                return new AnswerFollow(eventFollowAccount.getUserUid(), true);
            }

            @Override
            protected AnswerFollow getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                return new AnswerFollow(eventFollowAccount.getUserUid(), false);
            }
        });
    }

    /**
     * Mirror of followAccount for unfollowing: same uid echo, with true on success and false on
     * any failure.
     */
    @Subscribe
    public void unfollowAccount(final EventUnFollowAccount eventUnFollowAccount) {
        Server.COMMAND_SERVER.getApi().unfollowAccount(eventUnFollowAccount.getUserUid(), new DefaultNoResultCallback() {
            @Override
            protected AnswerUnfollow getSuccessAnswer(Response response) {
                return new AnswerUnfollow(eventUnFollowAccount.getUserUid(), true);
            }

            @Override
            protected AnswerUnfollow getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                return new AnswerUnfollow(eventUnFollowAccount.getUserUid(), false);
            }
        });
    }

    //-------------------------------------------------------------------------------
    //                              SIGN OUT
    //-------------------------------------------------------------------------------
    @Subscribe
    public Cancellable signOut(
            EventSignOut eventSignOut
    ) {
        // Sign-out answers are posted directly from this callback. The local session is removed
        // only after the server confirms; on failure it stays, so the app still counts as signed
        // in.
        NoResultCallback callback = new NoResultCallback() {

            @Override
            public void onSuccess(
                    MetaInfo metaInfo,
                    Response response
            ) {
                // Cleared before posting so any subscriber reading SessionManager when it receives
                // the answer already sees no session.
                SessionManager.getInstance().removeSession();
                BusProvider.getBus().post(
                        new AnswerOnSignOut(true)
                );
            }

            @Override
            public void onFailure(
                    MetaInfo metaInfo,
                    RetrofitError error
            ) {
                BusProvider.getBus().post(
                        new AnswerOnSignOut(false)
                );
            }
        };
        // Sent to the query server with no arguments, so the current session is presumably
        // identified by whatever the API layer attaches to requests.
        Server.QUERY_SERVER.getApi().signOut(callback);
        // The callback doubles as the Cancellable handle. Otto discards a subscriber's return
        // value, so only a direct caller of this method can keep it.
        return callback;
    }

    //-------------------------------------------------------------------------------
    //                              FORGOT PASSWORD
    //-------------------------------------------------------------------------------
    @Subscribe
    public Cancellable forgotPassword(
            EventForgotPassword eventForgotPassword
    ) {
        // Answers a password recovery request with a single boolean; no server error detail
        // reaches subscribers.
        NoResultCallback callback = new NoResultCallback() {
            @Override
            public void onSuccess(
                    MetaInfo metaInfo,
                    Response response
            ) {
                BusProvider.getBus().post(
                        new AnswerForgotPassword(true)
                );
            }

            @Override
            public void onFailure(
                    MetaInfo metaInfo,
                    RetrofitError error
            ) {

                BusProvider.getBus().post(
                        new AnswerForgotPassword(false)
                );
            }
        };
        // The user name from the event is the only data sent.
        Server.COMMAND_SERVER.getApi().recoverPassword(eventForgotPassword.getUserName(), callback);
        return callback;
    }

    //-------------------------------------------------------------------------------
    //                              RESET PASSWORD
    //-------------------------------------------------------------------------------
    @Subscribe
    public Cancellable resetPassword(
            EventResetPassword eventResetPassword
    ) {
        // Same pattern as forgotPassword, but the event supplies the reset code instead of a user
        // name.
        NoResultCallback callback = new NoResultCallback() {
            @Override
            public void onSuccess(
                    MetaInfo metaInfo,
                    Response response
            ) {
                BusProvider.getBus().post(
                        new AnswerResetPassword(true)
                );
            }

            @Override
            public void onFailure(
                    MetaInfo metaInfo,
                    RetrofitError error
            ) {
                BusProvider.getBus().post(
                        new AnswerResetPassword(false)
                );
            }
        };
        // Only the code is sent; the answer says whether the server accepted it.
        Server.COMMAND_SERVER.getApi().resetPassword(eventResetPassword.getCodePassword(), callback);
        return callback;
    }

    //-------------------------------------------------------------------------------
    //                              SIGN IN
    //-------------------------------------------------------------------------------
    @Subscribe
    public Cancellable signIn(
            EventSignIn eventSignIn
    ) {
        // Read once here for the request; the callbacks read the user name from the event again
        // when they post.
        LoginBasic loginBasic = eventSignIn.getLoginBasic();

        ResultCallback<LoginResponse> callback = new ResultCallback<LoginResponse>() {

            @Override
            public void onSuccess(
                    LoginResponse loginResponse,
                    Response response
            ) {
                // A 2xx reply without a result is handled as a failed sign-in, just like a network
                // or server error.
                if (loginResponse != null && loginResponse.getResult() != null) {

                    // The uid of the signed-in account and the session id together form the stored
                    // session. fetchUser later reads the account id back from SessionManager.
                    String accountUid = loginResponse.getResult().getAccountPublicInfo().getUid();
                    String sessionId = loginResponse.getResult().getSessionId();

                    // Saved before the answer is posted so screens reacting to a successful
                    // sign-in find the session already available.
                    SessionManager.getInstance().saveSession(
                            new SessionManager.Session(sessionId, accountUid)
                    );
                    // The user name is echoed so subscribers know which login attempt this answer
                    // belongs to.
                    BusProvider.getBus().post(
                            new AnswerOnSignIn(true, eventSignIn.getLoginBasic().getUsername())
                    );
                } else {
                    BusProvider.getBus().post(
                            new AnswerOnSignIn(false, eventSignIn.getLoginBasic().getUsername())
                    );
                }
            }

            @Override
            public void onFailure(MetaInfo metaInfo, RetrofitError error) {
                // Any transport or server failure gives the same false answer; MetaInfo and the
                // error are not passed on.
                BusProvider.getBus().post(
                        new AnswerOnSignIn(false, eventSignIn.getLoginBasic().getUsername())
                );
            }
        };

        // Basic login goes through the query server, as sign-out and the Facebook login do.
        Server.QUERY_SERVER.getApi().connectBasicLogin(
                loginBasic,
                callback
        );
        return callback;
    }

    //-------------------------------------------------------------------------------
    //                              SIGN IN FACEBOOK
    //-------------------------------------------------------------------------------
    @Subscribe
    public Cancellable signInFacebook(
            EventSignInFacebook eventSignInFacebook
    ) {
        // Final so both callback paths can rebuild FacebookInfo from the id and token that were
        // sent.
        final LoginFacebook loginFacebook = eventSignInFacebook.getLoginFacebook();

        ResultCallback<LoginResponse> callback = new ResultCallback<LoginResponse>() {

            @Override
            public void
            onSuccess(
                    LoginResponse loginResponse,
                    Response response
            ) {
                // Twig.e receives the result, or "null", for both outcomes of a completed call.
                Twig.e("AccountServices", "response : " + (loginResponse != null ? loginResponse.getResult() : null));

                // Built on every completed call, successful or not, so the answer always carries
                // the Facebook id and token that were sent.
                FacebookInfo facebookInfo = new FacebookInfo(
                        loginFacebook.getFacebookId(),
                        loginFacebook.getFacebookToken()
                );

                // As in the basic sign-in, a response without a result is a failure.
                if (loginResponse != null && loginResponse.getResult() != null) {

                    // The public account info is passed through in the answer, unlike the basic
                    // sign-in answer, which carries only the user name.
                    AccountPublicInfo accountPublicInfo = loginResponse.getResult().getAccountPublicInfo();

                    String accountUid = accountPublicInfo.getUid();
                    String sessionId = loginResponse.getResult().getSessionId();

                    // Stored before posting, for the same reason as in the basic sign-in.
                    SessionManager.getInstance().saveSession(
                            new SessionManager.Session(sessionId, accountUid)
                    );
                    // The Facebook profile from the event is echoed alongside the account info and
                    // the credentials.
                    BusProvider.getBus().post(
                            new AnswerOnSignInFacebook(
                                    true,
                                    eventSignInFacebook.getGraphUser(),
                                    accountPublicInfo, facebookInfo
                            )
                    );
                } else {
                    // Failure answer: the account info is null, while the profile and credentials
                    // are still included.
                    BusProvider.getBus().post(
                            new AnswerOnSignInFacebook(
                                    false,
                                    eventSignInFacebook.getGraphUser(),
                                    null, facebookInfo
                            )
                    );
                }
            }

            @Override
            public void onFailure(
                    MetaInfo metaInfo,
                    RetrofitError error
            ) {
                // The RetrofitError is concatenated into the message passed to Twig.e.
                Twig.e("AccountServices", "response : " + error);

                FacebookInfo facebookInfo = new FacebookInfo(
                        loginFacebook.getFacebookId(),
                        loginFacebook.getFacebookToken()
                );

                // Same failure shape as a success without a result: the account info is null and
                // the credentials are kept.
                BusProvider.getBus().post(
                        new AnswerOnSignInFacebook(
                                false,
                                eventSignInFacebook.getGraphUser(),
                                null,
                                facebookInfo
                        )
                );
            }
        };

        // The LoginFacebook object taken from the event at the start is sent as is.
        Server.QUERY_SERVER.getApi().connectFacebookLogin(
                loginFacebook,
                callback
        );
        return callback;
    }

    //-------------------------------------------------------------------------------
    //                              CREATE ACCOUNT
    //-------------------------------------------------------------------------------
    @Subscribe
    public Cancellable createAccount(
            EventNewAccountCreation eventNewAccountCreation
    ) {
        // Account creation answers carry either the new session result or the server's error,
        // never both.
        ResultCallback<SessionResponse> callback = new ResultCallback<SessionResponse>() {
            @Override
            public void onSuccess(
                    SessionResponse sessionResponse,
                    Response response
            ) {
                // As in sign-in, a response without a result is a failure, with neither a result
                // nor an error. The session is saved before the answer is posted.
                if (sessionResponse == null || sessionResponse.getResult() == null) {
                    BusProvider.getBus().post(new AnswerNewAccountCreation(null, null));
                    return;
                }
                // The session id and account uid come from the same result object that is posted
                // next.
                SessionManager.getInstance().saveSession(
                        new SessionManager.Session(
                                sessionResponse.getResult().getSessionId(),
                                sessionResponse.getResult().getAccountUid()
                        )
                );
                BusProvider.getBus().post(
                        new AnswerNewAccountCreation(sessionResponse.getResult(), null)
                );
            }

            @Override
            public void onFailure(
                    MetaInfo metaInfo,
                    RetrofitError error
            ) {
                // MetaInfo may be null, for example when the failure happened before the server
                // replied, and then the error part is null too. Subscribers then get (null, null),
                // the same as a success without a result.
                BusProvider.getBus().post(
                        new AnswerNewAccountCreation(
                                null,
                                metaInfo == null ? null : metaInfo.getError()
                        )
                );
            }
        };

        // Goes to the command server with the new account data taken from the event.
        Server.COMMAND_SERVER.getApi().createAccount(eventNewAccountCreation.getNewAccount(), callback);
        return callback;
    }

    /**
     * Loads the signed-in user's own details. It needs a saved session: without an account id in
     * SessionManager no request is made and EventUserUnauthorized is posted instead.
     */
    @Subscribe
    public void fetchUser(EventGetUser eventGetUser) {

        // Built before the session check but only used when an account id exists.
        ResultCallback<AccountPrivateInfoResponse> callback =
                new ResultCallback<AccountPrivateInfoResponse>() {

                    @Override
                    public void
                    onSuccess(
                            @Nullable AccountPrivateInfoResponse accountDetailsResponse,
                            Response response
                    ) {
                        // A null body yields an AnswerGetUser with null details.
                        BusProvider.getBus().post(
                                new AnswerGetUser(accountDetailsResponse != null ? accountDetailsResponse.getResult() : null)

                        );
                    }

                    @Override
                    public void
                    onFailure(
                            @Nullable MetaInfo metaInfo,
                            RetrofitError error
                    ) {
                        // Failures give the same null answer as an empty body.
                        BusProvider.getBus().post(
                                new AnswerGetUser(null)

                        );
                    }
                };

        // The account id from SessionManager becomes the first argument of fetchAccountDetails.
        String accountId = SessionManager.getInstance().getAccountId();

        if (accountId == null) {
            // Subscribers to EventUserUnauthorized handle the missing session; no AnswerGetUser is
            // posted in this case.
            BusProvider.getBus().post(
                    new EventUserUnauthorized()
            );
        } else {
            // The flag is false here, while fetchAccountDetails below passes true for the same
            // endpoint.
            Server.QUERY_SERVER.getApi()
                       .fetchAccountDetails(
                               accountId,
                               new ParamBool(false),
                               callback
                       );
        }
    }

    /**
     * Loads the details of any account id taken from the event and answers with AnswerGetAccount,
     * which is separate from fetchUser's AnswerGetUser for the signed-in user.
     */
    @Subscribe
    public Cancellable fetchAccountDetails(
            EventGetAccount eventGetAccount
    ) {
        ResultCallback<AccountPrivateInfoResponse> callback = new ResultCallback<AccountPrivateInfoResponse>() {
            @Override
            public void onSuccess(@Nullable AccountPrivateInfoResponse accountDetailsResponse, Response response) {
                // The result, or null when the body is missing.
                BusProvider.getBus().post(
                        new AnswerGetAccount(accountDetailsResponse != null ? accountDetailsResponse.getResult() : null)
                );
            }

            @Override
            public void onFailure(@Nullable MetaInfo metaInfo, RetrofitError error) {
                BusProvider.getBus().post(
                        new AnswerGetAccount(null)
                );
            }
        };
        // Same endpoint as fetchUser, but with the id from the event and the flag set to true.
        Server.QUERY_SERVER.getApi().fetchAccountDetails(eventGetAccount.getAccountId(), new ParamBool(true), callback);
        return callback;
    }

    //-------------------------------------------------------------------------------
    //                              UPLOAD FILES
    //-------------------------------------------------------------------------------
    @Subscribe
    public Cancellable uploadFiles(
            EventUploadFiles eventUploadFiles
    ) {
        // Upload answers carry the server result or null on failure.
        ResultCallback<UploadFilesResponse> callback = new ResultCallback<UploadFilesResponse>() {
            @Override
            public void onSuccess(
                    UploadFilesResponse uploadFilesResponse,
                    Response response
            ) {
                // Here the body is read without a null guard, unlike the fetch callbacks.
                BusProvider.getBus().post(
                        new AnswerUploadFiles(uploadFilesResponse.getResult())
                );
            }

            @Override
            public void onFailure(
                    MetaInfo metaInfo,
                    RetrofitError error
            ) {
                BusProvider.getBus().post(
                        new AnswerUploadFiles(null)
                );
            }
        };

        // Each file gets a key made from its position in the list. For three files the keys are
        // "file_0", "file_1" and "file_2", so the list order becomes the key order. An empty list
        // sends an empty map.
        Map<String, NetworkFile> stringNetworkFileMap = new HashMap<>();
        for (int i = 0; i < eventUploadFiles.getNetworkFileList().size(); i++) {
            stringNetworkFileMap.put("file_" + i, eventUploadFiles.getNetworkFileList().get(i));
        }
        // The keyed map is sent to the command server in one request.
        Server.COMMAND_SERVER.getApi().uploadFiles(stringNetworkFileMap, callback);
        return callback;
    }

    /**
     * Loads the box list of the user id in the event. The answer holds the list, or null on an
     * empty body or a failure.
     */
    @Subscribe
    public void onFetchUserFigiboxes(
            final EventGetUserFigiboxes eventGetUserFigiboxes
    ) {
        Server.QUERY_SERVER.getApi().fetchAccountMyBoxes(
                eventGetUserFigiboxes.getUserId(),
                new DefaultResultCallback<BoxUserListResponse>() {
                    @Override
                    protected AnswerGetAccountFigiboxes getSuccessAnswer(
                            @Nullable BoxUserListResponse boxUserListResponse,
                            Response response
                    ) {
                        // The body may be null, which is guarded the same way as in the other
                        // fetches.
                        return new AnswerGetAccountFigiboxes(boxUserListResponse != null ? boxUserListResponse.getResult() : null);
                    }

                    @Override
                    protected AnswerGetAccountFigiboxes getErrorAnswer(
                            @Nullable MetaInfo metaInfo,
                            RetrofitError error
                    ) {
                        return new AnswerGetAccountFigiboxes(null);
                    }
                }
        );
    }

    //-------------------------------------------------------------------------------
    //                              UPDATE PUSH ID
    //-------------------------------------------------------------------------------
    @Subscribe
    public void onUpdatePushId(EventUpdatePushId eventUpdatePushId) {
        // Builds the payload sent to the server: the push id from the event and a fixed device
        // type.
        PushId pushId = new PushId();
        pushId.setPushId(eventUpdatePushId.getPushId());
        // The device type is the literal "android" for every request from this code.
        pushId.setDeviceType("android");

        // Raw DefaultResultCallback whose hooks both return null, so no answer object is produced
        // for success or for failure.
        Server.COMMAND_SERVER.getApi().updatePushId(pushId, new DefaultResultCallback() {
            @Override
            protected Object getSuccessAnswer(@Nullable Object o, Response response) {
                return null;
            }

            @Override
            protected Object getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                return null;
            }
        });
    }
}
