/*
 * Converts Joda LocalDate values to and from JSON strings for Gson, with no time or zone involved.
 * Parse failures are rethrown as Gson's own exception type.
 */
package com.ellenor.ellenor.network.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

import java.lang.reflect.Type;

/**
 * Reads and writes a LocalDate as an ISO 8601 string.
 */
public class LocalDateAdapter implements JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {

    @Override
    public JsonElement serialize(LocalDate src, Type typeOfSrc, JsonSerializationContext context) {
        // Prints only the date part, in the layout yyyy-MM-dd; a four-digit year, a two-digit
        // month and a two-digit day are joined by hyphens.
        return new JsonPrimitive(ISODateTimeFormat.date().print(src));
    }

    @Override
    public LocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // The local date parser accepts ISO date forms only. Text with a time part is
            // rejected, and that ends up as the JsonParseException below.
            return ISODateTimeFormat.localDateParser().parseLocalDate(json.getAsString());
        } catch (IllegalArgumentException e) {
            // Turning Joda's IllegalArgumentException into JsonParseException keeps callers
            // catching a single Gson error type.
            throw new JsonParseException(e);
        }
    }
}
