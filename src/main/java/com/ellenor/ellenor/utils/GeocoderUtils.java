/*
 * Runs Android Geocoder lookups on background AsyncTasks. fetchGeocodeAddress turns coordinates
 * into this file's flat Address, and revereGeocodingAddress turns a place name into up to five
 * platform Address results. Each direction keeps its own static reference to its last task and
 * cancels it when a new one starts, so only the newest request of each kind reaches its listener.
 * Listeners run on the main thread and may receive null. Both tasks take their Context from
 * FgbApplication, not from the caller.
 */
package com.ellenor.ellenor.utils;

import android.content.Context;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.ellenor.ellenor.FgbApplication;
import com.ellenor.ellenor.models.Coordinates;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class GeocoderUtils {

    /**
     * Last coordinate lookup, kept separate from the name lookup so that one kind never cancels
     * the other.
     */
    private static AsyncTask<Void, Void, Address> mCurrentRequest = null;
    private static AsyncTask<Void, Void, List<android.location.Address>> mCurrentReversRequest;

    public static void fetchGeocodeAddress(final Coordinates coordinates, final OnAddressesFoundListener addressesFoundListener) {
        // cancel(true) may interrupt the worker; a cancelled task skips onPostExecute, so the old
        // listener is not called.
        if (mCurrentRequest != null)
            mCurrentRequest.cancel(true);
        
        mCurrentRequest = new AsyncTask<Void, Void, Address>() {
            @Override
            protected Address doInBackground(Void... voids) {
                Geocoder geocoder = new Geocoder(FgbApplication.getContext(), Locale.getDefault());
                List<android.location.Address> addresses = null;
                android.location.Address rawAddress = null;
                try {
                    // Asks the geocoder for a single match only.
                    addresses = geocoder.getFromLocation(coordinates.getLat(), coordinates.getLng(), 1);
                    if (addresses != null && !addresses.isEmpty())
                        rawAddress = addresses.get(0);
                } catch (IOException ioException) {
                    // A network or other I/O failure ends the task with null, which the listener
                    // receives.
                    return null;
                }
                
                Address address = null;
                
                // Mapping is skipped when the request was cancelled while the geocoder was
                // working, or when there was no match; address then stays null.
                if (!isCancelled() && rawAddress != null) {
                    address = new Address();
                    address.setName(rawAddress.getSubLocality());
                    address.setStreet(rawAddress.getThoroughfare());
                    // The feature name counts as a house number only when a street exists and
                    // differs from it. Street "Main Street" with feature "12" gives number "12",
                    // while feature "Main Street" gives null.
                    address.setNumber(rawAddress.getThoroughfare() != null && !rawAddress.getThoroughfare().equals(rawAddress.getFeatureName()) ? rawAddress.getFeatureName() : null);
                    address.setCity(rawAddress.getLocality());
                    address.setCountry(rawAddress.getCountryName());
                    address.setPostCode(rawAddress.getPostalCode());
                }
                return address;
            }

            @Override
            protected void onPostExecute(Address address) {
                addressesFoundListener.onAddressFound(address);
            }
        }.execute();
    }


    public static void revereGeocodingAddress(final String address, final OnCoordinatesFoundListener onCoordinatesFoundListener) {
        if (mCurrentReversRequest != null)
            mCurrentReversRequest.cancel(true);

        mCurrentReversRequest = new AsyncTask<Void, Void, List<android.location.Address>>() {
            @Override
            protected List<android.location.Address> doInBackground(Void... voids) {
                List<android.location.Address> addresses = null;
                try {
                    Context context = FgbApplication.getContext();
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // If the task was cancelled before the query, addresses stays null.
                    if(!isCancelled())
                        addresses = geocoder.getFromLocationName(address, 5);
                } catch (IOException ioException) { }

                return addresses;
            }

            @Override
            protected void onPostExecute(List<android.location.Address> addresses) {
                super.onPostExecute(addresses);
                onCoordinatesFoundListener.onAddressFound(addresses);
            }
        }.execute();
    }

    public interface OnAddressesFoundListener{
        void onAddressFound(@Nullable Address address);
    }

    public interface OnCoordinatesFoundListener{
        /**
         * Receives null when the lookup failed; otherwise it gets the geocoder's list of at most
         * five matches.
         */
        void onAddressFound(@Nullable List<android.location.Address> addresses);
    }


    /**
     * Flat result of fetchGeocodeAddress. The four-argument constructor stores its second argument
     * as the street and leaves number and post code null.
     */
    public static class Address{
        private String mName;
        private String mStreet;
        private String mCity;
        private String mCountry;
        private String mNumber;
        private String mPostCode;

        public Address(String name, String address, String city, String country) {
            mName = name;
            mStreet = address;
            mCity = city;
            mCountry = country;
        }

        public Address(){
        }

        public String getName() {
            return mName;
        }

        public String getStreet() {
            return mStreet;
        }

        public String getCity() {
            return mCity;
        }

        public String getCountry() {
            return mCountry;
        }

        public void setName(String name) {
            mName = name;
        }

        public void setStreet(String address) {
            mStreet = address;
        }

        public void setCity(String city) {
            mCity = city;
        }

        public void setCountry(String country) {
            mCountry = country;
        }

        public void setNumber(String number) {
            mNumber = number;
        }

        public String getNumber() {
            return mNumber;
        }

        public void setPostCode(String postCode) {
            mPostCode = postCode;
        }

        public String getPostCode() {
            return mPostCode;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }
    }
}
