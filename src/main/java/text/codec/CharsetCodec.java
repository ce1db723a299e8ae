/*
 * Converts between strings and byte arrays in a named charset. A null input passes through as
 * null. An unsupported charset name becomes an unchecked IllegalStateException whose message joins
 * the name and the original exception.
 */
package text.codec;

import java.io.UnsupportedEncodingException;

public class CharsetCodec {

    private static IllegalStateException wrapCharsetError(String charset, UnsupportedEncodingException e) {
        return new IllegalStateException(charset + ": " + e);
    }

    /**
     * Returns null for a null string before the charset name is checked at all.
     */
    public static byte[] encode(String str, String charset) {
        if (str == null) {
            return null;
        }

        try {
            return str.getBytes(charset);

        } catch (UnsupportedEncodingException e) {
            throw wrapCharsetError(charset, e);
        }
    }

    /**
     * UTF-8 must be supported on every Java platform, so the wrapped exception is not expected on
     * this path.
     */
    public static byte[] encodeUtf8(String str) {
        return encode(str, "UTF-8");
    }

    /**
     * Returns null for null bytes before the charset name is checked at all.
     */
    public static String decode(byte[] bytes, String charset) {
        if (bytes == null) {
            return null;
        }

        try {
            return new String(bytes, charset);

        } catch (UnsupportedEncodingException e) {
            throw wrapCharsetError(charset, e);
        }
    }

    public static String decodeUtf8(byte[] bytes) {
        return decode(bytes, "UTF-8");
    }
}
