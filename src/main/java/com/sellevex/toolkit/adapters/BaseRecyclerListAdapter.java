package com.sellevex.toolkit.adapters;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, one row per item. The list given to setData is
 * kept (not copied), so add also grows the caller's list; a null list counts as empty.
 */
public abstract class BaseRecyclerListAdapter<VH extends BaseInternalRecyclerAdapter.BaseItemViewHolder, T> extends BaseInternalRecyclerAdapter<VH> {

    private List<T> mData;

    public BaseRecyclerListAdapter() {
        this(null);
    }

    public BaseRecyclerListAdapter(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
    }

    public abstract VH createHolderView(Context context, ViewGroup parent, int viewType);

    public abstract void bindViewHolder(VH holder, Context context, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolderView(parent.getContext(), parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        attachHolder(holder);
        bindViewHolder(holder, holder.getRootView().getContext(), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void add(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }
}
