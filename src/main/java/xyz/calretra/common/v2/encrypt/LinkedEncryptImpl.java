package xyz.calretra.common.v2.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import xyz.calretra.common.v2.encrypt.impl.AesUtil;

class LinkedEncryptImpl implements ILinkedEncrypt {

    private static final String STEP_AES_CFB = "101";
    private static final String STEP_AES_CBC = "1001";

    @Override
    public String encrypt(String text, String pattern, B64Model b64Model, boolean urlSafe) {
        String[] steps = steps(pattern);
        if (text == null || steps == null) {
            return null;
        }
        int flags = flags(urlSafe);
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < steps.length; i++) {
            data = step(steps[i], data, Cipher.ENCRYPT_MODE);
            if (data == null) {
                return null;
            }
            if (b64Model == B64Model.STEP_BY_STEP && i < steps.length - 1) {
                data = Base64.encode(data, flags);
            }
        }
        return Base64.encodeToString(data, flags);
    }

    @Override
    public String decrypt(String data, String pattern, B64Model b64Model, boolean urlSafe) {
        String[] steps = steps(pattern);
        if (TextUtils.isEmpty(data) || steps == null) {
            return null;
        }
        int flags = flags(urlSafe);
        try {
            byte[] bytes = Base64.decode(data, flags);
            for (int i = steps.length - 1; i >= 0; i--) {
                bytes = step(steps[i], bytes, Cipher.DECRYPT_MODE);
                if (bytes == null) {
                    return null;
                }
                if (b64Model == B64Model.STEP_BY_STEP && i > 0) {
                    bytes = Base64.decode(bytes, flags);
                }
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String[] steps(String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return null;
        }
        String[] steps = pattern.split(",");
        for (int i = 0; i < steps.length; i++) {
            steps[i] = steps[i].trim();
            if (!STEP_AES_CFB.equals(steps[i]) && !STEP_AES_CBC.equals(steps[i])) {
                return null;
            }
        }
        return steps;
    }

    private static byte[] step(String code, byte[] data, int mode) {
        return STEP_AES_CFB.equals(code) ? AesUtil.cfb(data, mode) : AesUtil.cbc(data, mode);
    }

    private static int flags(boolean urlSafe) {
        return urlSafe ? Base64.NO_WRAP | Base64.URL_SAFE : Base64.NO_WRAP;
    }
}
