package com.sy277.app.network.encrypt;

/**
 * The public half of the app's RSA key pair (X.509, Base64); the server keeps the private half.
 */
public class RSAEncrypt {
    /**
     * Base64 of an X.509 public key, the form RSAUtil.encryptByPublic decodes.
     */
    public static String pub = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmwZeJIBbknwhvt0OGpW+pOg5U46zNLYmY5eJ9fnADnSnPFv1YcrRnLEfQAL/wDZOaiyTmJWj+3dZ0iNPMpSKa3nzbljhFFBFDZbyarcj1dd0GUmu7XTbYLBrBCqjbwwXuiLv4/MdYsDJobfi1d1TYGWzS7nKKSo2v1Hk+5f8fSQIDAQAB";
}
