/*
 * Shows a user's profile as the header of a vertical list whose rows are that account's activity
 * history. Data arrives over the event bus in two steps. onViewCreated posts EventGetUser, and
 * onAccountFetch stores the answer, sets it as the list header and, when it is non-null, posts
 * EventGetAccountHistory. onAccountActivitiesFetch then loads the returned history into the
 * adapter. The options menu offers sign-out, confirmed through a dialog that posts EventSignOut,
 * and profile editing, which only opens once an account has arrived. Header buttons open follower,
 * following, box-list or picture screens for the account held by UserManager.
 */
package com.ellenor.ellenor.gui.fragments.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerGetAccountHistory;
import com.ellenor.ellenor.bus.answers.net.AnswerGetUser;
import com.ellenor.ellenor.bus.events.net.EventGetAccountHistory;
import com.ellenor.ellenor.bus.events.net.EventGetUser;
import com.ellenor.ellenor.bus.events.net.EventSignOut;
import com.ellenor.ellenor.gui.activities.CreateAccountActivity;
import com.ellenor.ellenor.gui.activities.PictureViewerActivity;
import com.ellenor.ellenor.gui.activities.profiles.UserEllenorListActivity;
import com.ellenor.ellenor.gui.activities.profiles.UserFollowersListActivity;
import com.ellenor.ellenor.gui.activities.profiles.UserFollowingListActivity;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.gui.views.UserProfileView;
import com.ellenor.ellenor.gui.views.layouts.PictureActivityView;
import com.ellenor.ellenor.managers.UserManager;
import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.models.account.AccountPrivateInfo;
import com.ellenor.ellenor.network.responses.responses.ListActivityResponse;
import com.sellevex.toolkit.adapters.BaseInternalRecyclerAdapter;
import com.sellevex.toolkit.adapters.BaseRecyclerHeaderAdapter;
import com.sellevex.toolkit.ui.LoaderView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.otto.Subscribe;

public class MyProfileFragment extends BaseFragment {

    @InjectView(R.id.fgb__fragment_my_profile_recycler_view)
    protected SuperRecyclerView mRecyclerView;

    /**
     * Null until onViewCreated creates it; setupView and onAccountActivitiesFetch use it without a
     * null check, so their answers must arrive after the view exists.
     */
    private ActivityAdapter mBaseHeaderListAdapter;
    private LoaderView mLoader;

    /**
     * Last account from an AnswerGetUser answer, which may be null; editProfile does nothing while
     * it is null.
     */
    @Nullable
    private AccountPrivateInfo mAccount;

