/*
 * Binds the views of an inflated BoxLocationFragment layout to the fragment's fields and wires the
 * search button's click to onSearchClick. inject looks each view up by id in the given source,
 * casts it to the field's type and stores it on the target. reset nulls the same five fields, so
 * the fragment drops its view references when its layout goes away.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.layouts.AddressView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.maps.MapView;

public class BoxLocationFragment$$ViewInjector<T extends com.ellenor.ellenor.gui.fragments.box.BoxLocationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so all five of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.fgb__view_map_map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.fgb__view_map_map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.gb__fragment_box_choose_coordinates_text_view, "field 'mCoordinatesTextView'");
    target.mCoordinatesTextView = finder.castView(view, R.id.gb__fragment_box_choose_coordinates_text_view, "field 'mCoordinatesTextView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_choose_location_search_fab, "field 'mSearchFab' and method 'onSearchClick'");
    target.mSearchFab = finder.castView(view, R.id.fgb__fragment_box_choose_location_search_fab, "field 'mSearchFab'");
    // The listener is set on the looked-up view before the variable is reused for the next id. The
    // debouncing listener ignores a repeat click that comes in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSearchClick();
        }
      });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_choose_location_pin_image_view, "field 'mPinImageView'");
    target.mPinImageView = finder.castView(view, R.id.fgb__fragment_box_choose_location_pin_image_view, "field 'mPinImageView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_choose_location_address_view, "field 'mAddressView'");
    target.mAddressView = finder.castView(view, R.id.fgb__fragment_box_choose_location_address_view, "field 'mAddressView'");
  }

  @Override public void reset(T target) {
    target.mMapView = null;
    target.mCoordinatesTextView = null;
    target.mSearchFab = null;
    target.mPinImageView = null;
    target.mAddressView = null;
  }
}
