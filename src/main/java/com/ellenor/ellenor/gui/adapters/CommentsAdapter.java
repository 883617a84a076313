/*
 * Lists Comment items in a recycler view: createHolderView makes a bare CommentCellView, and
 * bindViewHolder hands it the comment at the bound position.
 */
package com.ellenor.ellenor.gui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ellenor.ellenor.gui.views.layouts.CommentCellView;
import com.ellenor.ellenor.models.Comment;
import com.sellevex.toolkit.adapters.BaseInternalRecyclerAdapter;
import com.sellevex.toolkit.adapters.BaseRecyclerListAdapter;

public class CommentsAdapter extends BaseRecyclerListAdapter<CommentsAdapter.CommentViewHolder, Comment> {

	public static class CommentViewHolder extends BaseInternalRecyclerAdapter.BaseItemViewHolder {

		public CommentViewHolder(View rootView) {
			super(rootView);
		}
	}

	@Override
	public CommentViewHolder createHolderView(Context context, ViewGroup parent, int viewType) {
		return new CommentViewHolder(new CommentCellView(context));
	}

	@Override
	public void bindViewHolder(CommentViewHolder holder, Context context, int position) {
		CommentCellView root = (CommentCellView) holder.getRootView();

		// Layout params are set on every bind rather than at creation, giving each cell the
		// parent's width and its own content height.
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Comment comment = getItem(position);
		root.setComment(comment);
	}
}
