/*
 * Binds the four child views of a PictureCellInfoView by id: the picture container and the title,
 * subtitle and sub-info text views. inject looks up each required id in the source and casts it to
 * the field's type, failing when an id is missing. reset nulls all four fields.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;

public class PictureCellInfoView$$ViewInjector<T extends com.ellenor.ellenor.gui.views.layouts.PictureCellInfoView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__view_account_cell_picture_container, "field 'mPictureContainer'");
    target.mPictureContainer = finder.castView(view, R.id.fgb__view_account_cell_picture_container, "field 'mPictureContainer'");
    view = finder.findRequiredView(source, R.id.fgb__view_account_cell_title_text_view, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.fgb__view_account_cell_title_text_view, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.fgb__view_account_cell_subtitle_text_view, "field 'mSubTitleTextView'");
    target.mSubTitleTextView = finder.castView(view, R.id.fgb__view_account_cell_subtitle_text_view, "field 'mSubTitleTextView'");
    view = finder.findRequiredView(source, R.id.fgb__view_account_cell_sub_info_text_view, "field 'mSubInfoTextView'");
    target.mSubInfoTextView = finder.castView(view, R.id.fgb__view_account_cell_sub_info_text_view, "field 'mSubInfoTextView'");
  }

  /**
   * Only the target's references are cleared; the views stay in the layout.
   */
  @Override public void reset(T target) {
    target.mPictureContainer = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mSubInfoTextView = null;
  }
}
