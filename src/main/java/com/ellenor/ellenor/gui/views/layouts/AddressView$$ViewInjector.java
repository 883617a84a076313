/*
 * Binds the four text views of an AddressView's layout to its fields and sets no listeners. Each
 * lookup uses findRequiredView, so inject throws when any of the four ids is missing from the
 * source. reset nulls all four fields.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;

public class AddressView$$ViewInjector<T extends com.ellenor.ellenor.gui.views.layouts.AddressView> implements ButterKnife.Injector<T> {
  /**
   * AddressView passes the result of inflate with attachToRoot true as the source, and that result
   * is the AddressView itself.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__layout_address_address_text_view, "field 'mAddressTextView'");
    target.mAddressTextView = finder.castView(view, R.id.fgb__layout_address_address_text_view, "field 'mAddressTextView'");
    view = finder.findRequiredView(source, R.id.fgb__layout_address_street_text_view, "field 'mStreetTextView'");
    target.mStreetTextView = finder.castView(view, R.id.fgb__layout_address_street_text_view, "field 'mStreetTextView'");
    view = finder.findRequiredView(source, R.id.fgb__layout_address_postal_text_view, "field 'mPostalTextView'");
    target.mPostalTextView = finder.castView(view, R.id.fgb__layout_address_postal_text_view, "field 'mPostalTextView'");
    view = finder.findRequiredView(source, R.id.fgb__layout_address_country_text_view, "field 'mCountryTextView'");
    target.mCountryTextView = finder.castView(view, R.id.fgb__layout_address_country_text_view, "field 'mCountryTextView'");
  }

  @Override public void reset(T target) {
    target.mAddressTextView = null;
    target.mStreetTextView = null;
    target.mPostalTextView = null;
    target.mCountryTextView = null;
  }
}
