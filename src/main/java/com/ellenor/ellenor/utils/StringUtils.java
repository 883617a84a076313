package com.ellenor.ellenor.utils;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.util.Locale;

public class StringUtils {

    /**
     * The country's name in the device's language, from its ISO 3166 code.
     */
    public static String getCountryName(String countryCode) {
        return new Locale("", countryCode).getDisplayCountry();
    }

    /**
     * The date in the medium format of the default locale.
     */
    public static String formatDate(LocalDate date) {
        return DateTimeFormat.mediumDate().print(date);
    }
}
