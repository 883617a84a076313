package com.ellenor.ellenor.network.apis;

import com.ellenor.ellenor.models.account.Contact;
import com.ellenor.ellenor.models.account.FacebookInfo;
import com.ellenor.ellenor.models.account.NewAccount;
import com.ellenor.ellenor.models.box.Box;
import com.ellenor.ellenor.models.box.BoxCreation;
import com.ellenor.ellenor.network.callbacks.DefaultNoResultCallback;
import com.ellenor.ellenor.network.callbacks.DefaultResultCallback;
import com.ellenor.ellenor.network.callbacks.NoResultCallback;
import com.ellenor.ellenor.network.callbacks.ResultCallback;
import com.ellenor.ellenor.network.requests.BindBoxToUserRequest;
import com.ellenor.ellenor.network.requests.CodePassword;
import com.ellenor.ellenor.network.requests.Comment;
import com.ellenor.ellenor.network.requests.CurrentLocation;
import com.ellenor.ellenor.network.requests.NetworkFile;
import com.ellenor.ellenor.network.requests.Owner;
import com.ellenor.ellenor.network.requests.Password;
import com.ellenor.ellenor.network.requests.PushId;
import com.ellenor.ellenor.network.requests.SupportMessage;
import com.ellenor.ellenor.network.requests.Username;
import com.ellenor.ellenor.network.responses.responses.BoxContentResponse;
import com.ellenor.ellenor.network.responses.responses.SessionResponse;
import com.ellenor.ellenor.network.responses.responses.UploadFilesResponse;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Multipart;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.PartMap;
import retrofit.http.Path;

public interface CommandEndPoint {

    /**
     * Register to Ellenor and login
     *
     * @param newAccount the infos from the new account
     * @param callback
     */
    @POST("/accounts")
    void createAccount(@Body NewAccount newAccount, ResultCallback<SessionResponse> callback);

    /**
     * Sent the password when when recovering a password.
     *
     * @param username a request user
     */
    @PUT("/accounts")
    void recoverPassword(@Body Username username, NoResultCallback callback);

    /**
     * Sent the password when when recovering a password.
     *
     * @param codePassword a request CodePassword
     */
    @PATCH("/accounts/reset-password")
    void resetPassword(@Body CodePassword codePassword, NoResultCallback callback);


    /**
     * Send the updated password.
     * The sessionId needs to be valid in order to change the password
     *
     * @param password a request Password
     */
    @PATCH("/accounts/self/password")
    void updatePassword(@Body Password password, ResultCallback callback);


    /**
     * Link facebook to account
     *
     * @param facebookInfo a request FacebookInfo
     */
    @PATCH("/accounts/{uid}/link-facebook")
    void linkFacebook(@Path("uid") String uid, @Body FacebookInfo facebookInfo, ResultCallback callback);


    /**
     * Send an instant message for contact support.
     * The sessionId needs to be valid in order to sent the instant message
     *
     * @param request a request supportMessage
     */
    @POST("/figiboxes/{uid}/support")
    void sentSupportMessage(@Path("uid") String boxUid, @Body SupportMessage request, ResultCallback callback);


    /**
     * Delete an account.
     *
     * @param accountId id of the account
     */
    @DELETE("/accounts/{uid}")
    void deleteAccount(@Path("uid") String accountId, ResultCallback callback);

    /********************************
     * UPLOAD
     *********************************************/

    @Multipart
    @POST("/upload")
    void uploadFiles(@PartMap Map<String, NetworkFile> files, ResultCallback<UploadFilesResponse> callback);

    /********************************
     * PUSH NOTIFICATION
     *********************************************/

    @PATCH("/accounts/self/push-id")
    void updatePushId(@Body PushId pushId, DefaultResultCallback callback);


    /********************************
     * ACCOUNT
     *********************************************/

    /**
     * Update some informations from the account
     *
     * @param userLogin a request user
     */
    @PUT("/accounts/self")
    void updateAccount(@Body NewAccount userLogin, DefaultNoResultCallback callback);

