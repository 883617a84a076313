/*
 * Shows the current account's activity list in a SuperRecyclerView, loaded in two hops over the
 * Otto event bus. Once the view exists, onViewCreated shows a progress state and posts
 * EventGetUser. onAccountFetch turns a returned account into an EventGetAccountActivity request,
 * and onAccountActivitiesFetch hands the returned activities to the private NotificationAdapter
 * and reveals the list. The two @Subscribe handlers fire only while the fragment is registered
 * with the bus, which this class does not do itself. Each row is a PictureActivityView built and
 * filled by the adapter.
 */
package com.ellenor.ellenor.gui.fragments;

import android.content.Context;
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
import com.ellenor.ellenor.bus.answers.net.AnswerGetAccountActivities;
import com.ellenor.ellenor.bus.answers.net.AnswerGetUser;
import com.ellenor.ellenor.bus.events.net.EventGetAccountActivity;
import com.ellenor.ellenor.bus.events.net.EventGetUser;
import com.ellenor.ellenor.gui.views.layouts.PictureActivityView;
import com.ellenor.ellenor.network.responses.responses.ListActivityResponse;
import com.sellevex.toolkit.adapters.BaseInternalRecyclerAdapter;
import com.sellevex.toolkit.adapters.BaseRecyclerListAdapter;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.otto.Subscribe;

public class NotificationsFragment extends BaseFragment {

    @InjectView(R.id.fgb__fragment_notifications_recycler_view)
    protected SuperRecyclerView mRecyclerView;

    private NotificationAdapter mAdapter;

    /**
     * The arguments are an empty Bundle, so getArguments() returns non-null for this fragment even
     * though it takes no parameters.
     */
    public static NotificationsFragment newInstance() {
        final Bundle args = new Bundle();
        final NotificationsFragment fragment = new NotificationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fgb__fragment_notifications, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before EventGetUser is posted, because the chain of answers ends
        // in onAccountActivitiesFetch calling mAdapter.setData.
        mAdapter = new NotificationAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.showProgress();
        ((TextView) mRecyclerView.getEmptyView()).setText(getString(R.string.fgb__activity_placeholder));
        BusProvider.getBus().post(new EventGetUser());
    }

    @Subscribe
    public void onAccountFetch(final AnswerGetUser answer) {
        // Without an account there is nothing to fetch, so the progress state is ended here
        // instead of waiting for an activities answer.
        if (answer.getAccount() != null) {
            BusProvider.getBus().post(new EventGetAccountActivity(answer.getAccount()));
        } else mRecyclerView.showRecycler();
    }

    @Subscribe
    public void onAccountActivitiesFetch(final AnswerGetAccountActivities answer) {
        mAdapter.setData(answer.getAccountActivities());
        mRecyclerView.showRecycler();
    }

    @Override
    public void onDestroyView() {
        // Clears mRecyclerView through the injector's reset, so the fragment keeps no reference to
        // the destroyed view hierarchy.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    private static class NotificationAdapter extends BaseRecyclerListAdapter<NotificationAdapter.ItemViewHolder, ListActivityResponse.AccountActivity> {

        @Override
        public void bindViewHolder(final ItemViewHolder itemViewHolder, final Context context, final int position) {
            final ListActivityResponse.AccountActivity data = getItem(position);
            // The cast holds because createHolderView always wraps a PictureActivityView. Rows are
            // switched to multi-line text before the activity data is applied.
            final PictureActivityView rootView = (PictureActivityView) itemViewHolder.getRootView();
            rootView.setAllSingleLine(false);
            rootView.setAccountActivity(data);
        }

        @Override
        public ItemViewHolder createHolderView(final Context context, final ViewGroup viewGroup, final int i) {
            final PictureActivityView userInfoView = new PictureActivityView(context);
            return new ItemViewHolder(userInfoView);
        }

        public static class ItemViewHolder extends BaseInternalRecyclerAdapter.BaseItemViewHolder {

            public ItemViewHolder(final View itemView) {
                super(itemView);
            }
        }
    }
}
