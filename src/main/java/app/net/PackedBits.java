package app.net;

import android.graphics.Point;

public abstract class PackedBits {
    public static int highWord(final long what) {
        return (int)(what >>> 32L);
    }
    
    // Two 5-bit coordinates stored from bit 4 upwards.
    public static Point toPoint(final int n) {
        final int n2 = n >>> 4;
        // For n = 0x230 the bits from 4 give 35, so x = 3 and y = 1.
        return new Point(n2 & 0x1F, (n2 & 0x7FFFFF) >>> 5 & 0x1F);
    }
    
    // 4-bit type field stored at bit 18.
    public static int typeBits(final int n) {
        return n >>> 18 & 0xF;
    }
}
