/*
 * Binds six views of a BoxCardView to its fields and sends like button clicks through a debouncing
 * listener to onLikeClick. BoxCardView injects in init and again on each attach. Each run
 * therefore installs a new click listener, which replaces the earlier one because a view holds a
 * single click listener. reset nulls all six fields, and findRequiredView throws when any id is
 * missing.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellenor.ellenor.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class BoxCardView$$ViewInjector<T extends com.ellenor.ellenor.gui.views.layouts.BoxCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__view_box_card_like_image_view, "field 'mLikeButton' and method 'onLikeClick'");
    // The like view is cast explicitly to the FloatingActionButton type declared for mLikeButton.
    target.mLikeButton = (FloatingActionButton) finder.castView(view, R.id.fgb__view_box_card_like_image_view, "field 'mLikeButton'");
    // The debouncing listener keeps rapid repeated taps from each reaching onLikeClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLikeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fgb__view_box_card_title_text_view, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.fgb__view_box_card_title_text_view, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.fgb__view_box_card_distance_text_view, "field 'mDistanceTextView'");
    target.mDistanceTextView = finder.castView(view, R.id.fgb__view_box_card_distance_text_view, "field 'mDistanceTextView'");
    view = finder.findRequiredView(source, R.id.fgb__view_box_card_likes_text_view, "field 'mLikesTextView'");
    target.mLikesTextView = finder.castView(view, R.id.fgb__view_box_card_likes_text_view, "field 'mLikesTextView'");
    view = finder.findRequiredView(source, R.id.fgb__view_box_card_user_profile_view, "field 'mUserProfileView'");
    target.mUserProfileView = finder.castView(view, R.id.fgb__view_box_card_user_profile_view, "field 'mUserProfileView'");
    view = finder.findRequiredView(source, R.id.fgb__view_box_card_created_text_view, "field 'mCreatedDateTextView'");
    target.mCreatedDateTextView = finder.castView(view, R.id.fgb__view_box_card_created_text_view, "field 'mCreatedDateTextView'");
  }

  /**
   * BoxCardView calls this on detach, and the fields stay null until the next attach injects them
   * again.
   */
  @Override public void reset(T target) {
    target.mLikeButton = null;
    target.mTitleTextView = null;
    target.mDistanceTextView = null;
    target.mLikesTextView = null;
    target.mUserProfileView = null;
    target.mCreatedDateTextView = null;
  }
}
