package com.ellenor.ellenor.network.apis;

import com.ellenor.ellenor.models.Comment;
import com.ellenor.ellenor.models.box.BoxCreation;
import com.ellenor.ellenor.network.callbacks.DefaultResultCallback;
import com.ellenor.ellenor.network.callbacks.NoResultCallback;
import com.ellenor.ellenor.network.callbacks.ResultCallback;
import com.ellenor.ellenor.network.requests.Ids;
import com.ellenor.ellenor.network.requests.LoginBasic;
import com.ellenor.ellenor.network.requests.LoginFacebook;
import com.ellenor.ellenor.network.requests.ParamBool;
import com.ellenor.ellenor.network.responses.responses.AccountPrivateInfoResponse;
import com.ellenor.ellenor.network.responses.responses.ActivitiesResponse;
import com.ellenor.ellenor.network.responses.responses.BoxDetailsResponse;
import com.ellenor.ellenor.network.responses.responses.BoxMinimalResponse;
import com.ellenor.ellenor.network.responses.responses.BoxUserListResponse;
import com.ellenor.ellenor.network.responses.responses.CommentListResponse;
import com.ellenor.ellenor.network.responses.responses.FriendsStateResponse;
import com.ellenor.ellenor.network.responses.responses.ListAccountResponse;
import com.ellenor.ellenor.network.responses.responses.LoginResponse;
import com.ellenor.ellenor.network.responses.responses.SessionResponse;
import com.ellenor.ellenor.network.responses.responses.UsernameAvailabilityResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface QueryEndpoint {

    enum Filter {

        @SerializedName("title")
        TITLE,

        @SerializedName("description")
        DESCRIPTION,

        @SerializedName("content_text")
        CONTENT_TEXT
    }

    /********************************
     * LOGIN
     *********************************************/

    /**
     * Connect into the app with Ellenor account (username and password)
     *
     * @param request Login request
     */
    @POST("/sessions")
    void connectBasicLogin(@Body LoginBasic request, ResultCallback<LoginResponse> callback);

    /**
     * Login into the app with facebook data
     *
     * @param request Session request
     */
    @POST("/sessions")
    void connectFacebookLogin(@Body LoginFacebook request, ResultCallback<LoginResponse> callback);

    /**
     * Answer if the user log in is correct or not
     *
     * @param password user entered password
     */
    @FormUrlEncoded
    @POST("/accounts/verify")
    void verifyUserPassword(@Field("password") String password, ResultCallback callback);


    /**
     * Check if this username is available when creating an account
     *
     * @param username request complete username
     */
    @GET("/accounts/availability")
    void isUsernameAvailable(@Query("username") String username, ResultCallback<UsernameAvailabilityResponse> callback);


    /********************************
     * RELATIONS
     *********************************************/

	/*---------------------------------------------------------------------
     * FOLLOWERS
	 *---------------------------------------------------------------------*/

    @GET("/accounts/{uid}/followers")
    void fetchAccountFollowers(@Path("uid") String accountId,
                               @Query("offset") int offset,
                               @Query("limit") int limit,
                               DefaultResultCallback<ListAccountResponse> callback);

    @GET("/accounts/{uid}/followers")
    void fetchAccountAllFollowers(@Path("uid") String accountId,
                                  DefaultResultCallback<ListAccountResponse> callback);


	/*---------------------------------------------------------------------
     * FOLLOWING
	 *---------------------------------------------------------------------*/

    @GET("/accounts/{uid}/following")
    void fetchAccountFollowing(@Path("uid") String accountId,
                               @Query("offset") int offset,
                               @Query("limit") int limit,
                               DefaultResultCallback<ListAccountResponse> callback);

    @GET("/accounts/{uid}/following")
    void fetchAccountAllFollowing(@Path("uid") String accountId,
                                  ResultCallback<ListAccountResponse> callback);


    /********************************
     * ACCOUNTS
     *********************************************/

    /**
     * @param offset request minumum skipped objects
     * @param limit  request maximum of object on a page
     */
    @GET("/accounts")
    void fetchAllAccounts(@Query("offset") int offset, @Query("limit") int limit, ResultCallback<ListAccountResponse> callback);


    /**
     * Search a account
     *
     * @param term username searched
     */
    @GET("/accounts/search")
    void searchAccount(@Query("term") String term, DefaultResultCallback<ListAccountResponse> callback);


    /**
     * Getting Account details in the private API
     *
     * @param id id of the account to fetch
     */
    @GET("/accounts/{uid}")
    void fetchAccountDetails(@Path("uid") String id, @Query("lite") ParamBool onlyBoxes, ResultCallback<AccountPrivateInfoResponse> callback);


    /********************************
     * FRIENDS
     *********************************************/

    /**
     * Select all friends of the current user
     *
     * @param request a requestId
     */
    @PUT("/accounts/exists")
    void fetchFriendsState(@Body Ids request, DefaultResultCallback<FriendsStateResponse> callback);


    /********************************
     * USER BOX
     *********************************************/

    @GET("/accounts/{uid}/figiboxes")
    void fetchAccountBoxCategories(@Path("uid") String request,
                                   @Query("category") String category,
                                   @Query("type") BoxCreation.Type type,
                                   @Query("offset") int offset,
                                   @Query("limit") int limit,
                                   ResultCallback<BoxMinimalResponse> callback);


    /********************************
     * USER BOX HISTORY
     *********************************************/

    @GET("/accounts/{uid}/figiboxes")
    void fetchAccountMyBoxes(@Path("uid") String accountId, DefaultResultCallback<BoxUserListResponse> callback);

    /**
     * Getting Account activity
     *
     * @param request a requestId
     */
    @GET("/accounts/{uid}/activities")
    void fetchAccountActivities(@Path("uid") String request, ResultCallback<ActivitiesResponse> callback);

    /**
     * Getting Account history
     *
     * @param request a requestId
     */
    @GET("/accounts/{uid}/history")
    void fetchAccountBoxHistory(@Path("uid") String request, DefaultResultCallback<ActivitiesResponse> callback);

    /********************************
     * BOX MAP
     *********************************************/

    @GET("/figiboxes?staff=0&active=1")
    @Headers("Cache-Control: max-age=2147483647")
    void fetchBoxRadius(@Query("type") String type, @Query("latitude") double lat, @Query("longitude") double lon, @Query("radius") int radius, ResultCallback<BoxUserListResponse> callback);

    @GET("/figiboxes?staff=0&active=1")
    @Headers("Cache-Control: max-age=2147483647")
    void fetchBoxProjection(@Query("type") String type, @Query("bottom_left_latitude") double blLat, @Query("bottom_left_longitude") double blLon,
                            @Query("top_right_latitude") double trLat, @Query("top_right_longitude") double trLon, ResultCallback<BoxUserListResponse> callback);

    @GET("/figiboxes?staff=0&active=1")
    @Headers("Cache-Control: max-age=2147483647")
    void fetchBoxProjection(@Query("type") String type, @Query("latitude") double lat, @Query("longitude") double lon,
                            @Query("bottom_left_latitude") double blLat, @Query("bottom_left_longitude") double blLon,
                            @Query("top_right_latitude") double trLat, @Query("top_right_longitude") double trLon, ResultCallback<BoxUserListResponse> callback);

    @GET("/figiboxes?staff=0&active=1")
    void fetchAllBoxes(@Query("type") String type, ResultCallback<BoxUserListResponse> callback);
    
    

    /********************************
     * ELLENOR QUERY
     *********************************************/

    /**
     * Fetch detailed information about a box with its uid
     *
     * @param request A requestDetails
     */

    @GET("/figiboxes/{uid}")
    void fetchBoxDetails(@Path("uid") String request,
                         @Query("details") ParamBool paramBool,
                         DefaultResultCallback<BoxDetailsResponse> callback);

    /**
     * Fetch a list of box with only minimal details for each
     *
     * @param term    Term to search for
     * @param filters Property to include in the search, if empty search all the properties
     */
    @GET("/figiboxes/count")
    void fetchBoxCount(@Query("term") String term,
                       @Query("filters") List<Filter> filters,
                       ResultCallback<BoxUserListResponse> callback);

    /********************************
     * BOX HISTORY
     *********************************************/

    /**
     * Getting Ellenor last history (open)
     *
     * @param uid uid of the box
     */
    @GET("/figiboxes/{uid}/histories/open")
    void fetchBoxHistory(@Path("uid") String uid, ResultCallback<SessionResponse> callback);


    /********************************
     * COMMENTS
     *********************************************/

    /**
     * Returns a list of comments (either visible or not) from a box by its uid
     *
     * @param uid         Unique box id
     * @param paramBool   Visible or not
     * @param nbrToSkip   The number of comment to skip
     * @param commentsNbr The number of comment to return
     * @param callback    Contain the answer
     */
    @GET("/figiboxes/{uid}/comments")
    void fetchBoxComments(@Path("uid") String uid, @Query("visible") ParamBool paramBool,
                          @Query("offset") int nbrToSkip, @Query("limit") int commentsNbr,
                          ResultCallback<List<Comment>> callback);

    @GET("/figiboxes/{uid}/comments")
    void fetchBoxComments(@Path("uid") String uid, @Query("visible") ParamBool paramBool, DefaultResultCallback<CommentListResponse> callback);


    /**
     * Search a box
     *  @param term       Term to search
     * @param filters    Property to include in the search
     * @param username   Username
     * @param categories List of categories
     * @param startDate  Starting date
     * @param endDate    End date
     * @param staff      Bool true or false
     * @param type       Type of box
     * @param callback
     */
    @GET("/figiboxes/search")
    void searchBoxes(@Query("term") String term,
                     @Query("filters") List<Filter> filters,
                     @Query("username") String username,
                     @Query("categories") List<String> categories,
                     @Query("active_start_date") DateTime startDate,
                     @Query("active_end_date") String endDate,
                     @Query("staff") String staff,
                     @Query("type") BoxCreation.Type type,
                     ResultCallback<BoxUserListResponse> callback);


    /********************************
     * METHOD DELETE
     *********************************************/

    /**
     * Logout from the application
     *
     */
    @DELETE("/sessions/self")
    void signOut(NoResultCallback callback);
}
