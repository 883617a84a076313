/*
 * Shows the email addresses passed in as the fragment argument and lets the user add more through
 * an options-menu dialog. onViewCreated hands the argument list mEmails to an EmailAdapter. An
 * address already in mEmails is rejected with a warning toast. Any other address is added to the
 * adapter, and the adapter's full contents are then written as the hosting activity's result under
 * PeopleEmailListActivity.RESULT_EMAILS. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.activities.box.PeopleEmailListActivity;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.gui.views.widgets.DividerSuperRecyclerView;
import com.ellenor.ellenor.utils.CroutonToast;
import com.ellenor.ellenor.utils.EmailDialog;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.sellevex.toolkit.adapters.BaseInternalRecyclerAdapter;
import com.sellevex.toolkit.adapters.BaseRecyclerListAdapter;

import java.util.ArrayList;

public class PeopleEmailsListFragment extends BaseFragment {

	@InjectView(R.id.fgb__fragment_email_list_recycler_view)
	protected DividerSuperRecyclerView mDividerSuperRecyclerView;


	/**
	 * Assigned by PeopleEmailsListFragmentBuilder.injectArguments from the "emails" argument, and
	 * must be set before onViewCreated gives it to the adapter.
	 */
	@Arg
	ArrayList<String> mEmails;
	private EmailAdapter mEmailsAdapter;


	public PeopleEmailsListFragment() {
		super();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without this, onCreateOptionsMenu is not called and the add action never appears.
		setHasOptionsMenu(true);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View view =  inflater.inflate(R.layout.fgb__fragment_email_list, container, false);
		// Binds mDividerSuperRecyclerView, which onViewCreated uses right after this returns.
		ButterKnife.inject(this, view);

		return view ;
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mEmailsAdapter = new EmailAdapter();
		mEmailsAdapter.setData(mEmails);
		mDividerSuperRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mDividerSuperRecyclerView.setAdapter(mEmailsAdapter);

		// The cast requires the recycler view's empty view to be a TextView; it carries the
		// message shown when there are no items.
		final TextView emptyView = (TextView) mDividerSuperRecyclerView.getEmptyView();
		emptyView.setText(R.string.fgb__custom_invitation_form_message);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Nulls the injected field so the destroyed view hierarchy is not held until the next
		// onCreateView.
		ButterKnife.reset(this);
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fgb__menu_people_list_emails, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the add action is handled here; every item still goes on to the superclass, whose
		// result is returned.
		switch (item.getItemId()) {
			case R.id.fgb__menu_people_list_emails_add:
				showAddEmailDialog();
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	private void showAddEmailDialog() {

		EmailDialog.showEmailDialog(getActivity(), new MaterialDialog.ButtonCallback() {
			@Override
			public void onPositive(MaterialDialog dialog) {
				super.onPositive(dialog);
				// The dialog's custom view must contain this EditText; the address is taken
				// exactly as typed.
				final EditText editText = (EditText) dialog.getCustomView().findViewById(R.id.fgb__dialog_emails_edit_text);
				final String email = editText.getText().toString();

				if (mEmails.contains(email)) {
					CroutonToast.show(getActivity(), R.string.fgb__box_creation_invitees_duplicate_alert_message, CroutonToast.Style.WARNING);
				}

				else {
					mEmailsAdapter.add(email);
					// The result is rewritten after each addition, so whenever the activity
					// finishes, it reports the whole list so far.
					updateActivityResult();
				}

			}

		});

	}


	private void updateActivityResult() {
		final Intent data = new Intent();
		// Wrapped in a new ArrayList because the extra requires that type; it holds every address
		// in the adapter, including the original ones.
		data.putStringArrayListExtra(PeopleEmailListActivity.RESULT_EMAILS, new ArrayList<>(mEmailsAdapter.getData()));
		getActivity().setResult(Activity.RESULT_OK, data);
	}


	/**
	 * Adapter over plain strings that renders each address in one inflated fgb__item_text_view
	 * row.
	 */
	public static class EmailAdapter extends BaseRecyclerListAdapter<EmailAdapter.EmailViewHolder, String> {

		public static class EmailViewHolder extends BaseInternalRecyclerAdapter.BaseItemViewHolder {
			public EmailViewHolder(View itemView) {
				super(itemView);
			}
		}


		@Override
		public EmailViewHolder createHolderView(Context context, ViewGroup viewGroup, int viewType) {
			return new EmailViewHolder(LayoutInflater.from(context).inflate(R.layout.fgb__item_text_view, viewGroup, false));
		}


		@Override
		public void bindViewHolder(EmailViewHolder emailViewHolder, Context context, int position) {
			final String email = getItem(position);
			// The root of fgb__item_text_view must be a TextView, or this cast fails.
			final TextView view = (TextView) emailViewHolder.getRootView();
			view.setText(email);
		}
	}

}
