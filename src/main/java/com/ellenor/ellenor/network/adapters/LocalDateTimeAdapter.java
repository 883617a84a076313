/*
 * Converts Joda LocalDateTime values, which carry no zone, to and from JSON strings for Gson.
 * Unreadable text is reported as a JsonParseException.
 */
package com.ellenor.ellenor.network.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.LocalDateTime;
import org.joda.time.format.ISODateTimeFormat;

import java.lang.reflect.Type;

/**
 * Reads and writes a LocalDateTime as an ISO 8601 string.
 */
public class LocalDateTimeAdapter implements JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

    @Override
    public JsonElement serialize(LocalDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // Shares its printer with DateTimeAdapter, so both kinds of value are laid out with the
        // same date, time and millisecond pattern.
        return new JsonPrimitive(ISODateTimeFormat.dateTime().print(src));
    }

    @Override
    public LocalDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // The time is optional in the text, so a string with only a date yields midnight at
            // the start of that day.
            return ISODateTimeFormat.localDateOptionalTimeParser().parseLocalDateTime(json.getAsString());
        } catch (IllegalArgumentException e) {
            // Wrapping the Joda IllegalArgumentException lets Gson report a bad date like any
            // other malformed JSON.
            throw new JsonParseException(e);
        }
    }
}
