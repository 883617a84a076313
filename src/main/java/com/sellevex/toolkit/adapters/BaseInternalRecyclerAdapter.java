package com.sellevex.toolkit.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the toolkit's RecyclerView adapters: holds the item click listener and the view holder
 * types. Rows whose holder is a BaseItemViewHolder report their clicks to the listener with the
 * index of their item in the data.
 */
public abstract class BaseInternalRecyclerAdapter<VH extends BaseInternalRecyclerAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private OnListItemClickListener mOnListItemClickListener;

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        mOnListItemClickListener = onListItemClickListener;
    }

    public OnListItemClickListener getOnListItemClickListener() {
        return mOnListItemClickListener;
    }

    /**
     * Maps an adapter position to the index of the item in the data.
     */
    protected int getItemIndex(int adapterPosition) {
        return adapterPosition;
    }

    /**
     * Links a bound holder to this adapter so its clicks reach the listener.
     */
    protected void attachHolder(BaseViewHolder holder) {
        if (holder instanceof BaseItemViewHolder) {
            ((BaseItemViewHolder) holder).mAdapter = this;
        }
    }

    /**
     * A holder whose root view is its item view.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View rootView) {
            super(rootView);
        }

        public View getRootView() {
            return itemView;
        }
    }

    /**
     * A clickable row: a click on the root view calls the adapter's listener.
     */
    public static class BaseItemViewHolder extends BaseViewHolder implements View.OnClickListener {

        private BaseInternalRecyclerAdapter<?> mAdapter;

        public BaseItemViewHolder(View rootView) {
            super(rootView);
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (mAdapter != null && mAdapter.mOnListItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mAdapter.mOnListItemClickListener.onListItemClick(view, mAdapter.getItemIndex(position));
            }
        }
    }
}