    /********************************
     * USER LOCATION
     *********************************************/

    /**
     * Update location information from the account
     *
     * @param currentLocation the new location
     */
    @PATCH("/accounts/self/current-location")
    void sentCurrentLocation(@Body CurrentLocation currentLocation, ResultCallback callback);


    /********************************
     * BIND TO BOX
     *********************************************/

    @PUT("/bind")
    void bindUserToPrivateBox(@Body BindBoxToUserRequest bindBoxToUserRequest, ResultCallback callback);


    /********************************
     * OPEN BOX
     *********************************************/
    @POST("/figiboxes/{uid}/open")
    void openBox(@Path("uid") String uid, ResultCallback<BoxContentResponse> callback);


    /*---------------------------------------------------------------------
     * LIKE
	 *---------------------------------------------------------------------*/

    @POST("/figiboxes/{uid}/like")
    void likeBox(@Path("uid") String uid, DefaultNoResultCallback callback);

    @DELETE("/figiboxes/{uid}/like")
    void unlikeBox(@Path("uid") String uid, DefaultNoResultCallback callback);


    /*---------------------------------------------------------------------
     * FOLLOW
	 *---------------------------------------------------------------------*/

    @POST("/accounts/{uid}/follow")
    void followAccount(@Path("uid") String uid, DefaultNoResultCallback callback);

    @DELETE("/accounts/{uid}/follow")
    void unfollowAccount(@Path("uid") String uid, DefaultNoResultCallback callback);


    /*---------------------------------------------------------------------
     * COMMENTS
	 *---------------------------------------------------------------------*/
    /**
     * Add a comment to a box
     *
     * @param request parameters to add a comment
     * @param uid     uid of the box
     */
    @POST("/figiboxes/{uid}/comments")
    void addCommentOnBox(@Path("uid") String uid, @Body Comment request, DefaultNoResultCallback callback);

    @PATCH("/figiboxes/{uid}/comments/{id}/visible")
    void makeCommentVisible(@Path("uid") String uid, @Path("id") String id, ResultCallback callback);

    @PATCH("/figiboxes/{uid}/comments/{id}/invisible")
    void makeCommentInvisible(@Path("uid") String uid, @Path("id") String id, ResultCallback callback);


    /********************************
     * Ellenor Creation
     *********************************************/

    /**
     * Create a public box for the current user.
     *
     * @param boxCreation all the info of the new box
     */
    @POST("/figiboxes")
    void createBox(@Body BoxCreation boxCreation, DefaultNoResultCallback callback);


    /**
     * Update a box
     *
     * @param uid         the box's uid
     * @param wrapperData the box data to update
     */
    @PUT("/figiboxes/{uid}")
    void updateBox(@Path("uid") String uid, @Body Box wrapperData, DefaultNoResultCallback callback);

    /**
     * Activate a box
     *
     * @param uid uid of the box
     */
    @PATCH("/figiboxes/{uid}/activate")
    void activateBox(@Path("uid") String uid, ResultCallback callback);

    /**
     * Deactivate a box
     *
     * @param uid uid of the box
     */
    @PATCH("/figiboxes/{uid}/deactivate")
    void deactivateBox(@Path("uid") String uid, ResultCallback callback);

    /**
     * Delete a box
     *
     * @param uid uid of the box
     */
    @DELETE("/figiboxes/{uid}")
    void deleteBox(@Path("uid") String uid, DefaultNoResultCallback callback);


    /********************************
     * OWNER
     *********************************************/

    @PATCH("/figiboxes/{uid}/owner")
    void updateBoxOwner(@Path("uid") String uid, @Body Owner request, ResultCallback callback);

    /********************************
     * INVITE FRIEND
     *********************************************/

    /**
     * Sent invite from friend.
     *
     * @param contactList a list of contact
     */
    @POST("/invite")
    void inviteFriend(@Body List<Contact> contactList, DefaultNoResultCallback callback);
}
