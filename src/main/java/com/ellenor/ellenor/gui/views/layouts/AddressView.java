/*
 * Shows an address as four text lines: name, street with number, city with post code, and country.
 * It accepts either a GeocoderUtils.Address directly or a platform Address. The platform Address
 * is converted field by field into the GeocoderUtils form, so both inputs go through
 * updateAddressFields. That method writes "--" on any line whose data is missing, or on every line
 * when the address is null.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.Address;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.utils.GeocoderUtils;
import com.sellevex.toolkit.twig.Twig;

public class AddressView extends LinearLayout {
    @InjectView(R.id.fgb__layout_address_address_text_view)
    protected TextView mAddressTextView;
    @InjectView(R.id.fgb__layout_address_street_text_view)
    protected TextView mStreetTextView;
    @InjectView(R.id.fgb__layout_address_postal_text_view)
    protected TextView mPostalTextView;
    @InjectView(R.id.fgb__layout_address_country_text_view)
    protected TextView mCountryTextView;

    public AddressView(Context context) {
        this(context, null);
    }

    public AddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AddressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        // With attachToRoot true, inflate returns this view, so root and this are the same view.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fgb__layout_address, this, true);
        ButterKnife.inject(this, root);
    }

    public void setAddress(GeocoderUtils.Address address) {
        updateAddressFields(address);
    }

    public void setAddressGoogle(Address address) {
        GeocoderUtils.Address geocoderAddress = new GeocoderUtils.Address();
        geocoderAddress.setName(address.getSubLocality());
        geocoderAddress.setStreet(address.getThoroughfare());
        // The feature name is used as the house number only when a street exists and differs from
        // it. A street of "Main Street" with feature "12" gives number "12", while a feature equal
        // to the street gives no number.
        geocoderAddress.setNumber(address.getThoroughfare() != null && !address.getThoroughfare().equals(address.getFeatureName()) ?
                address.getFeatureName() : null);
        geocoderAddress.setCity(address.getLocality());
        geocoderAddress.setCountry(address.getCountryName());
        geocoderAddress.setPostCode(address.getPostalCode());
        // Logs the converted address at error level on each call.
        Twig.e("AddressView", "geocoderAddress : " + geocoderAddress);
        updateAddressFields(geocoderAddress);
    }

    private void updateAddressFields(GeocoderUtils.Address address) {

        // When the fields are not bound, nothing is written and only a log line is emitted.
        if (mAddressTextView == null) {
            Twig.e("AddressView", "null : " + null);
        } else {
            Twig.e("AddressView", "address : " + address);
            if (address != null) {
                // Names shorter than four characters show "--". A three-letter name is replaced,
                // and a four-letter name is shown as is.
                if (address.getName() != null && address.getName().length() >= 4) {
                    mAddressTextView.setText(address.getName());
                } else {
                    mAddressTextView.setText("--");
                }

                if (address.getStreet() == null) {
                    // A missing street shows "--" even when a number is present.
                    mStreetTextView.setText("--");
                } else {
                    // "Main Street" with number "12" shows "Main Street 12". Without a number the
                    // text keeps a trailing space.
                    mStreetTextView.setText(address.getStreet() + " " + (address.getNumber() != null ? address.getNumber() : ""));
                }

                if (address.getCity() == null) {
                    // The post code is only shown next to a city, so a post code without a city
                    // still gives "--".
                    mPostalTextView.setText("--");
                } else {
                    mPostalTextView.setText(address.getCity() + " " + (address.getPostCode() != null ? address.getPostCode() : ""));
                }

                if (address.getCountry() == null) {
                    mCountryTextView.setText("--");
                } else {
                    mCountryTextView.setText(address.getCountry());
                }

            } else {
                // A null address blanks all four lines with "--".
                mAddressTextView.setText("--");
                mStreetTextView.setText("--");
                mPostalTextView.setText("--");
                mCountryTextView.setText("--");
            }
        }
    }
}
