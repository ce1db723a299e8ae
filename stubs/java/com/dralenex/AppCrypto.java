// Stand-in for the device crypto binding (com.dralenex.AppCrypto, native, not in the repo): one
// reversible scheme of its own, AES with a key made from the key text by SHA-256, as Base64.
// decryptOld reads the same format; deviceKey is the hex SHA-256 of both texts, 16 chars.
package com.dralenex;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppCrypto {

    private static byte[] sha256(String text) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(sha256(key), 16), "AES"));
        return cipher;
    }

    /** Returns null when the data or key is missing. */
    public static String encrypt(String data, String key) {
        try {
            return Base64.getEncoder().encodeToString(
                    cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    /** Returns null when the data is not this scheme's output under the key. */
    public static String decrypt(String data, String key) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(data)),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptOld(String data, String key) {
        return decrypt(data, key);
    }

    public static String deviceKey(String a, String b) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : sha256(a + b)) {
                hex.append(String.format("%02x", x));
            }
            return hex.substring(0, 16);
        } catch (Exception e) {
            return null;
        }
    }
}
