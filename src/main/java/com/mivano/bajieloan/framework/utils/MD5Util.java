/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or null when the
 * platform has no MD5.
 */
package com.mivano.bajieloan.framework.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 算法工具类
 */
public class MD5Util {
    public static String md5(String string) {
        byte[] hash;

        // Encodes with the platform default charset, so the hash of non-ASCII text depends on that
        // charset.
        byte[] byteArray = string.getBytes();
        final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(byteArray);
            hash = digest.digest();
            char[] result = new char[32];
            for (int i = 0, j = 0; i < 16; i++) {
                // The 0xf mask drops the sign-extension bits of negative bytes; byte 0xAB gives
                // 'a' then 'b'.
                result[j++] = HEX_CHARS[(hash[i] >>> 4) & 0xf];
                result[j++] = HEX_CHARS[hash[i] & 0xf];
            }
            return new String(result);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
