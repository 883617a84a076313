/*
 * Collects a set of user ids picked from five sources (search, followers, following, Facebook and
 * contacts) and keeps that set as the hosting activity's result. Each button opens a picker
 * activity for result and passes it a copy of the current selection. When a picker returns data,
 * its ids are merged into mUniquePeopleUidSet, and updateResult rewrites the result under
 * PeopleSelectorActivity.RESULT_PEOPLE_SELECTED. The set starts from the peopleUids argument, is
 * saved in onSaveInstanceState and is restored when the fragment is recreated. Being a HashSet, it
 * holds an id picked twice only once and does not keep pick order.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.activities.box.PeopleSelectorActivity;
import com.ellenor.ellenor.gui.activities.friends.SearchFriendsActivity;
import com.ellenor.ellenor.gui.activities.friends.SearchFriendsContactsActivity;
import com.ellenor.ellenor.gui.activities.friends.SearchFriendsFacebookActivity;
import com.ellenor.ellenor.gui.activities.profiles.UserFollowersListActivity;
import com.ellenor.ellenor.gui.activities.profiles.UserFollowingListActivity;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.managers.UserManager;
import com.ellenor.ellenor.models.account.AccountPrivateInfo;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.sellevex.toolkit.twig.Twig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PeopleSelectorFragment extends BaseFragment {

	/**
	 * Request codes tell onActivityResult which picker answered; all five must stay distinct.
	 */
	private static final int REQUEST_CONTACTS  = 1000;
	private static final int REQUEST_SEARCH  = 1001;
	private static final int REQUEST_FOLLOWERS  = 1002;
	private static final int REQUEST_FOLLOWING  = 1003;
	private static final int REQUEST_FACEBOOK  = 1004;
	/**
	 * Bundle key under which the selection survives recreation.
	 */
	private static final String STATE_PEOPLE_UIDS = "people_uids";

	@InjectView(R.id.fgb__fragment_box_create_recipients_search_button) protected Button mSearchButton;
	@InjectView(R.id.fgb__fragment_box_create_recipients_followers_button) protected Button mFollowersButton;
	@InjectView(R.id.fgb__fragment_box_create_recipients_following_button) protected Button mFollowingButton;
	@InjectView(R.id.fgb__fragment_box_create_recipients_facebook_button) protected Button mFacebookButton;
	@InjectView(R.id.fgb__fragment_box_create_recipients_contacts_button) protected Button mContactsButton;


	/**
	 * Assigned by PeopleSelectorFragmentBuilder.injectArguments from the "peopleUids" argument and
	 * read only on a first creation.
	 */
	@Arg
	ArrayList<String> mPeopleUids;


	/**
	 * Working selection; every picker launch and every result is built from it.
	 */
	private Set<String> mUniquePeopleUidSet;


	public PeopleSelectorFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mUniquePeopleUidSet = new HashSet<>();
		// A screen made again (e.g. on rotation) takes back the picks made so far, and its new
		// activity gets them as its result.
		if (savedInstanceState != null) {
			mUniquePeopleUidSet.addAll(savedInstanceState.getStringArrayList(STATE_PEOPLE_UIDS));
			updateResult();
		} else {
			// mPeopleUids must already hold the argument list here; for example, ["u1","u2","u1"]
			// yields a set of two ids.
			mUniquePeopleUidSet.addAll(mPeopleUids);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Copied into an ArrayList because the Bundle stores lists, not sets.
		outState.putStringArrayList(STATE_PEOPLE_UIDS, new ArrayList<>(mUniquePeopleUidSet));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View view =  inflater.inflate(R.layout.fgb__fragment_box_create_recipients, container, false);
		ButterKnife.inject(this, view);

		return view ;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@OnClick({
			R.id.fgb__fragment_box_create_recipients_search_button,
			R.id.fgb__fragment_box_create_recipients_followers_button,
			R.id.fgb__fragment_box_create_recipients_following_button,
			R.id.fgb__fragment_box_create_recipients_facebook_button,
			R.id.fgb__fragment_box_create_recipients_contacts_button,
	})
	public void onClick(View view) {

		// Only the followers and following buttons use the account, for its uid; both do nothing
		// when getAccount returns null.
		final AccountPrivateInfo account = UserManager.getInstance().getAccount();

		switch (view.getId()) {

			case R.id.fgb__fragment_box_create_recipients_search_button:
				// Each picker receives a new list copied from the set, so changes to that list
				// leave the selection alone.
				startActivityForResult(SearchFriendsActivity.createIntent(getActivity(), new ArrayList<>(mUniquePeopleUidSet), true), REQUEST_SEARCH);
				break;


			case R.id.fgb__fragment_box_create_recipients_followers_button:

				if (account != null) {
					startActivityForResult(UserFollowersListActivity.createIntent(getActivity(), account.getUid(), new ArrayList<>(mUniquePeopleUidSet), true), REQUEST_FOLLOWERS);
				}

				break;

			case R.id.fgb__fragment_box_create_recipients_following_button:

				if (account != null) {
					startActivityForResult(UserFollowingListActivity.createIntent(getActivity(), account.getUid(), new ArrayList<>(mUniquePeopleUidSet), true), REQUEST_FOLLOWING);
				}

				break;

			case R.id.fgb__fragment_box_create_recipients_facebook_button:

				startActivityForResult(SearchFriendsFacebookActivity.createIntent(getActivity(), new ArrayList<>(mUniquePeopleUidSet), true), REQUEST_FACEBOOK);
				break;

			case R.id.fgb__fragment_box_create_recipients_contacts_button:

				startActivityForResult(SearchFriendsContactsActivity.createIntent(getActivity(), new ArrayList<>(mUniquePeopleUidSet), true), REQUEST_CONTACTS);
				break;
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A picker that returns no Intent leaves both the selection and the activity result
		// untouched.
		if (data != null) {

			String extraToRecover = null;

			switch (requestCode) {
				case REQUEST_CONTACTS:
					extraToRecover = SearchFriendsContactsActivity.RESULT_PEOPLE_SELECTED;
					break;

				case REQUEST_SEARCH:
					extraToRecover = SearchFriendsActivity.RESULT_PEOPLE_SELECTED;
					break;

				// Both follow lists are read with the followers activity's key, so the following
				// list's picks must arrive under that same key.
				case REQUEST_FOLLOWERS:
				case REQUEST_FOLLOWING:
					extraToRecover = UserFollowersListActivity.RESULT_PEOPLE_SELECTED;
					break;

				case REQUEST_FACEBOOK:
					extraToRecover = SearchFriendsFacebookActivity.RESULT_PEOPLE_SELECTED;
					break;
			}



			Twig.e("PeopleSelectorFragment", "selected from fragment : " + data.getStringArrayListExtra(extraToRecover));

			if (extraToRecover != null) {
				// Merge is a set union; for example, {u1} plus a returned [u1, u3] gives {u1, u3}.
				mUniquePeopleUidSet.addAll(data.getStringArrayListExtra(extraToRecover));
			}

			Twig.e("PeopleSelectorFragment" , "total mUniquePeopleUidSet : " + mUniquePeopleUidSet);

			// Runs for any non-null data, even an unknown request code, and then simply repeats
			// the current set.
			updateResult();

		}
	}

	/**
	 * Called on restore from onCreate and after each picker result; getActivity() must be
	 * non-null, so the fragment has to be attached.
	 */
	public void updateResult() {
		final Intent data = new Intent();
		data.putExtra(PeopleSelectorActivity.RESULT_PEOPLE_SELECTED, new ArrayList<>(mUniquePeopleUidSet));

		getActivity().setResult(Activity.RESULT_OK, data);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Nulls the five injected button fields.
		ButterKnife.reset(this);
	}
}
