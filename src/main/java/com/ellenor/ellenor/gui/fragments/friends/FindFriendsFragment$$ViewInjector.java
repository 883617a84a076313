/*
 * Binds the three picker buttons of the find-friends layout into a FindFriendsFragment and routes
 * their clicks to its handlers. inject looks up each required view by id in the source, casts it
 * into the matching target field and attaches a listener that forwards to the matching click
 * method. reset nulls the same three fields. Injection needs the inflated layout, and reset
 * belongs after the view is torn down.
 */
package com.ellenor.ellenor.gui.fragments.friends;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.widgets.ButtonPickerView;

public class FindFriendsFragment$$ViewInjector<T extends FindFriendsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_find_friends_search_button, "field 'mSearchButton' and method 'onSearchClick'");
    target.mSearchButton = finder.castView(view, R.id.fgb__fragment_find_friends_search_button, "field 'mSearchButton'");
    // DebouncingOnClickListener calls doClick instead of handling onClick directly, which lets
    // ButterKnife drop taps that arrive in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onSearchClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.fgb__fragment_find_friends_contact_button, "field 'mContactButton' and method 'onContactClick'");
    target.mContactButton = finder.castView(view, R.id.fgb__fragment_find_friends_contact_button, "field 'mContactButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onContactClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.fgb__fragment_find_friends_facebook_button, "field 'mFacebookButton' and method 'onFacebookClick'");
    target.mFacebookButton = finder.castView(view, R.id.fgb__fragment_find_friends_facebook_button, "field 'mFacebookButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onFacebookClick(view);
        }
      });
  }

  /**
   * Only the fields are nulled, so the fragment no longer references the destroyed views; the
   * click listeners are not removed from them.
   */
  @Override public void reset(T target) {
    target.mSearchButton = null;
    target.mContactButton = null;
    target.mFacebookButton = null;
  }
}
