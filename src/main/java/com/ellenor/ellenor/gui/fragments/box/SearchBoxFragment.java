/*
 * Lists boxes found near the user's location and filters them by title while a search query is
 * typed. onViewCreated sets up the adapter, shows progress and posts an EventLocation on the bus.
 * onLocationFetch turns an answer with coordinates into an EventFetchBoxesRadius request, and
 * onBoxFetch stores the returned list in mBoxList and shows it. Typing in the menu's SearchView
 * sets the adapter to the boxes in mBoxList whose title contains the query, ignoring case, or to
 * the whole list when the query is empty.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.app.SearchManager;
import android.content.Context;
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.AnswerLocation;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxRadius;
import com.ellenor.ellenor.bus.events.EventLocation;
import com.ellenor.ellenor.bus.events.net.EventFetchBoxesRadius;
import com.ellenor.ellenor.gui.activities.box.BoxDetailsActivity;
import com.ellenor.ellenor.gui.adapters.BoxAdapter;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.models.box.BoxUser;
import com.sellevex.toolkit.adapters.OnListItemClickListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchBoxFragment extends BaseFragment {

	@InjectView(R.id.fgb__fragment_search_box_recycler_view) protected SuperRecyclerView mSuperRecyclerView;
	/**
	 * Null until onCreateOptionsMenu runs; onBoxFetch checks for that.
	 */
	private SearchView searchView;
	private BoxAdapter mBoxAdapter;
	/**
	 * Full, unfiltered list from the last answer; it stays null until one arrives, so typing
	 * before then changes nothing.
	 */
	private List<BoxUser> mBoxList;


	public SearchBoxFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View view =  inflater.inflate(R.layout.fgb__fragment_search_box, container, false);

		return view ;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are injected here rather than in onCreateView, and before any of them is used
		// below.
		ButterKnife.inject(this, view);

		mBoxAdapter = new BoxAdapter();
		mBoxAdapter.setOnListItemClickListener(new OnListItemClickListener() {
			@Override
			public void onListItemClick(View view, int position) {
				// position indexes the adapter's current, possibly filtered, data, so the opened
				// box matches the tapped row.
				final BoxUser boxUser = mBoxAdapter.getItem(position);
				startActivity(BoxDetailsActivity.createIntent(getActivity(), boxUser));

			}
		});
		mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mSuperRecyclerView.setAdapter(mBoxAdapter);

		final TextView emptyView = (TextView) mSuperRecyclerView.getEmptyView();
		emptyView.setText(R.string.fgb__boxes_placeholder);

		// Progress stays visible until onBoxFetch calls showRecycler.
		mSuperRecyclerView.showProgress();

		// Starts the chain: a location answer leads to a radius fetch, which leads to the box
		// list.
		BusProvider.getBus().post(new EventLocation());
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fgb__menu_search, menu);

		final MenuItem searchItem = menu.findItem(R.id.fgb__menu_search_search_view);
		searchItem.collapseActionView();  // Collapse the search widget.
		final SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

		searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		// Shows the search field expanded instead of as an icon.
		searchView.setIconified(false);
		searchView.setQueryHint(getString(R.string.fgb__search_title));

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				// Submitting is consumed and does nothing more; filtering happens as the text
				// changes.
				return true;
			}

			@Override
			public boolean onQueryTextChange(String s) {

				if (mBoxList != null) {
					// An empty query restores the full list; any other query shows the matching
					// subset.
					if (s.length() == 0) {
						mBoxAdapter.setData(mBoxList);
					}

					else if (s.length() > 0) {
						final List<BoxUser> boxUsersFilter = getBoxSubset(mBoxList, s);
						mBoxAdapter.setData(boxUsersFilter);
					}
				}

				return true;
			}
		});
	}

	private List<BoxUser> getBoxSubset(final List<BoxUser> boxList, final String searcQuery) {

		final List<BoxUser> boxUsers;

		// A null list yields an empty result instead of failing.
		if (boxList == null) {
			boxUsers  = new ArrayList<>();
		}

		else {
			boxUsers = new ArrayList<>();

			for (final BoxUser boxUser : boxList) {
				// Both lowerCase and contains are null-safe; a box with a null title never
				// matches. For example, "gar" matches the title "Garden Box" once both are
				// lowercased.
				if (StringUtils.contains(StringUtils.lowerCase(boxUser.getTitle()), StringUtils.lowerCase(searcQuery))) {
					boxUsers.add(boxUser);
				}
			}
		}


		return boxUsers;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Adds nothing; every item goes to the superclass.
		return super.onOptionsItemSelected(item);
	}


	@Subscribe public void onLocationFetch(final AnswerLocation answerLocation) {

		// An answer without coordinates sends no box request, so the progress view remains.
		if (answerLocation.getCoordinates() != null) {
			BusProvider.getBus().post(new EventFetchBoxesRadius(answerLocation.getCoordinates(), 300000));
		}

	}

	@Subscribe public void onBoxFetch(final AnswerBoxRadius answerBoxRadius) {

		// When the view is gone the answer is dropped and mBoxList keeps its old value.
		if (mSuperRecyclerView != null) {
			// Replaces the progress indicator with the list.
			mSuperRecyclerView.showRecycler();
			mBoxList = answerBoxRadius.getBoxUserList();

	        // Reapplies the current query, so a list that arrives mid-search appears already
	        // filtered; a list that arrives before the search view is made shows whole.
	        mBoxAdapter.setData(searchView == null ? mBoxList : getBoxSubset(mBoxList, searchView.getQuery().toString()));

		}
	}


}
