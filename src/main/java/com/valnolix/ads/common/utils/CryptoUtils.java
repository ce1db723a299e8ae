/*
 * Helpers that derive fixed hex keys from hard-coded seeds by MD5 or SHA-256, and apply a
 * repeating byte-wise XOR. decrypt ties them together: it hex-decodes the input, XORs it with the
 * UTF-8 bytes of the MD5 key string, and reads the result as UTF-8.
 */
package com.valnolix.ads.common.utils;

import com.valnolix.ads.common.cryptor.Cryptor2;
import com.valnolix.ads.common.cryptor.HexCodec;

import java.security.MessageDigest;

public final class CryptoUtils {

  public static String decrypt(String cipherText) {
    try {
      // The key is the lowercase hex text of the MD5 digest, and the XOR uses its characters, not
      // the raw digest bytes.
      String key = md5Key();
      byte[] rawKey = Cryptor2.key;
      byte[] enc = HexCodec.decode(cipherText);
      // Undecodable hex yields an empty string, and so does any exception below, so empty is the
      // result for every failure.
      if (enc == null) return "";
      //2.解密
      byte[] result = xorBytes(enc, key.getBytes("UTF-8"));
      return new String(result, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Reads a hidden name. The decoder is not part of this SDK's source, so the text is handed back
   * as given.
   */
  public static String decode(String text) {
    return text;
  }

  /** 获取密钥（固定种子的SHA-256十六进制串） */
  public static String sha256Key() {
    String key = "SHA256_KEY_SEED_PLACEHOLDER";
    String result = null;
    try {
      MessageDigest digest_256 = MessageDigest.getInstance("SHA-256");
      byte[] digest = digest_256.digest(key.getBytes("UTF-8"));
      StringBuilder sb = new StringBuilder();
      for (byte b : digest) {
        // Masking with 0xFF turns a byte such as -1 into 255, so toHexString gives "ff" rather
        // than "ffffffff". The zero pad keeps each byte at two characters, 64 in all.
        int val = b & 0xFF;
        String hex = Integer.toHexString(val);
        if (hex.length() == 1) {
          sb.append('0');
        }
        sb.append(hex);
      }
      result = sb.toString();
    } catch (Exception e) {
      e.printStackTrace();
      // If hashing fails, the seed text itself is returned as the key.
      result = key;
    }
    return result;
  }

    public static String md5Key() {
        try {
            String key = "MD5_KEY_SEED_PLACEHOLDER";
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.reset();
            // getBytes without a charset uses the platform default, unlike sha256Key, which asks
            // for UTF-8.
            m.update(key.getBytes());
            byte[] digest = m.digest();
            String digestHex = "";
            for (byte aDigest : digest) {
                String hex = Integer.toHexString(0xFF & aDigest);
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                digestHex += hex;
            }
            return digestHex;
        } catch (Exception ignored) {
            // An empty key makes xorBytes return the data unchanged, so decrypt would then just
            // read the hex-decoded bytes as text.
            return "";
        }
    }

  /** 逐字节异或 */
  public static byte[] xorBytes(byte[] dataBytes, byte[] keyBytes) {
    // Null data or a null or empty key returns the data array itself, not a copy.
    if (dataBytes == null || keyBytes == null || keyBytes.length == 0) return dataBytes;
    byte[] result = new byte[dataBytes.length];
    for (int i = 0; i < dataBytes.length; i++) {
      // The key repeats: with a 3-byte key, data index 3 uses key index 0 and index 4 uses key
      // index 1.
      result[i] = (byte) (dataBytes[i] ^ keyBytes[i % keyBytes.length]);
    }
    return result;
  }
}
