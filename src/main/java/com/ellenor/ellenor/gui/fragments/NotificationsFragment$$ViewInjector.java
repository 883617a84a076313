/*
 * Binds NotificationsFragment's mRecyclerView to the view with id
 * fgb__fragment_notifications_recycler_view. inject looks it up as a required view in the inflated
 * layout and casts it to the field's type, and reset clears the field again.
 */
package com.ellenor.ellenor.gui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class NotificationsFragment$$ViewInjector<T extends com.ellenor.ellenor.gui.fragments.NotificationsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_notifications_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fgb__fragment_notifications_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
