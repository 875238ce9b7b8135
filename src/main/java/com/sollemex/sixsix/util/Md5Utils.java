/*
 * Hashes strings to MD5 hex text.
 */
package com.sollemex.sixsix.util;

import java.security.MessageDigest;

public class Md5Utils {

    private Md5Utils() {
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes.
     */
    public static String encode(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff reads the byte as unsigned, so %02x gives two digits: byte -1 becomes
                // "ff" and byte 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null str, comes out as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
