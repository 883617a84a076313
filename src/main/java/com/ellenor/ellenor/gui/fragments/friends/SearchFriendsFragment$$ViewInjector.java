/*
 * Binds mSuperRecyclerView from the search layout's recycler view on inject and nulls it on reset,
 * leaving no view reference after the view is gone.
 */
package com.ellenor.ellenor.gui.fragments.friends;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;

public class SearchFriendsFragment$$ViewInjector<T extends com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming this field, when the layout has no such id.
        view = finder.findRequiredView(source, R.id.fgb__fragment_search_friends_recycler_view, "field 'mSuperRecyclerView'");
        target.mSuperRecyclerView = finder.castView(view, R.id.fgb__fragment_search_friends_recycler_view, "field 'mSuperRecyclerView'");
    }

    @Override public void reset(T target) {
        target.mSuperRecyclerView = null;
    }
}
