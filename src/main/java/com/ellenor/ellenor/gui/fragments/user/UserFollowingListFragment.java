/*
 * Shows the accounts that the user named by mUserUid follows, in a SuperRecyclerView, either to
 * browse profiles or to pick people. onViewCreated sets up the adapter and posts
 * EventFetchFollowing. onFollowingsFetch collects the returned accounts' emails and posts an
 * EventFriendsState, which it keeps in mFriendsStateEvent. onFriendsStateAnswer accepts only the
 * answer to that exact event and loads its friend states into the UserStateAdapter. Progress stays
 * shown until a null following list arrives or the matching answer does.
 */
package com.ellenor.ellenor.gui.fragments.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerFetchFollowingList;
import com.ellenor.ellenor.bus.answers.net.AnswerFriendsState;
import com.ellenor.ellenor.bus.events.net.EventFetchFollowing;
import com.ellenor.ellenor.bus.events.net.EventFriendsState;
import com.ellenor.ellenor.gui.activities.profiles.ProfileActivity;
import com.ellenor.ellenor.gui.adapters.UserStateAdapter;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.network.responses.responses.FriendsStateResponse;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.sellevex.toolkit.adapters.OnListItemClickListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class UserFollowingListFragment extends BaseFragment {
    @InjectView(R.id.fgb__fragment_following_list_fragment_recycler_view)
    protected SuperRecyclerView mSuperRecyclerView;

    /**
     * Required: the builder's injectArguments throws IllegalStateException when userUid is absent.
     */
    @Arg
    String mUserUid;
    /**
     * When true, the adapter shows rows as selectable, and a click sets the activity result
     * instead of opening a profile.
     */
    @Arg
    boolean mIsSelectionnable;
    /**
     * Null when the caller passed no list; then no row starts checked.
     */
    @Arg(required = false)
    @Nullable
    ArrayList<String> mSelectedUidList;

    /**
     * This adapter is recreated on each onViewCreated and filled by the answer handlers.
     */
    private UserStateAdapter mUserStateAdapter;
    /**
     * Holds the last friends-state request, so onFriendsStateAnswer can ignore answers to other
     * events by a reference check.
     */
    private EventFriendsState mFriendsStateEvent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgb__fragment_following_list_fragment, container, false);
        // Binds mSuperRecyclerView from the inflated layout; ButterKnife.reset in onDestroyView
        // nulls it again.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUserStateAdapter = new UserStateAdapter(new OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int position) {
                // Browse mode opens the profile of the clicked row's account.
                if (!mIsSelectionnable) {
                    startActivity(ProfileActivity.createIntent(getActivity(), mUserStateAdapter.getItem(position).getAccount()));
                } else {
                    // Selection mode rewrites the result after each click, so the caller receives
                    // the adapter's selection as of the latest click.
                    updateActivityResult();
                }
            }
        }, mIsSelectionnable);
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSuperRecyclerView.getRecyclerView().setHasFixedSize(true);
        mSuperRecyclerView.setAdapter(mUserStateAdapter);
        ((TextView) mSuperRecyclerView.getEmptyView()).setText(getString(R.string.fgb__following_placeholder));
        // Progress stays shown until onFriendsStateAnswer, or until a following answer with a null
        // list, which posts no friends-state request.
        mSuperRecyclerView.showProgress();
        // The reply arrives through onFollowingsFetch.
        BusProvider.getBus().post(new EventFetchFollowing(mUserUid));
    }

    private void updateActivityResult() {
        Intent result = new Intent();
        // The result is a copy of the adapter's selected uids, stored under
        // result_people_selected.
        result.putStringArrayListExtra("result_people_selected", new ArrayList<>(mUserStateAdapter.getSelectedUidList()));
        getActivity().setResult(Activity.RESULT_OK, result);
    }

    @Subscribe
    public void onFollowingsFetch(AnswerFetchFollowingList answerFetchFollowingList) {
        // A null list shows the recycler and clears the adapter, and no friends-state request is
        // posted.
        if (answerFetchFollowingList.getAccountList() != null) {
            List<String> mEmails = new ArrayList<>();
            List<Account> results = answerFetchFollowingList.getAccountList();
            for (Account result : results) {
                mEmails.add(result.getEmail());
            }
            // For example, two accounts with emails a and b produce [a, b], and the second
            // argument is null. Replacing the stored event makes late answers to an older request
            // fail the identity check.
            mFriendsStateEvent = new EventFriendsState(mEmails, null);
            BusProvider.getBus().post(mFriendsStateEvent);
        } else {
            mSuperRecyclerView.showRecycler();
            mUserStateAdapter.setData(null);
        }
    }

    /**
     * Only the answer to the request this fragment posted last is used.
     */
    @Subscribe
    public void onFriendsStateAnswer(AnswerFriendsState answerFriendsState) {
        // This is an identity check: answers to any other EventFriendsState return here, and the
        // progress stays visible.
        if (answerFriendsState.getEvent() != mFriendsStateEvent)
            return;
        mSuperRecyclerView.showRecycler();
        // A null map clears the adapter, the same way a null following list does.
        if (answerFriendsState.getUserMap() == null) {
            mUserStateAdapter.setData(null);
        } else {
            List<FriendsStateResponse.FriendState> accountPublicInfos = new ArrayList<>();
            for (String userEmail : answerFriendsState.getUserMap().keySet()) {
                FriendsStateResponse.FriendState friendState = answerFriendsState.getUserMap().get(userEmail);
                accountPublicInfos.add(friendState);
                // Entries whose account uid is listed in mSelectedUidList are marked checked
                // before they go to the adapter. For example, [u1] with entries u1 and u3 checks
                // only u1.
                if (mSelectedUidList != null && mSelectedUidList.contains(friendState.getAccount().getUid())) {
                    friendState.setChecked(true);
                }
            }
            mUserStateAdapter.setData(accountPublicInfos);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets mSuperRecyclerView back to null, so the fragment no longer refers to the destroyed
        // view.
        ButterKnife.reset(this);
    }
}
