/*
 * Computes an MD5 digest of a byte array and renders it as hex. digestHex resets and feeds a fresh
 * MessageDigest, then passes the 16-byte result to bytesToHex with no separator, which gives a
 * 32-character string in the chosen case.
 */
package util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class Md5Digest {

    /**
     * Each byte becomes two hex digits followed by split, so a separator is also left after the
     * last byte.
     */
    private String bytesToHex(byte[] hash, String split, boolean isUpperCase) {
        StringBuilder sb = new StringBuilder();
        try {
            for (byte b : hash) {
                // Masking with 0xFF maps signed bytes to 0..255: -1 gives "ff", and 10 gives "a",
                // which the padding below turns into "0a".
                String hex = Integer.toHexString(b & 0xFF);
                if (isUpperCase) {
                    hex = hex.toUpperCase();
                }
                if(hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
                sb.append(split);
            }
        } catch (Exception e) {
            Logger.error("Security", "toHexString is error");
        }
        return sb.toString();
    }

    public String digestHex(byte[] data, boolean isUpperCase) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            byte[] md = digest.digest();
            return bytesToHex(md, "", isUpperCase);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm, so this path is treated as unreachable
            // and rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

}
