// Stand-in for the device's geocoding service behind android.location.Geocoder, which can't be had here: a Robolectric
// shadow registered in robolectric.properties for the start and the tests.
package com.ellenor.ellenor;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Answers from the places in places.tsv beside it (name, street, city, country, latitude, longitude). Forward, the
 * places whose text holds every typed word; reverse, the nearest place within MAX_KM.
 */
@Implements(Geocoder.class)
public class ShadowHostGeocoder {

    /** How far from a place a point still takes its address. */
    static final double MAX_KM = 3;

    private static List<String[]> sPlaces;

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        List<Address> found = new ArrayList<>();
        String[] words = locationName.toLowerCase(Locale.ROOT).trim().split("[\\s,]+");
        for (String[] place : places()) {
            String text = String.join(" ", Arrays.copyOf(place, 4)).toLowerCase(Locale.ROOT);
            boolean holds = true;
            for (String word : words) {
                holds &= text.contains(word);
            }
            if (holds && found.size() < maxResults) {
                found.add(address(place));
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        String[] nearest = null;
        double nearestKm = MAX_KM;
        for (String[] place : places()) {
            double km = km(latitude, longitude, Double.parseDouble(place[4]), Double.parseDouble(place[5]));
            if (km <= nearestKm) {
                nearest = place;
                nearestKm = km;
            }
        }
        List<Address> found = new ArrayList<>();
        if (nearest != null && maxResults > 0) {
            found.add(address(nearest));
        }
        return found;
    }

    private static Address address(String[] place) {
        Address address = new Address(Locale.getDefault());
        address.setSubLocality(place[0]);
        address.setThoroughfare(place[1]);
        address.setLocality(place[2]);
        address.setCountryName(place[3]);
        address.setLatitude(Double.parseDouble(place[4]));
        address.setLongitude(Double.parseDouble(place[5]));
        return address;
    }

    /** The great-circle distance between two points, in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    private static synchronized List<String[]> places() throws IOException {
        if (sPlaces == null) {
            List<String[]> places = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    ShadowHostGeocoder.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        places.add(line.split("\t"));
                    }
                }
            }
            sPlaces = places;
        }
        return sPlaces;
    }
}
