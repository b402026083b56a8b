/*
 * Hashes the UTF-8 bytes of a string with MD5 and turns the 16-byte digest into 32 hex characters
 * through a lookup table.
 */
package com.galverex.commonlibrary.md5;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，返回 32 位小写十六进制
 */
public class MD5Encrypt {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String getMessageDigest(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // A null text throws NullPointerException here.
        byte[] bytes = digest.digest(text.getBytes("UTF-8"));
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0x0f drops the sign extension of negative bytes: byte 0xAB (-85) gives
            // 0xA then 0xB, written as "ab".
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
