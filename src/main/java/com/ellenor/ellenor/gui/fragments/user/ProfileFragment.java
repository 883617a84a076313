/*
 * Shows one account's profile in a UserProfileView. The account either comes from an Account
 * passed as an argument or, when none was passed, is fetched by posting EventGetAccount with the
 * account id and filling the view in onAccountFetch. ProfileFragmentBuilder.injectArguments fills
 * the two argument fields. The profile buttons open follower, following, box-list or picture
 * screens for whichever account mAccount holds at click time.
 */
package com.ellenor.ellenor.gui.fragments.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerGetAccount;
import com.ellenor.ellenor.bus.events.net.EventGetAccount;
import com.ellenor.ellenor.gui.activities.PictureViewerActivity;
import com.ellenor.ellenor.gui.activities.profiles.UserEllenorListActivity;
import com.ellenor.ellenor.gui.activities.profiles.UserFollowersListActivity;
import com.ellenor.ellenor.gui.activities.profiles.UserFollowingListActivity;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.gui.views.UserProfileView;
import com.ellenor.ellenor.models.account.Account;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.squareup.otto.Subscribe;

public class ProfileFragment extends BaseFragment {

    /**
     * Both arguments are optional. If neither is set, mAccount stays null and EventGetAccount is
     * posted with a null id.
     */
    @Arg(required = false)
    public Account mAccount;
    @Arg(required = false)
    public String mAccountId;

    @InjectView(R.id.fgb__fragment_profile_user_profile_view)
    protected UserProfileView mUserProfileView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgb__fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // A passed account is shown at once with no bus request.
        if (mAccount == null) {
            BusProvider.getBus().post(new EventGetAccount(mAccountId));
        } else {
            mUserProfileView.setAccount(mAccount);
        }
        // Clicks before an account is known are ignored. Once onAccountFetch stores one, this same
        // listener uses it, because it reads the field at click time.
        mUserProfileView.setOnButtonClick(new UserProfileView.OnClickButtonListener() {
            @Override
            public void onClickButton(View v, UserProfileView.ButtonType button) {
                if (mAccount != null) {
                    switch (button) {
                        case MY_FOLLOWERS:
                            startActivity(UserFollowersListActivity.createIntent(getActivity(), mAccount.getUid(), null, false));
                            break;
                        case MY_FOLLOWING:
                            startActivity(UserFollowingListActivity.createIntent(getActivity(), mAccount.getUid(), null, false));
                            break;
                        case MY_FIGIBOXES:
                            startActivity(UserEllenorListActivity.createIntent(getActivity(), mAccount.getUid()));
                            break;
                        case PICTURE:
                            startActivity(PictureViewerActivity.createIntent(getActivity(), mAccount.getAvatarPicUrl()));
                            break;
                    }
                }
            }
        });
    }

    @Subscribe
    public void onAccountFetch(AnswerGetAccount answerGetAccount) {
        // The fetched account replaces any passed one and is handed to the view even if it is
        // null.
        mAccount = answerGetAccount.getAccount();
        mUserProfileView.setAccount(mAccount);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mUserProfileView so the fragment keeps no reference to the destroyed view.
        ButterKnife.reset(this);
    }
}
