/*
 * Static entry point that returns MD5 hex for bytes, using a new Md5Digest on every call.
 */
package util;

public abstract class Md5Utils {

    public static String hash(byte[] data, boolean isUpperCase) {
        return new Md5Digest().digestHex(data, isUpperCase);
    }
}
