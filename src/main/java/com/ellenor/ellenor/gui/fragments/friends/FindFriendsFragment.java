/*
 * Shows the find-friends screen, where three buttons each open their own search activity:
 * SearchFriendsActivity, SearchFriendsContactsActivity or SearchFriendsFacebookActivity. A menu
 * item opens an email dialog. Confirming it stores the address, shows a loader and posts an
 * EventInviteFriend on the bus. The AnswerInviteFriend subscriber completes that loader and, on
 * success, shows a confirmation naming the stored address. Views and click handlers are bound in
 * onCreateView and released in onDestroyView.
 */
package com.ellenor.ellenor.gui.fragments.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerInviteFriend;
import com.ellenor.ellenor.bus.events.net.EventInviteFriend;
import com.ellenor.ellenor.gui.activities.friends.SearchFriendsActivity;
import com.ellenor.ellenor.gui.activities.friends.SearchFriendsContactsActivity;
import com.ellenor.ellenor.gui.activities.friends.SearchFriendsFacebookActivity;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.gui.views.widgets.ButtonPickerView;
import com.ellenor.ellenor.utils.EmailDialog;
import com.sellevex.toolkit.ui.LoaderView;
import com.squareup.otto.Subscribe;

public class FindFriendsFragment extends BaseFragment {

	@InjectView(R.id.fgb__fragment_find_friends_search_button)
	protected ButtonPickerView mSearchButton;

	@InjectView(R.id.fgb__fragment_find_friends_contact_button)
	protected ButtonPickerView mContactButton;

	@InjectView(R.id.fgb__fragment_find_friends_facebook_button)
	protected ButtonPickerView mFacebookButton;

	/**
	 * The address typed in the invite dialog is kept in a field so the answer handler can put it
	 * in the success message after the asynchronous round trip.
	 */
	private String mInvitationEmail;
	/**
	 * A new loader is created for each confirmed invite, replacing the previous one, and
	 * onFriendInvited completes it.
	 */
	private LoaderView mInviteLoader;

	/**
	 * The arguments bundle is empty but set anyway, so later getArguments calls see a bundle
	 * rather than null.
	 */
	public static FindFriendsFragment newInstance() {
		Bundle args = new Bundle();

		FindFriendsFragment fragment = new FindFriendsFragment();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without this, onCreateOptionsMenu is never called and the invite menu item never
		// appears.
		setHasOptionsMenu(true);

	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.fgb__menu_find_friends, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.fgb__menu_find_friends_invite_friends:
				showAddDialog();
				break;
		}
		// The invite case still falls through to the superclass, so the superclass return value
		// decides whether the selection counts as handled.
		return super.onOptionsItemSelected(item);
	}

	private void showAddDialog() {
		EmailDialog.showEmailDialog(getActivity(), new MaterialDialog.ButtonCallback() {
			@Override
			public void onPositive(MaterialDialog dialog) {
				super.onPositive(dialog);
				// The dialog's custom view must contain the edit text with this id. Its text is
				// read as typed and posted without any checks.
				View view = dialog.getCustomView();
				TextView editText = (TextView) view.findViewById(R.id.fgb__dialog_emails_edit_text);
				mInvitationEmail = editText.getText().toString();
				mInviteLoader =new LoaderView.Builder(getActivity())
						.success(R.string.fgb__success)
						.error(R.string.fgb__custom_invitation_error_title)
						.build();
				mInviteLoader.show();
				// The invitation goes out as a bus event, and its outcome comes back through
				// onFriendInvited as an AnswerInviteFriend.
				BusProvider.getBus().post(new EventInviteFriend(mInvitationEmail));

			}
		});

	}


	/**
	 * Otto calls this for each posted AnswerInviteFriend. The loader's completion animation runs
	 * first, and the success dialog appears only if its callback reports success.
	 */
	@Subscribe
	public void onFriendInvited(AnswerInviteFriend answerInviteFriend) {

		mInviteLoader.onComplete(answerInviteFriend.isSuccess(), new LoaderView.OnAnimationEnd() {
			@Override
			public void onAnimationEnd(boolean success) {
				if (success)
					showSuccessInviteDialog(mInvitationEmail);
			}
		});
	}

	private void showSuccessInviteDialog(String email) {

		new MaterialDialog.Builder(getActivity())
				.title(R.string.fgb__custom_invitation_success_title)
				.content(getString(R.string.fgb__custom_invitation_success_message_format, email))
				.positiveText(android.R.string.ok)
				.build()
				.show();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fgb__fragment_find_friends, container, false);
		// Runs the generated injector, which fills the button fields and wires the click methods;
		// it must follow inflation.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@OnClick(R.id.fgb__fragment_find_friends_search_button)
	public void onSearchClick(View view) {
		startActivity(SearchFriendsActivity.createIntent(getActivity(), null, false));
	}

	@OnClick(R.id.fgb__fragment_find_friends_contact_button)
	public void onContactClick(View view) {
		startActivity(SearchFriendsContactsActivity.createIntent(getActivity(), null, false));
	}

	@OnClick(R.id.fgb__fragment_find_friends_facebook_button)
	public void onFacebookClick(View view) {
		startActivity(SearchFriendsFacebookActivity.createIntent(getActivity(), null, false));
	}

	@Override
	public void onDestroyView() {
		// Clears the bound button fields before the view hierarchy goes away.
		ButterKnife.reset(this);
		super.onDestroyView();
	}

}
