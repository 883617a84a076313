/*
 * Binds a UserEllenorListFragment's SuperRecyclerView. inject finds the required view by id in the
 * source, casts it and assigns it to mSuperRecyclerView, and reset nulls that field again.
 */
package com.ellenor.ellenor.gui.fragments.user;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class UserEllenorListFragment$$ViewInjector<T extends UserEllenorListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_user_ellenor_list_fragment_recycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.fgb__fragment_user_ellenor_list_fragment_recycler_view, "field 'mSuperRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mSuperRecyclerView = null;
  }
}
