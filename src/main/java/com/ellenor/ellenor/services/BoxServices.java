/*
 * Turns box-related bus events into REST calls and turns each server reply into an answer object.
 * Otto calls the @Subscribe methods once initialize() has registered the single shared instance.
 * Create, edit, open, like, unlike, comment and delete go to COMMAND_SERVER, while list, detail
 * and comment fetches go to QUERY_SERVER. The three list fetches share getBoxesCallback, which
 * picks the answer type from a class passed in, and getType, which adds restricted boxes when a
 * session exists. Results are null on failure or on an empty body, and opening a box also changes
 * that box object's local open state.
 */
package com.ellenor.ellenor.services;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxAllList;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxComment;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxCreated;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxDelete;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxEdited;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxGetComments;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxLike;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxList;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxOpen;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxProjection;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxRadius;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxUnlike;
import com.ellenor.ellenor.bus.answers.net.AnswerGetBoxDetails;
import com.ellenor.ellenor.bus.events.net.EventBoxComment;
import com.ellenor.ellenor.bus.events.net.EventBoxGet;
import com.ellenor.ellenor.bus.events.net.EventBoxGetComments;
import com.ellenor.ellenor.bus.events.net.EventBoxLike;
import com.ellenor.ellenor.bus.events.net.EventBoxOpen;
import com.ellenor.ellenor.bus.events.net.EventBoxUnlike;
import com.ellenor.ellenor.bus.events.net.EventCreateEllenor;
import com.ellenor.ellenor.bus.events.net.EventDeleteBox;
import com.ellenor.ellenor.bus.events.net.EventEditEllenor;
import com.ellenor.ellenor.bus.events.net.EventFetchAllBox;
import com.ellenor.ellenor.bus.events.net.EventFetchBoxesProjection;
import com.ellenor.ellenor.bus.events.net.EventFetchBoxesRadius;
import com.ellenor.ellenor.models.box.BoxCreation;
import com.ellenor.ellenor.models.box.BoxFull;
import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.network.Server;
import com.ellenor.ellenor.network.SessionManager;
import com.ellenor.ellenor.network.callbacks.DefaultNoResultCallback;
import com.ellenor.ellenor.network.callbacks.DefaultResultCallback;
import com.ellenor.ellenor.network.callbacks.ResultCallback;
import com.ellenor.ellenor.network.requests.ParamBool;
import com.ellenor.ellenor.network.responses.MetaInfo;
import com.ellenor.ellenor.network.responses.responses.BoxContentResponse;
import com.ellenor.ellenor.network.responses.responses.BoxDetailsResponse;
import com.ellenor.ellenor.network.responses.responses.BoxUserListResponse;
import com.ellenor.ellenor.network.responses.responses.CommentListResponse;
import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Services to manage the Figiboxes.
 */
public class BoxServices {

    /**
     * Created on the first getInstance() call and returned unchanged after that; the private
     * constructor leaves getInstance() as the only way to obtain an instance.
     */
    private static BoxServices sSharedInstance;

    public static BoxServices getInstance() {
        if (sSharedInstance == null) {
            sSharedInstance = new BoxServices();
        }
        return sSharedInstance;
    }

    private BoxServices() {
    }

    public void initialize() {
        BusProvider.getBus().register(this);
    }

