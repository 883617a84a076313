/*
 * Lists FriendState items as AccountFollowButtonView cells, each with a checkbox whose state is
 * stored on its item. A checkbox change writes the flag back to the item and notifies the listener
 * given at construction, and getSelectedUidList reads the checked items back as account uids. In
 * non-selectable mode the same listener also receives ordinary row clicks. mIsInvite and
 * mIsSelectionnable reach the cells only on bind, so setInvite shows only on cells bound after the
 * call.
 */
package com.ellenor.ellenor.gui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.ellenor.ellenor.gui.views.layouts.AccountFollowButtonView;
import com.ellenor.ellenor.network.responses.responses.FriendsStateResponse;
import com.sellevex.toolkit.adapters.BaseInternalRecyclerAdapter;
import com.sellevex.toolkit.adapters.BaseRecyclerListAdapter;
import com.sellevex.toolkit.adapters.OnListItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UserStateAdapter extends BaseRecyclerListAdapter<UserStateAdapter.FriendViewHolder, FriendsStateResponse.FriendState> {

    private boolean mIsInvite;
    private boolean mIsSelectionnable;
    private OnListItemClickListener mOnUserClickListener;

    public static class FriendViewHolder extends BaseInternalRecyclerAdapter.BaseItemViewHolder {

        public FriendViewHolder(View rootView) {
            super(rootView);
        }
    }

    private UserStateAdapter() {

    }

    private UserStateAdapter(boolean isInvite, boolean isSelectionnable) {
        mIsInvite = isInvite;
        mIsSelectionnable = isSelectionnable;
    }

    public UserStateAdapter(OnListItemClickListener listener, boolean isSelectionnable) {
        // Stable ids come from getItemId, which hashes each FriendState.
        setHasStableIds(true);
        mOnUserClickListener = listener;
        // Row taps go to the listener only when the list isn't selectable; checkbox changes reach
        // it in both modes through mOnUserClickListener.
        if (!isSelectionnable) {
            setOnListItemClickListener(listener);
        }
        mIsSelectionnable = isSelectionnable;
    }

    public void setInvite(boolean isInvite) {
        mIsInvite = isInvite;
    }

    public List<String> getSelectedUidList() {
        // Uids are collected in list order from items whose checked flag is set; with none checked
        // the result is an empty list.
        List<String> uidList = new ArrayList<String>();
        for (FriendsStateResponse.FriendState state : getData()) {
            if (state.isChecked()) {
                uidList.add(state.getAccount().getUid());
            }
        }
        return uidList;
    }

    @Override
    public void bindViewHolder(FriendViewHolder holder, Context context, final int position) {
        FriendsStateResponse.FriendState friendsState = getItem(position);
        final AccountFollowButtonView rootView = (AccountFollowButtonView) holder.getRootView();
        // Restores the checkbox from the item's stored flag, with the previous binding's listener
        // removed first. The listener set below writes changes back to the item.
        rootView.getCheckBox().setOnCheckedChangeListener(null);
        rootView.getCheckBox().setChecked(friendsState.isChecked());


        // The mode flags are passed on every bind, so a cell reused from another item picks up the
        // current setInvite value.
        rootView.setAccount(friendsState, mIsInvite, mIsSelectionnable);
        rootView.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is captured at bind time, and the item there has its flag updated
                // before the listener is told, so a listener calling getSelectedUidList already
                // sees the change.
                getItem(position).setChecked(isChecked);
                mOnUserClickListener.onListItemClick(rootView, position);
            }
        });
    }

    @Override
    public void onViewRecycled(FriendViewHolder holder) {
        // Clears the listener and the account once the view is recycled, so later changes to it
        // don't reach the old item. A view only detached comes back bound as it was.
        super.onViewRecycled(holder);
        ((AccountFollowButtonView) holder.getRootView()).getCheckBox().setOnCheckedChangeListener(null);
        ((AccountFollowButtonView) holder.getRootView()).setAccount(null, false, false);
    }

    @Override
    public FriendViewHolder createHolderView(Context context, ViewGroup parent, int viewType) {
        AccountFollowButtonView rootView = new AccountFollowButtonView(context);
        // Each cell takes the parent's width and its own height.
        rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new FriendViewHolder(rootView);
    }

    @Override
    public long getItemId(int position) {
        FriendsStateResponse.FriendState friendsState = getItem(position);
        // The int hash widens to long, and the ids stay stable only while FriendState.hashCode
        // gives the same value for the same item.
        return friendsState.hashCode();
    }

}
