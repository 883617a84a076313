/*
 * Searches app users by text and lists their friend state, in two rounds over the event bus. Each
 * change of the search text posts an EventSearchFriend. onFriendsSearchAnswer keeps only the
 * answer for the text now in the box and posts an EventFriendsState with the found accounts'
 * emails, kept in mFriendsStateEvent. onFriendsStateAnswer accepts only the answer to that event
 * and fills the row and section-header adapters with one list. In selection mode a click writes
 * the selected uids into the host activity's result instead of opening a profile.
 */
package com.ellenor.ellenor.gui.fragments.friends;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerFriendSearch;
import com.ellenor.ellenor.bus.answers.net.AnswerFriendsState;
import com.ellenor.ellenor.bus.events.net.EventFriendsState;
import com.ellenor.ellenor.bus.events.net.EventSearchFriend;
import com.ellenor.ellenor.gui.activities.profiles.ProfileActivity;
import com.ellenor.ellenor.gui.adapters.FriendsSectionHeaderAdapter;
import com.ellenor.ellenor.gui.adapters.UserStateAdapter;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.network.responses.responses.FriendsStateResponse;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.sellevex.toolkit.adapters.OnListItemClickListener;
import com.sellevex.toolkit.twig.Twig;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SparseItemRemoveAnimator;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendsFragment extends BaseFragment {

    /**
     * From the isSelectionnable argument; true makes rows checkable, turns clicks into activity
     * result updates and hides the sticky headers.
     */
    @Arg
    boolean mIsSelectionnable;

    /**
     * Uids shown as already checked when results load; null when not passed.
     */
    @Nullable
    @Arg(required = false)
    ArrayList<String> mSelectedUidList;

    @InjectView(R.id.fgb__fragment_search_friends_recycler_view)
    protected SuperRecyclerView mSuperRecyclerView;
    /**
     * Set in onCreateOptionsMenu; onFriendsSearchAnswer compares each answer against its current
     * text.
     */
    private SearchView searchView;
    private FriendsSectionHeaderAdapter mSectionAdapter;
    private UserStateAdapter mFriendAdapter;
    /**
     * The friends-state request whose answer may be shown; a text change clears it and a matching
     * search answer replaces it.
     */
    private EventFriendsState mFriendsStateEvent;

    public SearchFriendsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fgb__fragment_search_friends, container,
                false);
        ButterKnife.inject(this, layout);
        return layout;
    }

    @Override
    public void onViewCreated(View aView, @Nullable Bundle aSavedState) {
        super.onViewCreated(aView, aSavedState);
        // Without this the fragment's onCreateOptionsMenu is not called and no search box appears.
        setHasOptionsMenu(true);

        // Rebuilt with each view; in selection mode a click rewrites the activity result from the
        // adapter's current selection.
        mFriendAdapter = new UserStateAdapter(
                new OnListItemClickListener() {
                    @Override
                    public void onListItemClick(View view, int position) {
                        Twig.e("SearchFriendsFragment", "mFriendAdapter.getItem(i) : " +
                                mFriendAdapter.getItem(position));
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
        mSuperRecyclerView.getRecyclerView().setItemAnimator(new SparseItemRemoveAnimator());

        final StickyHeadersItemDecoration stickyHeadersItemDecoration = new
                StickyHeadersBuilder().setAdapter(mFriendAdapter)
                .setRecyclerView(mSuperRecyclerView.getRecyclerView())
                .setStickyHeadersAdapter(mSectionAdapter)
                .setSticky(true)
                .build();
        // The decoration is built in every case but attached only outside selection mode, so a
        // selectable list has no section headers.
        if (!mIsSelectionnable)
        mSuperRecyclerView.addItemDecoration(stickyHeadersItemDecoration);
    }


    /**
     * Puts a copy of the selected uids under result_people_selected with RESULT_OK; the last call
     * before the activity finishes decides what it returns.
     */
    private void updateActivityResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(
                "result_people_selected",
                new ArrayList<>(mFriendAdapter.getSelectedUidList()));
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fgb__menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.fgb__menu_search_search_view);
        searchItem.collapseActionView();

        final SearchManager searchManager = (SearchManager) getActivity()
                .getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // The searchable configuration comes from the host activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(
                getActivity().getComponentName()));
        // Shows the text box right away instead of a search icon.
        searchView.setIconified(false);
        searchView.setQueryHint(getString(R.string.fgb__find_friends_search_title));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String search) {
                // Submitting does nothing more, since each text change already starts a search.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // A friends-state answer still on its way belongs to the text before this change.
                mFriendsStateEvent = null;
                // An empty query clears both lists, hides the progress and sends no request.
                if (query.length() == 0) {
                    mFriendAdapter.setData(null);
                    mSectionAdapter.setData(null);
                    mSuperRecyclerView.showRecycler();
                } else if (query.length() > 0) {
                    // Every change posts a new search, so typing three letters posts three;
                    // answers to the first two are dropped in onFriendsSearchAnswer once the text
                    // has moved on.
                    BusProvider.getBus().post(new EventSearchFriend(query));
                    mSuperRecyclerView.showProgress();
                }

                return true;
            }
        });
    }

    @Subscribe
    public void onFriendsSearchAnswer(AnswerFriendSearch answerFriendSearch) {
        // Only the answer for the text now in the box is used: if the user typed an and then ann,
        // the answer for an arrives with ann in the box, an does not equal ann, and that answer is
        // dropped.
        if (answerFriendSearch.getQuery().equals(searchView.getQuery().toString())) {
            if (answerFriendSearch.getResults() != null) {
                // Emails of the found accounts form the request for their friend state; its answer
                // is accepted only while mFriendsStateEvent still holds this event.
                List<String> mEmails = new ArrayList<>();
                List<Account> results = answerFriendSearch.getResults();
                for (Account result : results) {
                    mEmails.add(result.getEmail());
                }
                mFriendsStateEvent = new EventFriendsState(mEmails, null);
                BusProvider.getBus().post(mFriendsStateEvent);

            } else {
                // A null result list empties both adapters and posts no state request.
                mFriendAdapter.setData(null);
                mSectionAdapter.setData(null);
            }
        }
    }

    @Subscribe
    public void onFriendsStateAnswer(AnswerFriendsState answerFriendsState) {
        // Only the answer to the request posted for the text now in the box is used.
        if (answerFriendsState.getEvent() != mFriendsStateEvent)
            return;
        // Hides the progress indicator shown when the search was posted.
        mSuperRecyclerView.showRecycler();

        if (answerFriendsState.getUserMap() == null) {
            mFriendAdapter.setData(null);
            mSectionAdapter.setData(null);

        } else {
            List<FriendsStateResponse.FriendState> accountPublicInfos =
                    new ArrayList<>();

            for (String userEmail : answerFriendsState.getUserMap().keySet()) {
                FriendsStateResponse.FriendState friend =
                        answerFriendsState.getUserMap().get(userEmail);
                accountPublicInfos.add(friend);

                // A result whose account uid is in mSelectedUidList starts checked; with no list
                // none are.
                if (mSelectedUidList != null && mSelectedUidList.contains(friend.getAccount().getUid())) {
                    friend.setChecked(true);
                }
            }

            // Both adapters share one list, so header and row positions agree; rows follow the
            // map's key iteration order.
            mSectionAdapter.setData(accountPublicInfos);
            mFriendAdapter.setData(accountPublicInfos);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mSuperRecyclerView once the view is destroyed.
        ButterKnife.reset(this);
    }
}
