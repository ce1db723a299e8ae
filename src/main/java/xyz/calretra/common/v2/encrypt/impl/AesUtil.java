package xyz.calretra.common.v2.encrypt.impl;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the common package's key: CFB without padding and CBC with PKCS5 padding.
 */
public final class AesUtil {

    private static final byte[] KEY = "xyzCalretraV2Key".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "xyzCalretraV2Ivs".getBytes(StandardCharsets.UTF_8);

    private AesUtil() {
    }

    /**
     * AES/CFB of the UTF-8 text, as Base64; null for null text.
     */
    public static String encryptCFB(String text) {
        if (text == null) {
            return null;
        }
        byte[] data = cfb(text.getBytes(StandardCharsets.UTF_8), Cipher.ENCRYPT_MODE);
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] cfb(byte[] data, int mode) {
        return crypt("AES/CFB/NoPadding", data, mode);
    }

    public static byte[] cbc(byte[] data, int mode) {
        return crypt("AES/CBC/PKCS5Padding", data, mode);
    }

    /**
     * Null when the data cannot be processed, such as a CBC text of the wrong length.
     */
    private static byte[] crypt(String transformation, byte[] data, int mode) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
