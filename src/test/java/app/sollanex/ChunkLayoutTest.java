package app.sollanex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** MP4 chunk layout and box helpers. */
public class ChunkLayoutTest {

    @Test
    public void splitsChunkIntoGroupsOfAtMost8192Bytes() {
        ChunkLayout.Layout layout = ChunkLayout.build(2, new long[] {0}, new int[] {10000}, 1000);
        assertArrayEquals(new int[] {8192, 8192, 3616}, layout.sizes);
        assertArrayEquals(new long[] {0, 8192, 16384}, layout.offsets);
        assertArrayEquals(new long[] {0, 4096000, 8192000}, layout.timestamps);
        assertEquals(8192, layout.maxSize);
        assertEquals(10000000L, layout.duration);
    }

    @Test(expected = IllegalArgumentException.class)
    public void missingOffsetsAreRejected() {
        ChunkLayout.build(2, new long[0], new int[] {1}, 1000);
    }

    @Test
    public void boxHelpersUnpackWords() {
        assertEquals("ftyp", Box.fourCcToString(0x66747970));
        assertEquals(1, Box.getTopByte(0x01000005));
        assertEquals(5, Box.getLowBits(0x01000005));
        Box.ContainerBox moov = new Box.ContainerBox(0x6d6f6f76, 0);
        Box.ContainerBox trak = new Box.ContainerBox(0x7472616b, 0);
        moov.addContainer(trak);
        assertEquals(trak, moov.findContainer(0x7472616b));
        assertEquals(null, moov.findLeaf(0x7472616b));
    }
}
