/*
 * Binds the five view fields of a BoxContentFragment to views in its inflated layout, and clears
 * them again. inject looks up each id through the Finder as a required view, then casts it to the
 * field's type. reset nulls the same fields, so the fragment stops holding views once its view is
 * gone.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;
import com.viewpagerindicator.CirclePageIndicator;

public class BoxContentFragment$$ViewInjector<T extends BoxContentFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted description passed with each id names the
    // field in the error that a missing or mistyped view raises.
    View view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_content_gallery_layout, "field 'mGalleryLayout'");
    target.mGalleryLayout = finder.castView(view, R.id.fgb__fragment_box_content_gallery_layout, "field 'mGalleryLayout'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_content_indicator, "field 'mCircleIndicator'");
    target.mCircleIndicator = finder.castView(view, R.id.fgb__fragment_box_content_indicator, "field 'mCircleIndicator'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_content_description_text_view, "field 'mDescriptionTextView'");
    target.mDescriptionTextView = finder.castView(view, R.id.fgb__fragment_box_content_description_text_view, "field 'mDescriptionTextView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_content_view_pager, "field 'mPicturesViewPager'");
    target.mPicturesViewPager = finder.castView(view, R.id.fgb__fragment_box_content_view_pager, "field 'mPicturesViewPager'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_content_links_container_layout, "field 'mLinkFrameLayout'");
    target.mLinkFrameLayout = finder.castView(view, R.id.fgb__fragment_box_content_links_container_layout, "field 'mLinkFrameLayout'");
  }

  @Override
  public void reset(T target) {
    // Must null every field that inject assigns, so that no view from the old layout stays
    // referenced.
    target.mGalleryLayout = null;
    target.mCircleIndicator = null;
    target.mDescriptionTextView = null;
    target.mPicturesViewPager = null;
    target.mLinkFrameLayout = null;
  }
}
