/*
 * Lists the device's phone contacts alongside the server's friend state for their emails, and can
 * let the user pick people. onViewCreated sets up the adapter and loads contacts asynchronously.
 * It then converts them into rows kept in mPhoneContacts and posts their emails in an
 * EventFriendsState. onFriendsStateAnswer merges those rows with the answer's user map, sorts them
 * and hands them to the adapter. When selection is on, each item click writes the adapter's
 * selected uids into the host activity's result.
 */
package com.ellenor.ellenor.gui.fragments.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerFriendsState;
import com.ellenor.ellenor.bus.events.net.EventFriendsState;
import com.ellenor.ellenor.gui.adapters.UserStateAdapter;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.models.account.AccountPublicInfo;
import com.ellenor.ellenor.network.responses.responses.FriendsStateResponse;
import com.ellenor.ellenor.utils.ContactUtils;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.sellevex.toolkit.adapters.OnListItemClickListener;
import com.sellevex.toolkit.callbacks.CompletionResult;
import com.sellevex.toolkit.twig.Twig;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchFriendsContactsFragment extends BaseFragment {

	@InjectView(R.id.fgb__fragment_search_friends_contacts_recycler_view)
	protected SuperRecyclerView mSuperRecyclerView;

	private UserStateAdapter mFriendAdapter;

	/**
	 * Filled from the "isSelectionnable" argument by
	 * SearchFriendsContactsFragmentBuilder.injectArguments. It turns on selection in the adapter
	 * and result updates on click.
	 */
	@Arg
	boolean mIsSelectionnable;

	/**
	 * Optional uids to pre-check. It stays null when the argument is absent, which the answer
	 * handler tests before use.
	 */
	@Arg(required = false)
	@Nullable
	ArrayList<String> mSelectedUidList;

	/**
	 * Rows built from the address book. This stays null until the contact load completes, so an
	 * answer arriving earlier merges no contacts.
	 */
	private List<FriendsStateResponse.FriendState> mPhoneContacts;

	public static SearchFriendsContactsFragment newInstance() {
		Bundle args = new Bundle();

		SearchFriendsContactsFragment fragment = new SearchFriendsContactsFragment();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fgb__fragment_search_friends_contacts, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mFriendAdapter = new UserStateAdapter(new OnListItemClickListener() {
			@Override
			public void onListItemClick(View view, int position) {

				if (mIsSelectionnable)
					updateActivityResult();
			}
		}, mIsSelectionnable);

		mFriendAdapter.setInvite(true);
		mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mSuperRecyclerView.setAdapter(mFriendAdapter);
		mSuperRecyclerView.showRecycler();
		// The progress indicator shows while contacts load; onFriendsStateAnswer calls
		// showRecycler again to reveal the filled list.
		mSuperRecyclerView.showProgress();
		ContactUtils.getPhoneContactsAsync(getActivity(), new CompletionResult<List<ContactUtils.Contact>>() {

			@Override
			public void onComplete(List<ContactUtils.Contact> contacts) {

				// Each contact's email goes into the lookup list in contact order, with no
				// filtering of empty or repeated addresses.
				List<String> emails = new ArrayList<>();
				for (ContactUtils.Contact contact : contacts) {
					emails.add(contact.getEmail());
					Twig.e("SearchFriendsContactsFragment", "contact : " + contact);
				}
				// Stored before the event is posted so the answer handler can merge these rows.
				mPhoneContacts=convertContact(contacts);
				BusProvider.getBus().post(new EventFriendsState(emails, null));
			}
		});


	}

	/**
	 * Rebuilds the result from the adapter's current selection on every click, so the last click
	 * decides what the activity returns under "result_people_selected".
	 */
	private void updateActivityResult() {

		Intent result = new Intent();
		ArrayList<String> uids = new ArrayList<>(mFriendAdapter.getSelectedUidList());
		result.putStringArrayListExtra("result_people_selected", uids);
		getActivity().setResult(Activity.RESULT_OK, result);

	}


	@Subscribe
	public void onFriendsStateAnswer(AnswerFriendsState answerFriendsState) {

		// The list starts from the phone-contact rows themselves, not copies, so flags set on them
		// here persist in mPhoneContacts.
		List<FriendsStateResponse.FriendState> friendList= new ArrayList<>();
		if(mPhoneContacts != null){
			for(FriendsStateResponse.FriendState contact : mPhoneContacts){
				friendList.add(contact);
			}
		}

		if(answerFriendsState.getUserMap() != null){
			for(String email : answerFriendsState.getUserMap().keySet()){
				 FriendsStateResponse.FriendState friendState = answerFriendsState.getUserMap().get(email);
				 // An entry with an account gets its own row. An entry without one only marks the
				 // phone row with the same email as invited. For example, a map key "a@x" that is
				 // invited and has no account flips the invited flag on the contact row whose
				 // email is "a@x".
				 if(friendState.getAccount() != null){
					 friendList.add(friendState);
				 } else{
					 if(friendState.isInvited()){
						 for(FriendsStateResponse.FriendState contact : friendList){
							if(contact.getAccount().getEmail().equals(email)){
								contact.setInvited(true);
								break;
							}
						 }
					 }
					 friendState.setInvited(friendState.isInvited());
				 }
				// Pre-checking applies only to map entries with an account whose uid is in
				// mSelectedUidList; rows from convertContact are never checked here.
				if(mSelectedUidList != null && friendState.getAccount() != null && mSelectedUidList.contains(friendState.getAccount().getUid())){
					friendState.setChecked(true);
				}
			}
		}
		// Contact rows and server rows are ordered together by FriendState's natural ordering.
		Collections.sort(friendList);

		mFriendAdapter.setData(friendList);
		mSuperRecyclerView.showRecycler();
	}

	/**
	 * Wraps each contact in a FriendState with a new account holding picture, names and email,
	 * marked as not invited and not following. No uid is set, and the output keeps the input
	 * order.
	 */
	private List<FriendsStateResponse.FriendState> convertContact(List<ContactUtils.Contact> contacts){
		  List<FriendsStateResponse.FriendState> friendStateList = new ArrayList<>();
		 for(ContactUtils.Contact contact : contacts){
			 FriendsStateResponse.FriendState friendState= new FriendsStateResponse.FriendState();
			 AccountPublicInfo account = new AccountPublicInfo();
			 account.setAvatarPicUrl(contact.getPictureUri());
			 account.setFirstName(contact.getFirstName());
			 account.setLastName(contact.getLastName());
			 account.setEmail(contact.getEmail());
			 friendState.setAccount(account);
			 friendState.setInvited(false);
			 friendState.setFollowing(false);
			 friendStateList.add(friendState);
		 }
		return friendStateList;
	}

	@Override
	public void onDestroyView() {
		// Drops the recycler-view reference once the view is destroyed.
		ButterKnife.reset(this);
		super.onDestroyView();
	}

}
