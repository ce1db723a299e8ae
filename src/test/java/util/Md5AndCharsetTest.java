package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import text.codec.CharsetCodec;

/** MD5 hex digests and the charset codec. */
public class Md5AndCharsetTest {

    @Test
    public void md5OfAbcInBothCases() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.hash("abc".getBytes(), false));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Utils.hash("abc".getBytes(), true));
    }

    @Test
    public void codecRoundTripsAndIsNullSafe() {
        assertArrayEquals(new byte[] {(byte) 0xC3, (byte) 0xA9}, CharsetCodec.encodeUtf8("\u00e9"));
        assertEquals("\u00e9", CharsetCodec.decodeUtf8(CharsetCodec.encodeUtf8("\u00e9")));
        assertNull(CharsetCodec.encode(null, "UTF-8"));
        assertNull(CharsetCodec.decode(null, "UTF-8"));
    }

    @Test(expected = IllegalStateException.class)
    public void unknownCharsetThrowsIllegalState() {
        CharsetCodec.decode(new byte[] {1}, "no-such-charset");
    }
}
