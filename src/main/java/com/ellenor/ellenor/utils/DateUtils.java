/*
 * Formats Joda DateTime values as localized short or medium date and time strings, and as spans
 * relative to the current time using Android's DateUtils.
 */
package com.ellenor.ellenor.utils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DateUtils {

    public static String printDateTimeShort(DateTime dateTime) {
        return DateTimeFormat.shortDateTime().print(dateTime);
    }

    public static String printDate(DateTime dateTime) {
        return DateTimeFormat.mediumDate().print(dateTime);
    }

    public static String printTimeShort(DateTime dateTime) {
        return DateTimeFormat.shortTime().print(dateTime);
    }

    public static String printTime(DateTime dateTime) {
        return DateTimeFormat.mediumTime().print(dateTime);
    }

    public static String printRelativeString(DateTime dateTime) {
        // Null gives an empty string; otherwise the text describes the span from now, such as "5
        // minutes ago".
        return dateTime == null ? "" : String.valueOf(android.text.format.DateUtils.getRelativeTimeSpanString(dateTime.getMillis()));
    }

    public static String printRelativeStringInMinutes(DateTime dateTime) {
        // Same call and same result as printRelativeString.
        return dateTime == null ? "" : String.valueOf(android.text.format.DateUtils.getRelativeTimeSpanString(dateTime.getMillis()));
    }

}
