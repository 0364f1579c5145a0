/*
 * Encodes bytes with the JDK's basic Base64 encoder: padded, no line breaks.
 */
package com.sy277.app.network.encrypt;

public class Base64 {

    public static byte[] encodeBase64(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }
}
