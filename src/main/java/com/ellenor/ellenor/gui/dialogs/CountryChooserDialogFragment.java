/*
 * Shows a list of countries ordered by the TreeSet's ordering and reports a tapped country to the
 * host activity through OnCountrySelected. The fragment works in two modes chosen by an argument.
 * As a modal dialog, the list is the custom view of a MaterialDialog. Otherwise it is inflated
 * directly as the fragment's view. onCreate builds the adapter and its data once, and every call
 * to generateView attaches that shared adapter to a new recycler view.
 */
package com.ellenor.ellenor.gui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.models.Country;
import com.ellenor.ellenor.managers.CountryManager;
import com.ellenor.ellenor.utils.StringUtils;
import com.sellevex.toolkit.adapters.BaseInternalRecyclerAdapter;
import com.sellevex.toolkit.adapters.BaseRecyclerListAdapter;
import com.sellevex.toolkit.adapters.OnListItemClickListener;
import com.sellevex.toolkit.twig.Twig;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Display a dialog to choose it's country.
 */
public class CountryChooserDialogFragment extends BaseDialogFragment {

    /**
     * Keys for the Bundle built in newInstance and read back in onCreate.
     */
    private static final String ARG_SELECTED_COUNTRY_CODE = "arg_selected_country_code";
    private static final String ARG_IS_MODAL = "arg_is_modal";

    protected SuperRecyclerView mCountryRecycleView;

    /**
     * Host activity callback. It is null after detach, or when the activity does not implement
     * OnCountrySelected.
     */
    private OnCountrySelected mSearchCallback;

    private LinearLayoutManager mLayoutManager;

    private CountryAdapter mCountryAdapter;
    private boolean mIsModal;
    private String mSelectedCountryCode;

    //
    // Instantiation
    //

    /**
     * Instantiate the Country chooser dialog.
     *
     * @param selectedCountryCode Code of the country which is selected by default.
     * @param isModal             Is the dialog is modal
     * @return The new fragment.
     */
    public static CountryChooserDialogFragment newInstance(String selectedCountryCode, boolean isModal) {
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_COUNTRY_CODE, selectedCountryCode);
        args.putBoolean(ARG_IS_MODAL, isModal);
        CountryChooserDialogFragment f = new CountryChooserDialogFragment();
        f.setArguments(args);
        return f;
    }

    //
    // Life cycle
    //

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the cast fails, the error is logged and the callback stays null.
            mSearchCallback = (OnCountrySelected) activity;
        } catch (ClassCastException e) {
            Twig.e("CountryChooserDialogFragment", "The activity must implement SearchCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is expected to be set, as it is by newInstance.
        mSelectedCountryCode = getArguments().getString(ARG_SELECTED_COUNTRY_CODE);
        mIsModal = getArguments().getBoolean(ARG_IS_MODAL);
        // Create the tree set to order countries
        final TreeSet<Country> countries = new TreeSet<>(CountryManager.getInstance().getCountryList());
        // Adapter
        mCountryAdapter = new CountryAdapter();
        // The TreeSet above sorts countries by their natural ordering and drops any that compare
        // equal. It is copied into a list because the adapter looks items up by position.
        mCountryAdapter.setData(new ArrayList<>(countries));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Modal instances leave view creation to the parent class, so the list comes from the
        // dialog built in onCreateDialog. Non-modal instances inflate the list straight into the
        // container.
        if (mIsModal)
            return super.onCreateView(inflater, container, savedInstanceState);
        else
            return generateView(container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSearchCallback = null;
    }

    //
    // Dialog
    //

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Passes a null container because the dialog hosts the view. The view is wrapped in a
        // scroll view (customView flag true).
        return new MaterialDialog.Builder(getActivity())
                .title(R.string.fgb__country_code_picker_title)
                .customView(generateView(null), true)
                .theme(Theme.LIGHT)
                .positiveText(android.R.string.ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog materialDialog) {
                        getDialog().dismiss();
                    }
                })
                .build();

    }

    /**
     * Generate the view of the dialog.
     *
     * @param container The container view.
     * @return The view.
     */
    private View generateView(ViewGroup container) {
        final View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.fgb__fragment_countries, container, false);

        mCountryRecycleView = ButterKnife.findById(view, R.id.fgb__fragment_countries_recycle_view);

        mLayoutManager = new LinearLayoutManager(getActivity());

        // The listener is set on the shared adapter, so each generateView call points it at the
        // current instance.
        mCountryAdapter.setOnListItemClickListener(new OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                // The position indexes the sorted list, so it maps straight to the tapped country.
                Country country = mCountryAdapter.getData().get(position);
                mSearchCallback.onCountrySelected(country);
            }
        });

        mCountryRecycleView.setLayoutManager(mLayoutManager);
        // Item size does not depend on content, which allows the fixed-size optimisation.
        mCountryRecycleView.getRecyclerView().setHasFixedSize(true);
        mCountryRecycleView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        mCountryRecycleView.setAdapter(mCountryAdapter);

        return view;
    }

    //
    // Country Adapter
    //

    public static class CountryHolder extends BaseInternalRecyclerAdapter.BaseItemViewHolder
            implements View.OnClickListener {

        public ImageView flagImageView;
        public TextView countryNameTextView;
        public TextView prefixTextView;

        public CountryHolder(View view) {
            super(view);
            flagImageView = ButterKnife.findById(view, R.id.fgb__item_country_flag_image_view);
            countryNameTextView = ButterKnife.findById(view, R.id.fgb__item_country_country_name_text_view);
            prefixTextView = ButterKnife.findById(view, R.id.fgb__item_country_prefix_text_view);
        }
    }

    /**
     * Binds each Country to a row showing its name, flag and dialing prefix.
     */
    public static class CountryAdapter extends BaseRecyclerListAdapter<CountryHolder, Country> {

        @Override
        public void bindViewHolder(CountryHolder holder, Context context, int position) {

            Country country = getData().get(position);

            // the country view
            holder.countryNameTextView.setText(StringUtils.getCountryName(country.getCountryCode()));
            holder.flagImageView.setImageResource(country.getFlagResId());
            holder.prefixTextView.setText(country.getPrefix());
        }

        @Override
        public CountryHolder createHolderView(Context context, ViewGroup parent, int viewType) {
            return new CountryHolder(LayoutInflater.from(context).inflate(R.layout.fgb__item_country, parent, false));
        }
    }

    //
    // Callbacks
    //

    public interface OnCountrySelected {
        /**
         * Implemented by the host activity to receive the tapped country.
         */
        public void onCountrySelected(Country country);
    }
}
