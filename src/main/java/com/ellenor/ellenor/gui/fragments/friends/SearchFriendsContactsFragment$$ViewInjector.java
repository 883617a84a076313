/*
 * Fills the recycler-view field of SearchFriendsContactsFragment on inject and nulls it on reset.
 * The view is required, so inject fails if the layout lacks that id.
 */
package com.ellenor.ellenor.gui.fragments.friends;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SearchFriendsContactsFragment$$ViewInjector<T extends SearchFriendsContactsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_search_friends_contacts_recycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.fgb__fragment_search_friends_contacts_recycler_view, "field 'mSuperRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mSuperRecyclerView = null;
  }
}
