/*
 * Binds the two child views of a CommentCellView by resource id: inject looks up each required id
 * in the source and casts it into the matching field of the target, and reset nulls both fields.
 * Inject must run after the layout holding these ids has been inflated, because a required lookup
 * fails when an id is missing.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;

public class CommentCellView$$ViewInjector<T extends com.ellenor.ellenor.gui.views.layouts.CommentCellView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__item_comment_picture_cell_info_view, "field 'mPictureCellInfoView'");
    target.mPictureCellInfoView = finder.castView(view, R.id.fgb__item_comment_picture_cell_info_view, "field 'mPictureCellInfoView'");
    view = finder.findRequiredView(source, R.id.fgb__item_comment_picture_image_view, "field 'mPictureImageView'");
    target.mPictureImageView = finder.castView(view, R.id.fgb__item_comment_picture_image_view, "field 'mPictureImageView'");
  }

  /**
   * Only the target's references are cleared; the views themselves stay in the layout.
   */
  @Override public void reset(T target) {
    target.mPictureCellInfoView = null;
    target.mPictureImageView = null;
  }
}
