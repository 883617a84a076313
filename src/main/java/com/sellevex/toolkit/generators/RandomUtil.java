/*
 * Builds random strings of letters and digits from one shared generator.
 */
package com.sellevex.toolkit.generators;

import java.util.Random;

public class RandomUtil {

    /**
     * 62 characters: 26 upper-case letters, 26 lower-case letters and 10 digits, each drawn with
     * equal chance.
     */
    private static final String ALPHA_NUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * One Random instance is shared by every call; java.util.Random is thread-safe, so concurrent
     * callers can use it.
     */
    private static final Random sRandom = new Random();

    /**
     * A string of the given length made of letters and digits.
     */
    public static String randomAlphaNumericString(int length) {
        // A negative length makes this constructor throw, while zero returns an empty string.
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) returns 0 to 61, which is always a valid index into the 62-character
            // table.
            builder.append(ALPHA_NUMERIC.charAt(sRandom.nextInt(ALPHA_NUMERIC.length())));
        }
        return builder.toString();
    }
}
