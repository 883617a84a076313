/*
 * Binds a ProfileFragment's UserProfileView. inject finds the required view by id in the source,
 * casts it to the field's type and assigns it, and reset sets the field back to null.
 */
package com.ellenor.ellenor.gui.fragments.user;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.UserProfileView;

public class ProfileFragment$$ViewInjector<T extends ProfileFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_profile_user_profile_view, "field 'mUserProfileView'");
    target.mUserProfileView = finder.castView(view, R.id.fgb__fragment_profile_user_profile_view, "field 'mUserProfileView'");
  }

  @Override public void reset(T target) {
    target.mUserProfileView = null;
  }
}
