/*
 * Binds four views from the map fragment's layout to that fragment's fields, and later clears
 * them. inject looks up each view by its id in the source, and ButterKnife's findRequiredView
 * fails if one is missing; three of the views are then cast to their custom widget types. reset
 * sets the same four fields back to null, so the fragment no longer holds those views.
 */
package com.ellenor.ellenor.gui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.layouts.CustomMapView;
import com.ellenor.ellenor.gui.views.widgets.BoxViewPager;
import com.ellenor.ellenor.gui.views.widgets.DraggableLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MapFragment$$ViewInjector<T extends com.ellenor.ellenor.gui.fragments.MapFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_map_progress_bar, "field 'mProgressBar'");
    // The progress bar field is a plain View, so no cast is needed here.
    target.mProgressBar = view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_map_frame_layout, "field 'mDraggableLayout'");
    target.mDraggableLayout = (DraggableLayout) finder.castView(view, R.id.fgb__fragment_map_frame_layout, "field 'mDraggableLayout'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_map_map_fragment, "field 'mCustomMapView'");
    target.mCustomMapView = (CustomMapView) finder.castView(view, R.id.fgb__fragment_map_map_fragment, "field 'mCustomMapView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_map_box_list_view_pager, "field 'mBoxListViewPager'");
    target.mBoxListViewPager = (BoxViewPager) finder.castView(view, R.id.fgb__fragment_map_box_list_view_pager, "field 'mBoxListViewPager'");
  }

  /**
   * reset must clear every field that inject sets. A field that inject binds but reset skips keeps
   * its view reachable after ButterKnife.reset.
   */
  @Override public void reset(T target) {
    target.mProgressBar = null;
    target.mDraggableLayout = null;
    target.mCustomMapView = null;
    target.mBoxListViewPager = null;
  }
}
