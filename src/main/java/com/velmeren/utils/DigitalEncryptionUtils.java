/*
 * Computes an MD5 digest of a string and renders it as hex text.
 */
package com.velmeren.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigitalEncryptionUtils {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String source) {
        try {
            // A null source throws NullPointerException from getBytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, printed "ff". %02x
                // pads 10 to "0a", so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
