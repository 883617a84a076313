/*
 * Lets the user search for a postal address and returns the chosen one to the hosting activity.
 * onCreateOptionsMenu sets up a toolbar SearchView whose submitted query goes to
 * GeocoderUtils.revereGeocodingAddress. The result list is posted back on the UI thread into
 * AddressAdapter. Tapping a row puts that Address in the activity's result Intent under
 * RESULT_ADDRESS with RESULT_OK and finishes the activity. mAdapter is created in onViewCreated
 * and used later by both the query listener and the click listener.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.gui.views.layouts.AddressView;
import com.ellenor.ellenor.gui.views.widgets.DividerSuperRecyclerView;
import com.ellenor.ellenor.utils.GeocoderUtils;
import com.sellevex.toolkit.adapters.BaseInternalRecyclerAdapter;
import com.sellevex.toolkit.adapters.BaseRecyclerListAdapter;
import com.sellevex.toolkit.adapters.OnListItemClickListener;
import com.sellevex.toolkit.twig.Twig;

import java.lang.reflect.Field;
import java.util.List;

public class AddressFinderFragment extends BaseFragment {

    /**
     * Intent extra key under which the selected android.location.Address, a Parcelable, is
     * returned to the caller.
     */
    public static final String RESULT_ADDRESS = "result_address";

    @InjectView(R.id.fgb__fragment_address_finder_recycler_view)
    DividerSuperRecyclerView mRecyclerView;

    private AddressAdapter mAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which is where the search box is set up.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fgb__fragment_address_finder, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new AddressAdapter();

        mAdapter.setOnListItemClickListener(new OnListItemClickListener() {
            @Override
            public void onListItemClick(final View view, final int position) {
                // The result is set before finish(), so the launching activity receives RESULT_OK
                // and the tapped Address when this one closes.
                setResult(mAdapter.getItem(position));
                getActivity().finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        ((TextView) mRecyclerView.getEmptyView()).setText(R.string.fgb__no_result_placeholder);
        // The list is replaced with each search, so the RecyclerView is told its size can change
        // with its content.
        mRecyclerView.getRecyclerView().setHasFixedSize(false);
    }

    private void setResult(final Address address) {
        final Intent result = new Intent();
        result.putExtra(RESULT_ADDRESS, address);
        getActivity().setResult(Activity.RESULT_OK, result);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fgb__menu_address_finder, menu);

        // The search item is taken from the toolbar obtained through getMainToolbar(), not from
        // the menu parameter.
        final MenuItem searchMenu = getMainToolbar().getMenu().findItem(R.id.fgb__menu_address_finder_address_search_menu);
        searchMenu.collapseActionView();
        // Get the SearchView and set the searchable configuration
        final SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setQueryHint(getString(R.string.fgb__search_address_field_placeholder));
        // Opens the search field already expanded with a submit button, and keeps it from
        // collapsing back to an icon.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(true);
        searchView.setQueryRefinementEnabled(true);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String s) {
                // Queries of zero or one character clear the list instead of searching. For
                // example "a" passes null to setData, while "ab" shows progress and starts a
                // lookup.
                if (s.length() <= 1) {
                    mAdapter.setData(null);
                } else if (s.length() > 1) {
                    mRecyclerView.showProgress();
                    GeocoderUtils.revereGeocodingAddress(s, new GeocoderUtils.OnCoordinatesFoundListener() {
                        @Override
                        public void onAddressFound(@Nullable final List<Address> addressList) {

                            // The listener touches views, so its work is posted to the UI thread.
                            // When the fragment is no longer attached, getActivity() is null and
                            // the result is dropped.
                            if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Twig.e("AddressFinderFragment", "addressList : " +
                                            String.valueOf(addressList));
                                    mRecyclerView.showRecycler();
                                    mAdapter.setData(addressList);

                                }
                            });
                        }
                    });

                }
                // Returning true marks the query as handled, so the SearchView does not fire its
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String s) {
                // Typing does nothing until the query is submitted.
                return true;
            }
        });

        // Hide the search view's close button, reached through its private field
        try {
            // Any failure to read the field, such as it being absent, is caught below and leaves
            // the close button as it is.
            final Field mSearchCloseButtonField = SearchView.class.getDeclaredField("mCloseButton");
            mSearchCloseButtonField.setAccessible(true);
            final ImageView mSearchCloseButton = (ImageView) mSearchCloseButtonField.get(searchView);
            if (mSearchCloseButton != null) {
                mSearchCloseButton.setEnabled(false);
                // The button is disabled and drawn with a transparent image, so it stays in the
                // layout but cannot be seen or pressed.
                mSearchCloseButton.setImageDrawable(getResources().getDrawable(R.drawable.md_transparent));
            }
        } catch (Exception e) {
        }
    }

    public static class AddressAdapter extends BaseRecyclerListAdapter<AddressAdapter.AddressViewHolder, Address> {

        @Override
        public AddressViewHolder createHolderView(final Context context, final ViewGroup parent, final int position) {
            final AddressView addressView;
            addressView = new AddressView(context);
            addressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addressView.setBackgroundResource(R.drawable.fgb__selector_cell);

            return new AddressViewHolder(addressView);
        }

        @Override
        public void bindViewHolder(final AddressViewHolder addressViewHolder, final Context context, final int i) {
            // Logs each bound index, then fills the row with the Address at that position via
            // setAddressGoogle.
            Twig.e("AddressFinderFragment", "i : " + i);
            ((AddressView) addressViewHolder.getRootView()).setAddressGoogle(getItem(i));
        }

        public static class AddressViewHolder extends BaseInternalRecyclerAdapter.BaseItemViewHolder {
            public AddressViewHolder(final View itemView) {
                super(itemView);
            }
        }
    }
}
