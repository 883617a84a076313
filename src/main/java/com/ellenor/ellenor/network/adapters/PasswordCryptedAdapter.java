/*
 * Gson serializer registered in Server.generateServer that writes any PasswordCrypted field of a
 * request body as a JSON string holding CryptoUtils.sha1 of its password. It implements only
 * JsonSerializer, so reading such a field from JSON is not handled here.
 */
package com.ellenor.ellenor.network.adapters;

import com.ellenor.ellenor.models.account.PasswordCrypted;
import com.ellenor.ellenor.utils.CryptoUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PasswordCryptedAdapter implements JsonSerializer<PasswordCrypted> {

    @Override
    public JsonElement serialize(PasswordCrypted src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(CryptoUtils.sha1(src.getPassword()));
    }
}
