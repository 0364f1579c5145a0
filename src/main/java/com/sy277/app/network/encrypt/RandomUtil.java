/*
 * Builds random keys of letters and digits by drawing each character independently and uniformly
 * from CHARS with one shared SecureRandom.
 */
package com.sy277.app.network.encrypt;

import java.security.SecureRandom;

public class RandomUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    /**
     * A random text of letters and digits, of the given length.
     */
    public static String getRandom(int length) {
        // A negative length throws here; a length of 0 gives an empty text.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
