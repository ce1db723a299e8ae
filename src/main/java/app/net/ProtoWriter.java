/*
 * Serializes fields into a growing little-endian ByteBuffer in protobuf-style wire format: a tag
 * varint, then a varint, a fixed-width value or length-prefixed bytes. The first argument n is
 * written as the whole tag value, so callers pass it already encoded. Scalar writers skip default
 * values. Nested messages reserve five length bytes, write their content, and endNested then
 * writes the real length and shifts the content down, so beginNested and endNested must be paired
 * around the nested writes.
 */
package app.net;

import android.text.TextUtils;
import android.util.Pair;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ProtoWriter {
    public ByteBuffer buffer;
    
    public ProtoWriter() {
        this.buffer = ByteBuffer.allocate(128).order(ByteOrder.LITTLE_ENDIAN);
    }
    
    /**
     * Reserves room for the length varint and the payload before writing the tag; the returned
     * position is where the payload starts, which callers use to check the byte count afterwards.
     */
    public final int writeLengthHeader(final int n, final int n2) {
        this.writeTag(n, n2 + 10);
        this.writeVarint(5, Integer.toUnsignedLong(n2));
        return this.buffer.position();
    }
    
    // Writes the tag and reserves five bytes for the length; returns both start positions packed into one long.
    public final long beginNested(final int n) {
        final int position = this.buffer.position();
        this.writeTag(n, 5);
        final int position2 = this.buffer.position();
        ((Buffer)this.buffer).position(position2 + 5);
        // High word is the length slot's position, low word the tag's start.
        return Integer.toUnsignedLong(position2) << 32 | Integer.toUnsignedLong(position);
    }
    
    // Fills in the reserved length and moves the content down behind it; drops the tag when nothing was written.
    public final void endNested(final long n) {
        final int n2 = (int)(n & 0xFFFFFFFFL);
        final int n3 = (int)(n >>> 32);
        final int n4 = n3 + 5;
        final int n5 = this.buffer.position() - n4;
        // Nothing was written, so rewinding to the tag's start removes the whole field.
        if (n5 == 0) {
            ((Buffer)this.buffer).position(n2);
            return;
        }
        // The length is rewritten at the slot as a minimal varint and the content is put right
        // behind it: 3 content bytes get a 1-byte length and move 4 bytes down.
        final ByteBuffer duplicate = this.buffer.duplicate();
        ((Buffer)duplicate).position(n4).limit(n4 + n5);
        ((Buffer)this.buffer).position(n3);
        this.writeVarint(5, Integer.toUnsignedLong(n5));
        this.buffer.put(duplicate);
    }
    
    public final void writeBool(final boolean b, final int n) {
        if (b) {
            this.writeTag(n, 1);
            this.buffer.put((byte)1);
        }
    }
    
    public final void writeFloat(final int n, final float n2) {
        final int floatToIntBits = Float.floatToIntBits(n2);
        // Compares bit patterns, so +0.0 is skipped but -0.0 is written.
        if (floatToIntBits != 0) {
            this.writeTag(n, 4);
            this.buffer.putInt(floatToIntBits);
        }
    }
    
    public final void writeInt(final int n, final int n2) {
        if (n2 != 0) {
            this.writeTag(n, 5);
            // Negative values, read as unsigned, take all five varint bytes.
            this.writeVarint(5, Integer.toUnsignedLong(n2));
        }
    }
    
    public final void writeLong(final int n, final long n2) {
        if (n2 != 0L) {
            this.writeTag(n, 8);
            this.buffer.putLong(n2);
        }
    }
    
    public final void writeMessage(final int n, final Writable writable) {
        if (writable != null) {
            final long beginNested = this.beginNested(n);
            // A message that writes nothing is dropped together with its tag by endNested.
            writable.writeTo(this);
            this.endNested(beginNested);
        }
    }
    
    public final void writeMessages(final int n, final Writable[] array) {
        if (array != null) {
            for (final Writable writable : array) {
                this.writeMessage(n, writable);
            }
        }
    }
    
    public final void writePackedInts(final int n, final int[] array) {
        if (array != null && array.length != 0) {
            int i = 0;
            int n2 = 0;
            while (i < array.length) {
                // Varint size is the bit length, counting zero as one bit, divided by 7 and
                // rounded up: 300 has 9 bits, (9 + 6) / 7 = 2 bytes; 0 takes 1.
                n2 = n2 + ((64 - Long.numberOfLeadingZeros(Integer.toUnsignedLong(array[i]) | 0x1L) + 6) / 7);
                ++i;
            }
            if (n2 != 0) {
                final int writeLengthHeader = this.writeLengthHeader(n, n2);
                for (int length = array.length, j = 0; j < length; ++j) {
                    this.writeVarint(5, Integer.toUnsignedLong(array[j]));
                }
                final int n3 = this.buffer.position() - writeLengthHeader;
                // Fails when the precomputed size and the bytes written differ.
                Preconditions.checkStateFormat(n3 == n2, "expected to write %s bytes, wrote %s", n2, n3);
            }
        }
    }
    
    public final void writeStringPairs(final Pair[] array) {
        if (array != null) {
            for (final Pair pair : array) {
                if (pair != null) {
                    // Null or empty strings are left out, and a pair with both empty writes
                    // nothing.
                    final byte[] array2 = TextUtils.isEmpty((CharSequence)pair.first) ? null : ((String)pair.first).getBytes(StandardCharsets.UTF_8);
                    final byte[] array3 = TextUtils.isEmpty((CharSequence)pair.second) ? null : ((String)pair.second).getBytes(StandardCharsets.UTF_8);
                    final byte[][] array4 = new byte[2][];
                    array4[0] = array2;
                    array4[1] = array3;
                    int n2 = 0;
                    int n3;
                    byte[] array5;
                    for (int i = 0; i < 2; ++i, n2 = n3) {
                        n3 = n2;
                        if ((array5 = array4[i]) != null) {
                            // Each present string costs its inner tag varint ((i + 1) << 3 | 2, so
                            // 10 or 18, one byte), its length varint and its bytes; "ab" alone
                            // totals 1 + 1 + 2 = 4.
                            n3 = n2 + (((64 - Long.numberOfLeadingZeros(Integer.toUnsignedLong(i + 1 << 3 | 2) | 0x1L) + 6) / 7 + (64 - Long.numberOfLeadingZeros(Integer.toUnsignedLong(array5.length) | 0x1L) + 6) / 7) + array5.length);
                        }
                    }
                    if (n2 == 0) {
                        continue;
                    }
                    // Each pair becomes its own length-prefixed entry under tag 4002, with first
                    // as inner field 1 and second as field 2.
                    final int writeLengthHeader = this.writeLengthHeader(4002, n2);
                    for (int j = 0; j < 2; ++j) {
                        final byte[] array6 = array4[j];
                        if (array6 != null) {
                            this.writeVarint(5, Integer.toUnsignedLong(j + 1 << 3 | 2));
                            this.writeVarint(5, Integer.toUnsignedLong(array6.length));
                            this.buffer.put(array6);
                        }
                    }
                    final int n4 = this.buffer.position() - writeLengthHeader;
                    Preconditions.checkStateFormat(n4 == n2, "expected to write %s bytes, wrote %s", n2, n4);
                }
            }
        }
    }
    
    public final void writeString(final int n, final String s) {
        byte[] bytes;
        if (TextUtils.isEmpty((CharSequence)s)) {
            bytes = null;
        }
        else {
            bytes = s.getBytes(StandardCharsets.UTF_8);
        }
        if (bytes != null && bytes.length != 0) {
            this.writeLengthHeader(n, bytes.length);
            this.buffer.put(bytes);
        }
    }
    
    // Grows the buffer so that the tag and n2 more bytes fit, then writes the tag.
    public final void writeTag(final int n, final int n2) {
        final int remaining = this.buffer.remaining();
        // The extra five bytes cover the tag varint itself.
        final int n3 = n2 + 5;
        if (remaining < n3) {
            final int capacity = this.buffer.capacity();
            // New capacity is the larger of double and exactly enough: 128 with 3 bytes left and
            // 15 needed becomes 256. flip limits the copy to the bytes written so far.
            this.buffer = ByteBuffer.allocate(Math.max(capacity * 2, capacity + n3)).put((ByteBuffer)((Buffer)this.buffer).flip()).order(ByteOrder.LITTLE_ENDIAN);
        }
        this.writeVarint(5, Integer.toUnsignedLong(n));
    }
    
    // Writes a base-128 varint of at most n bytes.
    public final void writeVarint(final int n, long n2) {
        int n3 = n;
        // Emits seven bits per byte, low bits first, with the high bit marking continuation; 300
        // becomes 0xAC 0x02. Bits left when the byte limit runs out are not written.
        while (n3 > 0 && (0xFFFFFFFFFFFFFF80L & n2) != 0x0L) {
            this.buffer.put((byte)((n2 & 0x7FL) | 0x80L));
            n2 >>>= 7;
            --n3;
        }
        if (n3 != 0) {
            this.buffer.put((byte)n2);
        }
    }
}
