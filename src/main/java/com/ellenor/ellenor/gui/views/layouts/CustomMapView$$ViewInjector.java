/*
 * Binds the map view and the two floating buttons of a CustomMapView by id, and routes each
 * button's clicks to a target method: the mode button calls onClickMapTypeButton and the location
 * button calls onClickLocalisationButton. reset nulls the three fields but leaves the click
 * listeners on the views.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellenor.ellenor.R;

public class CustomMapView$$ViewInjector<T extends com.ellenor.ellenor.gui.views.layouts.CustomMapView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__view_map_map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.fgb__view_map_map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.fgb__view_map_mode_fab_button, "field 'mSwitchTypeButton' and method 'onClickMapTypeButton'");
    target.mSwitchTypeButton = finder.castView(view, R.id.fgb__view_map_mode_fab_button, "field 'mSwitchTypeButton'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a rapid double tap calls the target method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickMapTypeButton();
        }
      });
    view = finder.findRequiredView(source, R.id.fgb__view_map_localisation_fab_button, "field 'mLocalisationButton' and method 'onClickLocalisationButton'");
    target.mLocalisationButton = finder.castView(view, R.id.fgb__view_map_localisation_fab_button, "field 'mLocalisationButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLocalisationButton();
        }
      });
  }

  /**
   * The listeners set in inject stay on the views; a later inject replaces them because
   * setOnClickListener keeps only one listener.
   */
  @Override public void reset(T target) {
    target.mMapView = null;
    target.mSwitchTypeButton = null;
    target.mLocalisationButton = null;
  }
}