    /**
     * Sends the event's BoxCreation to the server unchanged. The answer reports only a success
     * flag and carries neither the created box nor its id.
     */
    @Subscribe
    public void createFibigox(EventCreateEllenor eventCreateEllenor) {
        BoxCreation boxCreation = eventCreateEllenor.getBoxCreation();

        Server.COMMAND_SERVER.getApi().createBox(boxCreation, new DefaultNoResultCallback() {
            @Override
            protected Object getSuccessAnswer(Response response) {
                return new AnswerBoxCreated(true);
            }

            @Override
            protected Object getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                return new AnswerBoxCreated(false);
            }
        });
    }

    /**
     * The uid read from the BoxFull selects the box to update, and the same object is sent as the
     * request body.
     */
    @Subscribe
    public void editFibigox(EventEditEllenor eventEditEllenor) {
        BoxFull boxEdit = eventEditEllenor.getBoxFull();

        Server.COMMAND_SERVER.getApi().updateBox(boxEdit.getUid(), boxEdit, new DefaultNoResultCallback() {

            @Override
            protected Object getSuccessAnswer(Response response) {
                return new AnswerBoxEdited(true);
            }

            @Override
            protected Object getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                return new AnswerBoxEdited(false);
            }
        });
    }

    /**
     * The box is marked open locally before the request, so its state changes at once. On success
     * it is marked open again and the answer carries the returned content. On failure the box is
     * closed again and the answer carries null, so subscribers must handle a null result.
     */
    @Subscribe
    public void openEllenor(EventBoxOpen eventBoxOpen) {
        final BoxUser box = eventBoxOpen.getBox();
        box.open();
        Server.COMMAND_SERVER.getApi().openBox(eventBoxOpen.getBox().getUid(), new ResultCallback<BoxContentResponse>() {
            @Override
            public void onSuccess(@Nullable BoxContentResponse boxContentResponse, Response response) {
                box.open();
                BusProvider.getBus()
                        .post(new AnswerBoxOpen(boxContentResponse != null ? boxContentResponse.getResult() : null));
            }

            @Override
            public void onFailure(@Nullable MetaInfo metaInfo, RetrofitError error) {
                box.close();
                BusProvider.getBus().post(new AnswerBoxOpen(null));
            }
        });
    }

    /**
     * Searches in a circle around the event's point, with the radius sent in meters; for example,
     * 500 means a 500 m circle. The visibility filter from getType() goes first.
     */
    @Subscribe
    public void fetchFigiboxes(EventFetchBoxesRadius eventFetchBoxes) {
        Server.QUERY_SERVER.getApi().fetchBoxRadius(getType(),
                eventFetchBoxes.getCoordinates().getLat(),
                eventFetchBoxes.getCoordinates().getLng(),
                eventFetchBoxes.getRadiusInMeter(),
                getBoxesCallback(AnswerBoxRadius.class));
    }

    /**
     * Searches the rectangle given by the projection's bottom-left and top-right corners.
     */
    @Subscribe
    public void fetchFigiboxes(EventFetchBoxesProjection eventFetchBoxes) {
        // A centre point is optional. When it is present, its lat and lng are sent ahead of the
        // four corner values; otherwise the overload without a centre is called. The projection
        // itself is never null-checked, so it must be set.
        if (eventFetchBoxes.getCoordinates() != null) {
            double lat = eventFetchBoxes.getCoordinates().getLat();
            double lng = eventFetchBoxes.getCoordinates().getLng();
            Server.QUERY_SERVER.getApi().fetchBoxProjection(getType(),
                    lat,
                    lng,
                    eventFetchBoxes.getCoordinateProjection().getBottomLeft().getLat(),
                    eventFetchBoxes.getCoordinateProjection().getBottomLeft().getLng(),
                    eventFetchBoxes.getCoordinateProjection().getTopRight().getLat(),
                    eventFetchBoxes.getCoordinateProjection().getTopRight().getLng(),
                    getBoxesCallback(AnswerBoxProjection.class));
        } else {
            Server.QUERY_SERVER.getApi().fetchBoxProjection(getType(),
                    eventFetchBoxes.getCoordinateProjection().getBottomLeft().getLat(),
                    eventFetchBoxes.getCoordinateProjection().getBottomLeft().getLng(),
                    eventFetchBoxes.getCoordinateProjection().getTopRight().getLat(),
                    eventFetchBoxes.getCoordinateProjection().getTopRight().getLng(),
                    getBoxesCallback(AnswerBoxProjection.class));
        }
    }

    /**
     * Fetches every box of the visible types, with no geographic filter.
     */
    @Subscribe
    public void fetchFigiboxes(EventFetchAllBox eventFetchBoxes) {
        Server.QUERY_SERVER.getApi().fetchAllBoxes(getType(), getBoxesCallback(AnswerBoxAllList.class));
    }

    /**
     * Builds the comma-separated visibility filter. With a session the request asks for
     * "public,restricted", and without one it asks only for "public".
     */
    private String getType() {
        return SessionManager.getInstance().hasSession() ? "public,restricted" : "public";
    }

    /**
     * Gives all three list fetches one callback and chooses the answer type by the simple name of
     * answerClass. For example, passing AnswerBoxRadius.class posts an AnswerBoxRadius. Any class
     * whose simple name is not listed, including a renamed answer class, falls through to
     * AnswerBoxList.
     */
    private ResultCallback<BoxUserListResponse> getBoxesCallback(final Class answerClass) {
        return new ResultCallback<BoxUserListResponse>() {
            @Override
            public void onSuccess(@Nullable BoxUserListResponse boxUserListResponse, Response response) {
                // A null body produces an answer whose list is null, the same as a failure.
                // Subscribers therefore cannot tell an empty body from an error by the list alone.
                switch (answerClass.getSimpleName()) {
                    case "AnswerBoxRadius":
                        BusProvider.getBus().post(new AnswerBoxRadius(
                                boxUserListResponse != null ? boxUserListResponse.getResult() : null));
                        break;
                    case "AnswerBoxProjection":
                        BusProvider.getBus().post(new AnswerBoxProjection(
                                boxUserListResponse != null ? boxUserListResponse.getResult() : null));
                        break;
                    case "AnswerBoxAllList":
                        BusProvider.getBus().post(new AnswerBoxAllList(
                                boxUserListResponse != null ? boxUserListResponse.getResult() : null));
                        break;
                    default:
                        BusProvider.getBus().post(new AnswerBoxList(
                                boxUserListResponse != null ? boxUserListResponse.getResult() : null));
                        break;
                }
            }

            @Override
            public void onFailure(@Nullable MetaInfo metaInfo, RetrofitError error) {
                // On failure the answer posted is the same type as on success, so the subscriber
                // for that type still gets a reply, with a null list.
                switch (answerClass.getSimpleName()) {
                    case "AnswerBoxRadius":
                        BusProvider.getBus().post(new AnswerBoxRadius(null));
                        break;
                    case "AnswerBoxProjection":
                        BusProvider.getBus().post(new AnswerBoxProjection(null));
                        break;
                    case "AnswerBoxAllList":
                        BusProvider.getBus().post(new AnswerBoxAllList(null));
                        break;
                    default:
                        BusProvider.getBus().post(new AnswerBoxList(null));
                        break;
                }
            }
        };
    }

    @Subscribe
    public void onFetchBoxDetails(EventBoxGet event) {
        // StringUtils.isEmpty is true for both null and "", so a missing or blank id throws
        // IllegalArgumentException before any request is sent.
        if(StringUtils.isEmpty(event.getBoxId())){
            throw new IllegalArgumentException();
        }

        Server.QUERY_SERVER.getApi().fetchBoxDetails(event.getBoxId(), new ParamBool(true),
                new DefaultResultCallback<BoxDetailsResponse>() {
                    @Override
                    protected AnswerGetBoxDetails getSuccessAnswer(@Nullable BoxDetailsResponse boxDetailsResponse, Response response) {
                        // The answer holds the box details, or null if the body was empty; a
                        // failure below also gives null.
                        return new AnswerGetBoxDetails(boxDetailsResponse != null ? boxDetailsResponse.getResult() : null);
                    }

                    @Override
                    protected AnswerGetBoxDetails getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                        return new AnswerGetBoxDetails(null);
                    }
                });
    }

    /**
     * Like, unlike, comment and delete only report success or failure (like and unlike tag it with
     * the box uid); none of them changes the local box object.
     */
    @Subscribe
    public void onBoxLikeEvent(EventBoxLike event) {
        // The uid is read from the captured event inside each callback. Each answer is therefore
        // tagged with the box this request liked, even when several likes are in flight.
        Server.COMMAND_SERVER.getApi().likeBox(
                event.getBoxUser().getUid(),
                new DefaultNoResultCallback() {

                    @Override
                    protected Object getSuccessAnswer(Response response) {
                        return new AnswerBoxLike(true, event.getBoxUser().getUid());
                    }

                    @Override
                    protected Object getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                        return new AnswerBoxLike(false, event.getBoxUser().getUid());
                    }
                });
    }

    @Subscribe
    public void onBoxUnlikeEvent(EventBoxUnlike event) {
        Server.COMMAND_SERVER.getApi().unlikeBox(
                event.getBoxUser().getUid(),
                new DefaultNoResultCallback() {

                    @Override
                    protected Object getSuccessAnswer(Response response) {
                        return new AnswerBoxUnlike(true, event.getBoxUser().getUid());
                    }

                    @Override
                    protected Object getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                        return new AnswerBoxUnlike(false, event.getBoxUser().getUid());
                    }
                });
    }

    @Subscribe
    public void onBoxCommentEvent(EventBoxComment event) {
        // Sends the box uid and the comment text taken from the event.
        Server.COMMAND_SERVER.getApi().addCommentOnBox(
                event.getBox().getUid(),
                event.getComment(),
                new DefaultNoResultCallback() {

                    @Override
                    protected Object getSuccessAnswer(Response response) {
                        // Both paths pass an empty string as the second value, so the answer does
                        // not identify which box was commented on.
                        return new AnswerBoxComment(true, "");
                    }

                    @Override
                    protected Object getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                        return new AnswerBoxComment(false, "");
                    }
                });

    }

    @Subscribe
    public void onGetBoxCommentsEvent(EventBoxGetComments event) {
        // The answer holds the returned comment list, or null; an empty body and a failed request
        // both give null.
        Server.QUERY_SERVER.getApi().fetchBoxComments(
                event.getBoxUser().getUid(),
                new ParamBool(true),
                new DefaultResultCallback<CommentListResponse>() {
                    @Override
                    protected Object getSuccessAnswer(@Nullable CommentListResponse commentListResponse, Response response) {
                        return new AnswerBoxGetComments(commentListResponse != null ? commentListResponse.getResult() : null);
                    }

                    @Override
                    protected Object getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                        return new AnswerBoxGetComments(null);
                    }
                });
    }

    @Subscribe
    public void onBoxDeleteEvent(EventDeleteBox event) {
        Server.COMMAND_SERVER.getApi().deleteBox(
                event.getBox().getUid(),
                new DefaultNoResultCallback() {
                    @Override
                    protected Object getSuccessAnswer(Response response) {
                        // As with comments, the delete answer carries an empty string rather than
                        // the box uid, on both paths.
                        return new AnswerBoxDelete(true, "");
                    }

                    @Override
                    protected Object getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error) {
                        return new AnswerBoxDelete(false, "");
                    }
                });
    }

}
