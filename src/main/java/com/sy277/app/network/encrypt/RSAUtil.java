package com.sy277.app.network.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

    /**
     * Encrypts the text with the public key (X.509, Base64; RSA with PKCS#1 padding) and returns
     * the cipher text in Base64.
     */
    public static String encryptByPublic(String data, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(java.util.Base64.getDecoder().decode(publicKey)));
            // With PKCS#1 padding the input may be at most the key length in bytes minus 11.
            // Longer text throws.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // The limit counts UTF-8 bytes, so Chinese characters take three each.
            byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return new String(Base64.encodeBase64(out), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, a bad key or text too long, reaches the caller unchecked.
            throw new IllegalStateException(e);
        }
    }
}
