package com.sy277.app.network.encrypt;

/**
 * Holds the session's AES key, made at start and sent to the server RSA-encrypted.
 */
public class AESEncrypt {
    private static final AESEncrypt instance = new AESEncrypt();
    /**
     * Set by setRandomKey. A later call replaces the key for the whole process.
     */
    private String randomKey;

    public static AESEncrypt getInstance() {
        return instance;
    }

    public void setRandomKey(String key) {
        randomKey = key;
    }
}
