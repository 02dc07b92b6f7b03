/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.telnelor.util;

import java.security.MessageDigest;

public final class StringHelper {
    /**
     * 字符串的MD5（十六进制）。
     */
    public static String encode(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask lifts a negative byte into 0..255, so -1 becomes ff and 10 becomes 0a;
                // any failure, a null argument included, ends up as IllegalStateException.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
