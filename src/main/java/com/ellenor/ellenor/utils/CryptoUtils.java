/*
 * Hashes text with SHA-1 and returns the digest as lower-case hex.
 */
package com.ellenor.ellenor.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtils {

    /**
     * The SHA-1 digest of the UTF-8 text, as 40 lower-case hex digits.
     */
    public static String sha1(String text) {
        try {
            // UTF-8 is fixed so that the same text gives the same digest on every device, whatever
            // the default charset. Null text fails here with a NullPointerException.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Bytes are signed, but %x formats a negative byte as its unsigned value, so -1
                // becomes ff. %02x pads 5 to 05, which keeps the result at exactly 40 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this branch only rethrows unchecked,
            // keeping checked exceptions out of the signature.
            throw new IllegalStateException(e);
        }
    }
}
