/*
 * Round-trips Joda dates and a password wrapper through a Gson built with the app's three
 * adapters, with no Android runner needed.
 */
package com.ellenor.ellenor.network.adapters;

import com.ellenor.ellenor.models.account.PasswordCrypted;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AdaptersTest {

    private final Gson mGson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new DateTimeAdapter())
            .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
            .registerTypeAdapter(PasswordCrypted.class, new PasswordCryptedAdapter())
            .create();

    @Test
    public void datesTravelAsIso8601() {
        DateTime dateTime = mGson.fromJson("\"2026-01-02T10:00:00.000+01:00\"", DateTime.class);
        // The offset is honoured: 10:00 at +01:00 is 09:00 UTC, so the instants match whatever
        // zone is used.
        assertEquals(new DateTime(2026, 1, 2, 9, 0, DateTimeZone.UTC).getMillis(), dateTime.getMillis());
        assertEquals(dateTime.getMillis(), mGson.fromJson(mGson.toJson(dateTime), DateTime.class).getMillis());
        assertEquals(new LocalDate(1990, 5, 17), mGson.fromJson("\"1990-05-17\"", LocalDate.class));
        // A LocalDate is written as a bare year-month-day string with no time part.
        assertEquals("\"1990-05-17\"", mGson.toJson(new LocalDate(1990, 5, 17)));
    }

    @Test
    public void aPasswordTravelsAsItsSha1() {
        // The expected value is the lowercase SHA-1 hex of abc written as a JSON string, so the
        // plain password never appears in the output.
        assertEquals("\"a9993e364706816aba3e25717850c26c9cd0d89d\"", mGson.toJson(new PasswordCrypted("abc")));
    }
}
