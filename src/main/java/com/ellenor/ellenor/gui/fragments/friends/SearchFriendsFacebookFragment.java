/*
 * Lists the signed-in Facebook user's friends as app users, in two steps over the event bus. Once
 * the view exists, refresh opens a Facebook session, asks for the user_friends permission if it is
 * missing, and sends a Graph request for the friends' ids. The request's callback posts an
 * EventFriendsState holding those ids and keeps it in mFriendsStateEvent. onFriendsStateAnswer
 * accepts only the answer to that same event and hands one shared list to the row adapter and the
 * sticky-header adapter. In selection mode a row click writes the selected uids into the host
 * activity's result instead of opening a profile.
 */
package com.ellenor.ellenor.gui.fragments.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerFriendsState;
import com.ellenor.ellenor.bus.events.net.EventFriendsState;
import com.ellenor.ellenor.gui.activities.profiles.ProfileActivity;
import com.ellenor.ellenor.gui.adapters.FriendsSectionHeaderAdapter;
import com.ellenor.ellenor.gui.adapters.UserStateAdapter;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.network.responses.responses.FriendsStateResponse;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.sellevex.toolkit.adapters.OnListItemClickListener;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.utils.ListUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchFriendsFacebookFragment extends BaseFragment {

    /**
     * Read from the isSelectionnable argument; true makes rows checkable and turns a click into an
     * activity result update instead of opening the profile.
     */
    @Arg
    boolean mIsSelectionnable;

    /**
     * Uids to show as already checked when the list loads; left null when the argument is absent,
     * in which case nothing is pre-checked.
     */
    @Nullable
    @Arg(required = false)
    ArrayList<String> mSelectedUidList;

    @InjectView(R.id.fgb__fragment_search_friends_facebook_recycler_view)
    protected SuperRecyclerView mSuperRecyclerView;

    private FriendsSectionHeaderAdapter mSectionAdapter;
    private UserStateAdapter mFriendAdapter;
    /**
     * The last friends-state request posted; answers are matched against it by identity, so an
     * answer to any earlier request is ignored.
     */
    private EventFriendsState mFriendsStateEvent;


    /**
     * The bundle set here holds no isSelectionnable key, which the builder's injectArguments
     * requires; SearchFriendsFacebookFragmentBuilder supplies it.
     */
    public static SearchFriendsFacebookFragment newInstance() {
        Bundle args = new Bundle();
        SearchFriendsFacebookFragment fragment = new SearchFriendsFacebookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SearchFriendsFacebookFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Auto-registration is turned off before super.onCreate runs, and the bus is registered
        // here and unregistered in onDestroy, so the fragment stays subscribed while its view is
        // destroyed; onFriendsStateAnswer therefore checks for a null view.
        setAutoRegisterEventBus(false);
        super.onCreate(savedInstanceState);
        BusProvider.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fgb__fragment_search_friends_facebook, container,
                false);
        ButterKnife.inject(this, layout);
        return layout;
    }

    @Override
    public void onViewCreated(View aView, @Nullable Bundle aSavedState) {
        super.onViewCreated(aView, aSavedState);

        // The adapter is rebuilt with each new view; in selection mode every click rewrites the
        // activity result from the adapter's current selection, so the last click's state is what
        // the activity returns.
        mFriendAdapter = new UserStateAdapter(
                new OnListItemClickListener() {
                    @Override
                    public void onListItemClick(View view, int position) {
                        if (!mIsSelectionnable) {
                            startActivity(ProfileActivity.createIntent(
                                    getActivity(), mFriendAdapter.getItem(position).getAccount()));

                        } else {
                            updateActivityResult();
                        }
                    }
                }, mIsSelectionnable);
        mSectionAdapter = new FriendsSectionHeaderAdapter(false);

        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mSuperRecyclerView.setAdapter(mFriendAdapter);
        // The list shows instead of the progress indicator until refresh finds the permission
        // already granted.
        mSuperRecyclerView.showRecycler();

        // Headers come from mSectionAdapter and rows from mFriendAdapter, which
        // onFriendsStateAnswer fills with the same list so header positions line up with rows.
        final StickyHeadersItemDecoration stickyHeadersItemDecoration = new
                StickyHeadersBuilder().setAdapter(mFriendAdapter)
                .setRecyclerView(mSuperRecyclerView.getRecyclerView())
                .setStickyHeadersAdapter(mSectionAdapter, false)
                .setSticky(true)
                .build();
        mSuperRecyclerView.addItemDecoration(stickyHeadersItemDecoration);

        // The Facebook load restarts each time the view is created, and mFriendsStateEvent is
        // replaced once the new request completes.
        refresh();
    }

    private void refresh() {
        // The true argument lets the SDK show its login UI; the result of that login comes back
        // through onActivityResult, which passes it to the active session so this callback can
        // fire.
        Session.openActiveSession(getActivity(), this, true,
                new Session.StatusCallback() {
                    @Override
                    public void call(Session session, SessionState sessionState,
                                     Exception e) {

                        if (session.isOpened()) {
                            // Without user_friends the SDK is asked for it through this fragment,
                            // trying single sign-on first and falling back to a dialog.
                            if (!session.isPermissionGranted("user_friends")) {
                                Session.NewPermissionsRequest newPermissionsRequest =
                                        new Session.NewPermissionsRequest(
                                                SearchFriendsFacebookFragment.this, "user_friends");
                                newPermissionsRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
                                session.requestNewReadPermissions(
                                        newPermissionsRequest
                                );
                            } else {
                                mSuperRecyclerView.showProgress();
                            }
                            Twig.e("SearchFriendsFacebookFragment", " : " + session.isOpened());
                            // The friends request is sent in both branches, and again on each
                            // callback run that finds the session open.
                            createGetFriendsRequest().executeAsync();
                        }
                    }
                }
        );
    }

    /**
     * Copies the adapter's selected uids into a new list under result_people_selected and sets
     * RESULT_OK; the activity delivers this only when it finishes, with the value from the last
     * call.
     */
    private void updateActivityResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(
                "result_people_selected",
                new ArrayList<>(mFriendAdapter.getSelectedUidList()));
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Builds, but does not send, the friends request for the active session; its callback turns
     * every GraphUser into its id, passes the id list as the second argument of a new
     * EventFriendsState and posts it on the bus.
     */
    private Request createGetFriendsRequest() {
        Request request = Request.newMyFriendsRequest(
                Session.getActiveSession(),
                new Request.GraphUserListCallback() {
                    @Override
                    public void onCompleted(List<GraphUser> graphUsers, Response response) {
                        Twig.e("SearchFriendsFacebookFragment", "graphUsers : " + graphUsers);
                        mFriendsStateEvent = new EventFriendsState(
                                null,
                                ListUtils.createListString(graphUsers,
                                        new ListUtils.Formatter<GraphUser>() {
                                            @Override
                                            public String getString(GraphUser graphUser) {
                                                return graphUser.getId();
                                            }
                                        }
                                ));
                        BusProvider.getBus().post(mFriendsStateEvent);
                    }
                }
        );
        // Only id is asked for, so the fields parameter reads id and each returned user carries
        // just its id.
        Set<String> fields = new HashSet<>();
        String[] requiredFields = new String[]{"id"};
        fields.addAll(Arrays.asList(requiredFields));

        Bundle parameters = request.getParameters();
        String extraFields = TextUtils.join(",", fields);
        parameters.putString("fields", extraFields);
        request.setParameters(parameters);

        return request;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Login and permission screens opened by the session report back here; the session needs
        // this to finish opening and to call the status callback.
        Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * Reply to this fragment's last EventFriendsState; it is dropped while there is no view, and
     * onViewCreated asks again. A null map empties both adapters. Row order follows the map's key
     * iteration.
     */
    @Subscribe
    public void onFriendsStateAnswer(AnswerFriendsState answerFriendsState) {
        if (answerFriendsState.getEvent() != mFriendsStateEvent || mSuperRecyclerView == null)
            return;
        mSuperRecyclerView.showRecycler();

        if (answerFriendsState.getUserMap() == null) {
            mFriendAdapter.setData(null);
            mSectionAdapter.setData(null);
            mSuperRecyclerView.showRecycler();

        } else {
            List<FriendsStateResponse.FriendState> accountPublicInfos =
                    new ArrayList<>();

            for (String userEmail : answerFriendsState.getUserMap().keySet()) {
                FriendsStateResponse.FriendState friend =
                        answerFriendsState.getUserMap().get(userEmail);
                accountPublicInfos.add(friend);

                // A friend whose account uid is in mSelectedUidList starts checked; with no list
                // nothing is changed.
                if (mSelectedUidList != null && mSelectedUidList.contains(friend.getAccount().getUid())) {
                    friend.setChecked(true);
                }
            }

            // Both adapters get the same list instance, so headers and rows share positions.
            mSectionAdapter.setData(accountPublicInfos);
            mFriendAdapter.setData(accountPublicInfos);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets mSuperRecyclerView to null, which onFriendsStateAnswer relies on to drop answers
        // that arrive without a view.
        ButterKnife.reset(this);
    }
}