    /**
     * Attaches an empty argument bundle, so getArguments is non-null for fragments made here.
     */
    public static MyProfileFragment newInstance() {
        Bundle args = new Bundle();
        MyProfileFragment fragment = new MyProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        mLoader = new LoaderView.Builder(getActivity())
            .background(getResources().getColor(R.color.white))
            .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgb__fragment_my_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills mRecyclerView from the inflated view, so it must run before the recycler view is
        // configured below.
        ButterKnife.inject(this, view);

        mBaseHeaderListAdapter = new ActivityAdapter();
        // The handler reads the account from UserManager at click time, not from mAccount, and
        // ignores clicks while that is null. Button types other than the four listed fall through
        // the switch with no action.
        mBaseHeaderListAdapter.setOnProfileButtonClick(new UserProfileView.OnClickButtonListener() {
            @Override
            public void onClickButton(View v, UserProfileView.ButtonType button) {
                AccountPrivateInfo model = UserManager.getInstance().getAccount();
                if (model != null) {
                    switch (button) {
                        case MY_FOLLOWERS:
                            startActivity(UserFollowersListActivity.createIntent(getActivity(), model.getUid(), null, false));
                            break;
                        case MY_FOLLOWING:
                            startActivity(UserFollowingListActivity.createIntent(getActivity(), model.getUid(), null, false));
                            break;
                        case MY_FIGIBOXES:
                            startActivity(UserEllenorListActivity.createIntent(getActivity(), model.getUid()));
                            break;
                        case PICTURE:
                            startActivity(PictureViewerActivity.createIntent(getActivity(), model.getAvatarPicUrl()));
                            break;

                    }
                }
            }
        });
        // Vertical orientation, with the last argument false so items are not laid out in reverse.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseHeaderListAdapter);

        // Starts the fetch chain; the answer comes back through onAccountFetch.
        BusProvider.getBus().post(new EventGetUser());
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Removes items already in the menu, so only the profile menu inflated next is shown.
        menu.clear();
        inflater.inflate(R.menu.fgb__menu_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Stays true for the two handled ids so the selection counts as consumed; any other id
        // takes the superclass result instead.
        boolean action = true;
        switch (item.getItemId()) {
            case R.id.fgb__menu_profile_logout:
                logout();
                break;

            case R.id.fgb__menu_profile_edit:
                editProfile();
                break;

            default:
                action = super.onOptionsItemSelected(item);
                break;
        }

        return action;
    }

    /**
     * Asks for confirmation first: only the positive button posts EventSignOut, and choosing no or
     * dismissing the dialog changes nothing.
     */
    private void logout() {
        new MaterialDialog.Builder(getActivity())
            .title(R.string.fgb__sign_out_alert_title)
            .content(R.string.fgb__sign_out_alert_message)
            .positiveText(android.R.string.yes)
            .negativeText(android.R.string.no)
            .callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog materialDialog) {
                    BusProvider.getBus().post(new EventSignOut());
                }
            })
            .build().show();
    }

    /**
     * Opens the edit screen with the last fetched account; before any answer, or after a null one,
     * the menu item does nothing.
     */
    private void editProfile() {
        if (mAccount != null) {
            startActivity(CreateAccountActivity.createIntent(getActivity(), mAccount));
        }
    }

    /**
     * mAccount is overwritten even with null, which turns off editing until a later non-null
     * answer. History is requested only for a non-null account.
     */
    @Subscribe
    public void onAccountFetch(AnswerGetUser answerGetAccount) {
        mAccount = answerGetAccount.getAccount();
        setupView(answerGetAccount.getAccount());
        if (answerGetAccount.getAccount() != null) {
            BusProvider.getBus().post(new EventGetAccountHistory(answerGetAccount.getAccount()));
        }
    }

    /**
     * Replaces the adapter's rows with the returned history list.
     */
    @Subscribe
    public void onAccountActivitiesFetch(AnswerGetAccountHistory answerGetAccountHistory) {
        mBaseHeaderListAdapter.setData(answerGetAccountHistory.getHistoryList());
    }

    /**
     * A null account leaves the current header unchanged.
     */
    public void setupView(AccountPrivateInfo accountPrivateInfo) {
        if (accountPrivateInfo != null) {
            mBaseHeaderListAdapter.setHeader(accountPrivateInfo);
        }
    }

    /**
     * Header is one UserProfileView bound to the account, each item is a PictureActivityView for
     * one activity entry, and no footer is used. The type arguments give Account as header data,
     * AccountActivity as item data and Void as footer data.
     */
    private static class ActivityAdapter extends BaseRecyclerHeaderAdapter<HeaderViewHolder, ItemViewHolder, FooterViewHolder,
        Account, ListActivityResponse.AccountActivity, Void> {

        /**
         * Passed to the header view each time it is bound, so it must be set before the header
         * binds for clicks to be handled.
         */
        private UserProfileView.OnClickButtonListener mOnProfileButtonClick;

        @Override
        public HeaderViewHolder onCreateHeaderViewHolder(Context context, ViewGroup parent, int viewType) {
            return new HeaderViewHolder(new UserProfileView(context));
        }

        @Override
        public ItemViewHolder onCreateBasicItemViewHolder(Context context, ViewGroup parent, int viewType) {
            PictureActivityView userPictureView = new PictureActivityView(context);
            return new ItemViewHolder(userPictureView);
        }

        @Override
        public FooterViewHolder onCreateFooterViewHolder(Context context, ViewGroup parent, int viewType) {
            // Returns null, paired with useFooter returning false.
            return null;
        }

        @Override
        public void onBindHeaderView(Context context, HeaderViewHolder holder, Account data) {
            // The cast holds because onCreateHeaderViewHolder always wraps a UserProfileView.
            UserProfileView rootView = (UserProfileView) holder.getRootView();
            rootView.setAccount(data);
            rootView.setOnButtonClick(mOnProfileButtonClick);
        }

        @Override
        public void onBindBasicItemView(Context context, ItemViewHolder holder, int position) {
            ListActivityResponse.AccountActivity accountActivity = getItem(position);
            // The cast holds because onCreateBasicItemViewHolder always wraps a
            // PictureActivityView.
            PictureActivityView rootView = (PictureActivityView) holder.getRootView();
            // Set on every bind, because RecyclerView reuses holders across positions.
            rootView.setAllSingleLine(false);
            rootView.setAccountActivity(accountActivity);
        }

        @Override
        public void onBindFooterView(Context context, FooterViewHolder holder, Void data) {

        }

        @Override
        public boolean useHeader() {
            return true;
        }

        @Override
        public boolean useFooter() {
            return false;
        }

        @Override
        public int getBasicItemType(int position) {
            return position;
        }

        public void setOnProfileButtonClick(UserProfileView.OnClickButtonListener onProfileButtonClick) {
            this.mOnProfileButtonClick = onProfileButtonClick;
        }
    }

    public static class HeaderViewHolder extends BaseInternalRecyclerAdapter.BaseViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends BaseInternalRecyclerAdapter.BaseItemViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends BaseInternalRecyclerAdapter.BaseViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
