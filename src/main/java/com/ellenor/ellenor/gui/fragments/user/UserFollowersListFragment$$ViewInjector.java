/*
 * Looks up the view with the followers recycler id in source and assigns it to the fragment's
 * mSuperRecyclerView; findRequiredView fails if that view is absent, and castView converts it to a
 * SuperRecyclerView.
 */
package com.ellenor.ellenor.gui.fragments.user;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class UserFollowersListFragment$$ViewInjector<T extends UserFollowersListFragment>  implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_followers_list_fragment_recycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.fgb__fragment_followers_list_fragment_recycler_view, "field 'mSuperRecyclerView'");
  }

  /**
   * The fragment's onDestroyView calls this through ButterKnife.reset, so it stops holding the
   * destroyed view.
   */
  @Override public void reset(T target) {
    target.mSuperRecyclerView = null;
  }
}
