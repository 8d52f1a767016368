/*
 * Both directions build a fresh Cipher per call, so no Cipher state is shared between threads.
 * Every checked failure, such as bad base64 or bad padding, is rethrown unchecked as
 * IllegalStateException.
 */
package com.star.rstar.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The transport scheme shared with the servers: AES-128-CBC (PKCS5 padding) under a fixed key and
 * IV, carried as base64 text. The servers encrypt each envelope's data with it and check the sign
 * header against it.
 */
public final class NetworkEncryptUtils {
    /**
     * Both strings are 16 ASCII bytes, giving an AES-128 key and a full-block IV.
     */
    private static final byte[] KEY = "RStarNetworkKey1".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "RStarNetworkIv01".getBytes(StandardCharsets.UTF_8);

    private NetworkEncryptUtils() {
    }

    /** The secret header: this app's version, encrypted, so a server can tell its own clients. */
    public static String secret() {
        // With code 1, the plain text is "rstar-1".
        return encrypt("rstar-" + AppVersion.code);
    }

    public static String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String encrypted) {
        try {
            // Trimming removes surrounding whitespace such as a trailing newline, which the basic
            // decoder would reject.
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encrypted.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
