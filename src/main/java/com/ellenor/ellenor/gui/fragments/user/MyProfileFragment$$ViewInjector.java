/*
 * Binds the recycler view of a MyProfileFragment. inject looks up the required view by id in the
 * given source, casts it and stores it in the target's field, and reset sets that field back to
 * null.
 */
package com.ellenor.ellenor.gui.fragments.user;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class MyProfileFragment$$ViewInjector<T extends MyProfileFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_my_profile_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fgb__fragment_my_profile_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
