/*
 * Decrypts a hex string with AES/ECB/PKCS5Padding and returns the plaintext as UTF-8 text.
 * decryptHex converts the hex to bytes, and decrypt builds a 16-character key from the key string
 * and runs the cipher. Each step catches its own exceptions, prints them and passes null on, so a
 * failure at any step gives a null result instead of a thrown exception.
 */
package com.mivavik.wifi.utils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static String decryptHex(final String hex, final String key) {
        String string = null;
        byte[] hexToBytes = null;
        try {
            // Non-hex characters make parseInt throw. The exception is caught here, a null array
            // goes on to decrypt, and decrypt then returns null.
            hexToBytes = hexToBytes(hex);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        final byte[] decrypt = decrypt(hexToBytes, key);
        if (decrypt != null) {
            try {
                string = new String(decrypt, "UTF-8");
            }
            catch (UnsupportedEncodingException ex2) {
                ex2.printStackTrace();
            }
        }
        return string;
    }
    
    private static SecretKeySpec createKeySpec(String key) {
        byte[] bytes = null;
        if (key == null) {
            key = "";
        }
        // the key is padded with '0' or cut to exactly 16 characters
        final StringBuffer sb = new StringBuffer(16);
        sb.append(key);
        // Example: the key "abc" becomes "abc0000000000000", and a 20-character key keeps only its
        // first 16 characters.
        while (sb.length() < 16) {
            sb.append("0");
        }
        if (sb.length() > 16) {
            sb.setLength(16);
        }
        try {
            // Sixteen ASCII characters give a 16-byte key. Multi-byte characters give a longer
            // byte array, which the cipher accepts only at 24 or 32 bytes; other lengths make init
            // throw inside decrypt.
            bytes = sb.toString().getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException ex2) {
            ex2.printStackTrace();
        }
        return new SecretKeySpec(bytes, "AES");
    }
    
    public static byte[] decrypt(final byte[] data, final String key) {
        byte[] doFinal = null;
        try {
            final SecretKeySpec keySpec = createKeySpec(key);
            final Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            instance.init(2, keySpec);
            doFinal = instance.doFinal(data);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return doFinal;
    }
    
    private static byte[] hexToBytes(String hex) {
        byte[] bytes;
        // Null or one-character input gives an empty array. For odd lengths the last digit is
        // dropped, so "abc" gives the single byte 0xab.
        if (hex == null || hex.length() < 2) {
            bytes = new byte[0];
        }
        else {
            hex = hex.toLowerCase();
            final int n = hex.length() / 2;
            bytes = new byte[n];
            for (int i = 0; i < n; ++i) {
                // Each pair of hex digits becomes one byte, and values above 127 wrap to negative
                // numbers, so "ff" gives -1.
                bytes[i] = (byte)(Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16) & 0xFF);
            }
        }
        return bytes;
    }
}
