/*
 * Binds the search fragment's required recycler view into mSuperRecyclerView, failing at bind time
 * if the id is missing or is not a SuperRecyclerView; reset nulls that field.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SearchBoxFragment$$ViewInjector<T extends SearchBoxFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_search_box_recycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.<SuperRecyclerView>castView(view, R.id.fgb__fragment_search_box_recycler_view, "field 'mSuperRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mSuperRecyclerView = null;
  }
}
