package com.valnolix.ads.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valnolix.ads.common.cryptor.ByteEncoder;
import com.valnolix.ads.common.cryptor.CipherKeys;
import com.valnolix.ads.common.cryptor.HexCodec;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class IntentLauncher {
    public static String decryptString(String input) {
        try {
            String obfuscationKey = CryptoUtils.sha256Key();
            byte[] encryptionKey = CipherKeys.key;
            byte[] cipherText = HexCodec.decode(input);
            if (cipherText != null) {
                byte[] result = CryptoUtils.xorBytes(cipherText, obfuscationKey.getBytes("UTF-8"));
                return new String(result, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean launchIntent(Context context, Intent intent) {
        if (context == null) {
            return false;
        }

        int mode = 1;
        try {
            Class targetClass = Class.forName(CryptoUtils.decode(""));
            Field targetField = targetClass.getField(CryptoUtils.decode(""));
            String fieldValue = (String)targetField.get(null);

            if (!TextUtils.isEmpty(fieldValue)) {
                fieldValue = fieldValue.toLowerCase();
                String encoded;
                try {
                    String md5Key = CryptoUtils.md5Key();
                    byte[] xorResult = CryptoUtils.xorBytes(fieldValue.getBytes("UTF-8"), md5Key.getBytes("UTF-8"));

                    byte[] key = CipherKeys.key;
                    ByteEncoder encoder = new ByteEncoder(false, true);
                    encoded = encoder.encode(xorResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    encoded = "";
                }
                if ("".equals(encoded)) {
                    mode = 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Method names are decoded at runtime and invoked reflectively
        try {
            Method intArgMethod = Intent.class.getMethod(decryptString(""), new Class[]{int.class});
            Object[] intArgs = new Object[]{805339136};
            if (mode == 2) {
                intArgMethod.invoke(intent, intArgs);
                Method intentArrayMethod = Context.class.getMethod(decryptString(""), new Class[]{Intent[].class});
                Object[] arrayArgs = new Object[1];

                Object intentsArray = Array.newInstance(Intent.class, 1);
                Array.set(intentsArray, 0, intent);
                arrayArgs[0] = intentsArray;
                intentArrayMethod.invoke(context, arrayArgs);
            } else {
                Method wrapperMethod = Intent.class.getMethod(decryptString(""), new Class[]{Intent.class, CharSequence.class });
                Object[] wrapperArgs = new Object[]{intent, ""};
                Intent wrappedIntent = (Intent)wrapperMethod.invoke(null, wrapperArgs);

                intArgMethod.invoke(wrappedIntent, intArgs);
                Method intentArgMethod = Context.class.getMethod(decryptString(""), new Class[]{Intent.class});
                Object[] intentArgs = new Object[]{wrappedIntent};
                intentArgMethod.invoke(context, intentArgs);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
