package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.PtgSDKConfig;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK's string codecs. encrypt is the protocol's cipher (bidding tokens, ad tokens, cache
 * keys): AES/CBC/PKCS5 under the MD5 of the key, a zero IV, in lowercase hex; the Ptg server reads
 * it with decrypt. decode and base64Decode stand for the decoder of the SDK's hidden names, which
 * this build does not have: they hand back what they are given.
 */
public abstract class AdEncryptor {
    private static final String SDK_KEY = "ptg-sdk";

    /**
     * Time of the last skip click, for the double-click guard.
     */
    public static volatile long lastClickTime;

    /**
     * Whether the policy has switched the media's ads off.
     */
    public static boolean isNoAd() {
        PtgSDKConfig config = PtgAdSdk.getConfig();
        return config != null && config.getMediaStatus() != 0;
    }

    public static String urlEncode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public static String decode(String s) {
        return s;
    }

    public static String base64Decode(String s) {
        return s;
    }

    /**
     * Encrypts under the SDK's own key.
     */
    public static String encrypt(String s) {
        return encrypt(s, SDK_KEY);
    }

    /**
     * "" for a null text or any failure.
     */
    public static String encrypt(String s, String key) {
        if (s == null) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : out) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The ad token: encrypt under the given key.
     */
    public static String apply(String s, String key) {
        return encrypt(s, key);
    }

    /**
     * Stands for the decoder of the SDK's hidden built-in page template: hands back what it is
     * given.
     */
    public static String apply(String s) {
        return s;
    }

    /**
     * Whether a reward page may report its show now: once per page (the ready flag), and only for
     * an ad it found.
     */
    public static boolean apply(AdData adData, java.util.concurrent.atomic.AtomicBoolean ready) {
        return adData != null && ready != null && ready.compareAndSet(false, true);
    }

    /**
     * Reverses encrypt; null when the text is no such cipher text.
     */
    public static String decrypt(String hex, String key) {
        try {
            byte[] in = new byte[hex.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }
}
