/*
 * Holds the per-sample tables of one fragment (sizes, composition offsets, flags, offsets, times,
 * key and encryption flags) together with a reusable ParsableByteArray. setSize sets the counts
 * and grows the tables only when they are too small. reset clears the counters and flags but keeps
 * the arrays for reuse. readFromInput and readFromBuffer fill the buffer and clear bufferDirty,
 * while skipData sets both hasData and bufferDirty.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class FragmentState {

    public long[] sampleSizes;
    public int[] sampleCompositionTimeOffsets;
    public int[] sampleFlags;
    public int[] sampleOffsets;
    public long[] sampleTimesUs;
    public boolean[] sampleKeyFlags;
    public boolean[] sampleEncrypted;
    public long startOffset;
    public long endOffset;
    public long durationUs;
    public int sampleCount;
    public int flags;
    public boolean finished;
    public boolean hasData;
    @Nullable
    public TrackEncryptionBox encryptionInfo;
    public long position;
    public boolean bufferDirty;
    public final ParsableByteArray buffer;
    public DataSource2 dataSource;

    public FragmentState() {
        sampleSizes = new long[0];
        sampleCompositionTimeOffsets = new int[0];
        sampleFlags = new int[0];
        sampleOffsets = new int[0];
        sampleTimesUs = new long[0];
        sampleKeyFlags = new boolean[0];
        sampleEncrypted = new boolean[0];
        buffer = new ParsableByteArray();
    }

    public void readFromInput(ExtractorInput input) throws IOException {
        input.readFully(buffer.d(), 0, buffer.f());
        buffer.O(0);
        bufferDirty = false;
    }

    public void readFromBuffer(ParsableByteArray array) {
        array.readBytes(buffer.d(), 0, buffer.f());
        buffer.O(0);
        bufferDirty = false;
    }

    public long getSampleOffset(int index) {
        // Adds the time and the offset stored at the same index; callers must keep index below the
        // current table length.
        return this.sampleTimesUs[index] + this.sampleOffsets[index];
    }

    public void skipData(int sampleSize) {
        buffer.K(sampleSize);
        hasData = true;
        bufferDirty = true;
    }

    public void setSize(int sampleCount, int flags) {
        this.sampleCount = sampleCount;
        this.flags = flags;

        // The first two arrays are checked against sampleCount, and the other five against flags.
        // Arrays are replaced without copying, so old contents are lost whenever they grow.
        if (this.sampleCompositionTimeOffsets.length < sampleCount) {
            this.sampleSizes = new long[sampleCount];
            this.sampleCompositionTimeOffsets = new int[sampleCount];
        }
        if (this.sampleFlags.length < flags) {
            // The flag-sized tables get 25% headroom. For example, flags 100 gives 125 entries,
            // and flags 3 gives 375 / 100 = 3.
            int tableSize = (flags * 125) / 100;
            this.sampleFlags = new int[tableSize];
            this.sampleOffsets = new int[tableSize];
            this.sampleTimesUs = new long[tableSize];
            this.sampleKeyFlags = new boolean[tableSize];
            this.sampleEncrypted = new boolean[tableSize];
        }
    }

    /**
     * Clears only the counters and state flags. The sample arrays, flags and buffer keep their
     * contents.
     */
    public void reset() {
        sampleCount = 0;
        position = 0;
        finished = false;
        hasData = false;
        bufferDirty = false;
        encryptionInfo = null;
    }

    public boolean isSampleEncrypted(int index) {
        // Checks hasData first, so sampleEncrypted is not read until data has been marked present.
        return hasData && sampleEncrypted[index];
    }
}
