/*
 * Binds the six child views of a user profile view by id onto the target's fields, and clears them
 * again, as the annotation processor's generated injector for that class. inject looks up each
 * required view in the source, failing with the quoted field description when one is missing, and
 * casts it to the field's type. reset nulls the same six fields so the views can be released.
 */
package com.ellenor.ellenor.gui.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;

// Generated code from Butter Knife. Do not modify!
public class UserProfileView$$ViewInjector<T extends com.ellenor.ellenor.gui.views.UserProfileView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted field name only
    // labels that error.
    view = finder.findRequiredView(source, R.id.fgb__view_user_profile_picture_view, "field 'mPictureView'");
    target.mPictureView = finder.castView(view, R.id.fgb__view_user_profile_picture_view, "field 'mPictureView'");
    view = finder.findRequiredView(source, R.id.fgb__view_user_profile_full_name_text_view, "field 'mFullNameTextView'");
    target.mFullNameTextView = finder.castView(view, R.id.fgb__view_user_profile_full_name_text_view, "field 'mFullNameTextView'");
    view = finder.findRequiredView(source, R.id.fgb__view_user_profile_user_name_text_view, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.fgb__view_user_profile_user_name_text_view, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.fgb__view_user_profile_followers_button, "field 'mMyFollowersButton'");
    target.mMyFollowersButton = finder.castView(view, R.id.fgb__view_user_profile_followers_button, "field 'mMyFollowersButton'");
    view = finder.findRequiredView(source, R.id.fgb__view_user_profile_following_button, "field 'mMyFollowingButton'");
    target.mMyFollowingButton = finder.castView(view, R.id.fgb__view_user_profile_following_button, "field 'mMyFollowingButton'");
    view = finder.findRequiredView(source, R.id.fgb__view_user_profile_my_figiboxes_button, "field 'mMyBoxesButton'");
    target.mMyBoxesButton = finder.castView(view, R.id.fgb__view_user_profile_my_figiboxes_button, "field 'mMyBoxesButton'");
  }

  /**
   * Undoes inject; the target's fields stay null until it is injected again, so it must not use
   * them in between.
   */
  @Override public void reset(T target) {
    target.mPictureView = null;
    target.mFullNameTextView = null;
    target.mUserNameTextView = null;
    target.mMyFollowersButton = null;
    target.mMyFollowingButton = null;
    target.mMyBoxesButton = null;
  }
}
