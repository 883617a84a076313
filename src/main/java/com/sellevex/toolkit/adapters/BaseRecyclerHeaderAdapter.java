/*
 * Lays out a RecyclerView as an optional header row, one row per item and an optional footer row.
 * Each row goes to the subclass's matching create and bind callbacks. Adapter positions are turned
 * into item indexes by subtracting the header row, if there is one. The header and footer values
 * live in this adapter and are passed to their bind calls. Item rows receive only their index and
 * read the item through getItem. Each setter refreshes the whole list.
 */
package com.sellevex.toolkit.adapters;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter with an optional header row (data H), one row per item (data T) and an
 * optional footer row (data F). Positions given to the item methods are indexes in the item list.
 */
public abstract class BaseRecyclerHeaderAdapter<HVH extends BaseInternalRecyclerAdapter.BaseViewHolder,
        IVH extends BaseInternalRecyclerAdapter.BaseItemViewHolder,
        FVH extends BaseInternalRecyclerAdapter.BaseViewHolder, H, T, F>
        extends BaseInternalRecyclerAdapter<BaseInternalRecyclerAdapter.BaseViewHolder> {

    // Item types from getBasicItemType must stay apart from these two.
    public static final int TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * Both values sit at the very bottom of the int range. A getBasicItemType result equal to
     * either one would be created and bound as a header or footer.
     */
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * Never null, because setData swaps a null list for an empty one.
     */
    private List<T> mData = new ArrayList<>();
    /**
     * Passed as is to onBindHeaderView and may be null; whether the header row exists depends only
     * on useHeader.
     */
    private H mHeader;
    private F mFooter;

    public abstract HVH onCreateHeaderViewHolder(Context context, ViewGroup parent, int viewType);

    public abstract IVH onCreateBasicItemViewHolder(Context context, ViewGroup parent, int viewType);

    public abstract FVH onCreateFooterViewHolder(Context context, ViewGroup parent, int viewType);

    public abstract void onBindHeaderView(Context context, HVH holder, H data);

    public abstract void onBindBasicItemView(Context context, IVH holder, int position);

    public abstract void onBindFooterView(Context context, FVH holder, F data);

    /**
     * Read on every count, type and position call, so the answer must not change between notify
     * calls, or the counts and positions will disagree.
     */
    public abstract boolean useHeader();

    public abstract boolean useFooter();

    /**
     * Receives an item index, not an adapter position.
     */
    public abstract int getBasicItemType(int position);

    private int getHeaderCount() {
        return useHeader() ? 1 : 0;
    }

    @Override
    protected int getItemIndex(int adapterPosition) {
        // With a header, adapter position 3 maps to item 2; without one, it maps to item 3.
        return adapterPosition - getHeaderCount();
    }

    @Override
    public int getItemCount() {
        // With a header, a footer and 5 items this gives 7 rows, and the footer sits at position
        // 6.
        return getHeaderCount() + mData.size() + (useFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Checking useHeader first stops position 0 being taken as the header when there is none.
        if (useHeader() && position == 0) {
            return TYPE_HEADER;
        }
        int index = getItemIndex(position);
        // Any index past the last item is taken as the footer. This holds because getItemCount
        // adds a row after the items only when useFooter is true.
        if (index >= mData.size()) {
            return TYPE_FOOTER;
        }
        return getBasicItemType(index);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The header and footer types are tested first, so every other value goes to the
        // subclass's item factory.
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(context, parent, viewType);
        } else if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(context, parent, viewType);
        }
        return onCreateBasicItemViewHolder(context, parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Context context = holder.getRootView().getContext();
        // The type is worked out again from the position, and the holder is then cast to the
        // matching generic type. The casts are unchecked, so each create method must return the
        // holder type its bind branch expects.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            onBindHeaderView(context, (HVH) holder, mHeader);
        } else if (viewType == TYPE_FOOTER) {
            onBindFooterView(context, (FVH) holder, mFooter);
        } else {
            // Only item holders are linked for clicks, so header and footer holders report no
            // clicks through this adapter.
            attachHolder(holder);
            // The header row is taken out here, so the subclass binds by item index; with a
            // header, position 1 becomes index 0.
            onBindBasicItemView(context, (IVH) holder, getItemIndex(position));
        }
    }

    public void setHeader(H header) {
        mHeader = header;
        // A header change redraws every row, because it is reported as a full data change.
        notifyDataSetChanged();
    }

    public H getHeader() {
        return mHeader;
    }

    public void setFooter(F footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        // The list is kept, not copied, so later changes to the caller's list show up only after a
        // notify call.
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Takes an item index and throws IndexOutOfBoundsException outside the list, for example
        // when given the footer's raw adapter position.
        return mData.get(position);
    }
}
