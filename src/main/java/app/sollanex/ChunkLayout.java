/*
 * Turns a table of chunks, each a run of equal-size samples at a file offset, into flat read units
 * with offset, size, start time and flag. Layout bundles these parallel arrays with the largest
 * unit size and the total duration. build checks its input, counts units in a first pass to size
 * the arrays exactly, then fills them chunk by chunk.
 */
package app.sollanex;

import util.MathUtil;

abstract class ChunkLayout {

    public static final class Layout {
        public final long[] offsets;
        public final int[] sizes;
        /**
         * Largest value in sizes, or 0 when there are no units.
         */
        public final int maxSize;
        public final long[] timestamps;
        public final int[] flags;
        /**
         * sampleDurationUs multiplied by the total sample count.
         */
        public final long duration;

        private Layout(final long[] offsets, final int[] sizes, final int maxSize, final long[] timestamps, final int[] flags, final long duration) {
            this.offsets = offsets;
            this.sizes = sizes;
            this.maxSize = maxSize;
            this.timestamps = timestamps;
            this.flags = flags;
            this.duration = duration;
        }
    }

    // Splits each chunk of fixed-size samples into groups of at most 8192 bytes,
    // or of a single sample when one sample is larger than that.
    public static Layout build(int sampleSize, long[] chunkOffsets, int[] chunkSamples, long sampleDurationUs) {
        if (sampleSize <= 0) {
            throw new IllegalArgumentException("Invalid sample size: " + sampleSize);
        }
        // More offsets than sample counts is allowed; the extra offsets are never read.
        if (chunkOffsets.length < chunkSamples.length) {
            throw new IllegalArgumentException("Missing chunk offsets");
        }
        // Samples per unit: a sampleSize of 1000 gives 8, and sizes above 8192 give 0, which is
        // raised to 1.
        final int targetSampleSize = Math.max(1, 8192 / sampleSize);
        long totalCount = 0;
        for (int chunkSample : chunkSamples) {
            if (chunkSample < 0) {
                throw new IllegalArgumentException("Invalid chunk sample count: " + chunkSample);
            }
            // The fill loop below makes one unit per targetSampleSize samples plus one for any
            // remainder, so 20 samples at 8 per unit give units of 8, 8 and 4.
            totalCount += MathUtil.ceilDivide(chunkSample, targetSampleSize);
            // Checked after each chunk, so the long total is caught before it is cast to int.
            if (totalCount > Integer.MAX_VALUE) {
                throw new IllegalArgumentException("Too many samples");
            }
        }
        final int count = (int) totalCount;

        final long[] offsets = new long[count];
        final int[] sizes = new int[count];
        final long[] timestamps = new long[count];
        final int[] flags = new int[count];

        int samples = 0;
        int global = 0;
        int maxSize = 0;
        for (int chunk = 0; chunk < chunkSamples.length; ++chunk) {
            int c = chunkSamples[chunk];
            long offset = chunkOffsets[chunk];
            while (c > 0) {
                int copy = Math.min(targetSampleSize, c);
                offsets[global] = offset;
                sizes[global] = sampleSize * copy;
                maxSize = Math.max(maxSize, sizes[global]);
                // Start time counts all samples in earlier units across every chunk, so the third
                // unit above starts at 16 times sampleDurationUs.
                timestamps[global] = samples * sampleDurationUs;
                // Every unit gets flag 1.
                flags[global] = 1;
                // Units inside a chunk are back to back, and each chunk restarts at its own
                // offset.
                offset += sizes[global];
                samples += copy;
                c -= copy;
                ++global;
            }
        }
        // Total duration covers every sample, e.g. 20 samples at 1000 microseconds give 20000.
        return new Layout(offsets, sizes, maxSize, timestamps, flags, sampleDurationUs * samples);
    }
}
