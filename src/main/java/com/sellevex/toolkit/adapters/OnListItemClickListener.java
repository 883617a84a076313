package com.sellevex.toolkit.adapters;

import android.view.View;

public interface OnListItemClickListener {

    /**
     * @param view     the clicked row or page
     * @param position the index of its item in the adapter's data
     */
    void onListItemClick(View view, int position);
}
