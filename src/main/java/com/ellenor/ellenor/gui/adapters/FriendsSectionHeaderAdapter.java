/*
 * Supplies sticky header views over a list of FriendState items, each header being a TextView
 * inflated from the list-header layout. mIsInvite, fixed at construction, picks the header text.
 * The sticky-header path (onCreateViewHolder) and the recycler path (createHolderView) inflate the
 * same layout, and bindViewHolder fills in the text for a position.
 */
package com.ellenor.ellenor.gui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.network.responses.responses.FriendsStateResponse;
import com.sellevex.toolkit.adapters.BaseInternalRecyclerAdapter;
import com.sellevex.toolkit.adapters.BaseRecyclerListAdapter;

import java.util.List;

public class FriendsSectionHeaderAdapter extends BaseRecyclerListAdapter<FriendsSectionHeaderAdapter.HeaderViewHolder, FriendsStateResponse.FriendState> implements StickyHeadersAdapter<FriendsSectionHeaderAdapter.HeaderViewHolder> {

	public static class HeaderViewHolder extends BaseInternalRecyclerAdapter.BaseItemViewHolder {

		/**
		 * The text view is the root view itself, cast once here so that binding can set its text
		 * directly.
		 */
		TextView textView;

		public HeaderViewHolder(View rootView) {
			super(rootView);
			textView = (TextView) rootView;
		}
	}

	private boolean mIsInvite;

	public FriendsSectionHeaderAdapter(boolean isInvite) {
		mIsInvite = isInvite;
	}

	public FriendsSectionHeaderAdapter(List<FriendsStateResponse.FriendState> dataList, boolean isInvite) {
		super(dataList);
		mIsInvite = isInvite;
	}

	@Override
	public void bindViewHolder(HeaderViewHolder holder, Context context, int position) {
		FriendsStateResponse.FriendState friendsState = getItem(position);

        // The text depends only on mIsInvite: in each mode both branches of the inner check set
        // the same string, the invitable-section one in invite mode and the followable-section one
        // otherwise.
        if (mIsInvite) {
            if (friendsState.isInvited()) {
                holder.textView.setText(context.getString(R.string.fgb__k_invitable_section));
            } else {
                holder.textView.setText(context.getString(R.string.fgb__k_invitable_section));
            }

        } else {
            if (friendsState.isFollowing()) {
                holder.textView.setText(context.getString(R.string.fgb__k_followable_section));
            } else {
                holder.textView.setText(context.getString(R.string.fgb__k_followable_section));
            }

        }
	}

	@Override
	public HeaderViewHolder onCreateViewHolder(ViewGroup parent) {
		// Inflated with attachToRoot false, so the parent's layout params apply while the list
		// decides when to add the view.
		return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fgb__item_list_header, parent, false));
	}

	@Override
	public HeaderViewHolder createHolderView(Context context, ViewGroup parent, int viewType) {
		return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fgb__item_list_header, parent, false));
	}

	@Override
	public long getHeaderId(int i) {
		// Every position reports header id 0, so all rows are grouped under one header.
		return 0;
	}
}
