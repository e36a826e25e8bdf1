/*
 * Encrypts byte arrays with AES in CBC mode with PKCS5 padding. It uses one key and one IV, built
 * lazily from fixed strings and held in static fields shared by all callers. encrypt calls
 * initKeys itself, so callers need no setup step. Any cipher failure is caught and the caller gets
 * null instead of an exception.
 */
package com.mivavik.wifi.utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * Set by initKeys from the bytes of the first string and then reused by every encrypt call on
     * every thread.
     */
    private static SecretKey secretKey;
    private static AlgorithmParameterSpec ivSpec;
    private static final byte[] lock = new byte[1];

    /**
     * The body runs only while either field is still null, and the lock serializes threads that
     * arrive together on the first call. The key length is the default-charset byte length of the
     * string. AES accepts only 16, 24 or 32 bytes, so a 16-character ASCII string gives AES-128.
     */
    private static void initKeys() {
        if (secretKey == null || ivSpec == null) {
            synchronized (lock) {
                String[] keys = { "AES_KEY_PLACEHLD", "AES_IV_PLACEHOLD" };
                if (keys == null || keys.length <= 0) {
                    throw new RuntimeException("key is null.");
                }
                byte[] key = keys[0].getBytes();
                secretKey = new SecretKeySpec(key, "AES");

                // CBC needs a 16-byte IV; any other length makes cipher.init throw
                // InvalidAlgorithmParameterException, which encrypt catches.
                byte[] iv = keys[1].getBytes();
                ivSpec = new IvParameterSpec(iv);
            }
        }
    }

    public static byte[] encrypt(byte[] content) {
        // Null or empty input skips the cipher and is returned as is.
        if (content != null && content.length > 0) {
            initKeys();
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
                // Output is the input rounded up to the next multiple of 16: 20 bytes give 32, and
                // exactly 16 bytes also give 32 because PKCS5 always adds padding.
                byte[] result = cipher.doFinal(content);
                return result;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            // Reached only after a caught exception, so a failed encryption returns null.
            content = null;
        }
        return content;
    }

}
