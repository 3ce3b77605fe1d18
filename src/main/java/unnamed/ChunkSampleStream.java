/*
 * Presents a single fixed format and then the samples of a go0 to a player through the
 * SampleStream contract, keeping a cursor into the go0's sample times. readData sends the format
 * first, then one sample per call after passing its bytes through a co0. seekTo and skipData move
 * the cursor. replaceSource swaps in a new go0 and places the cursor again, either at a remembered
 * seek position or after the time of the last sample already handed out, so reading can go on
 * across replacements.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;

import java.io.IOException;

/**
 * A {@link SampleStream} implementation.
 */
public final class ChunkSampleStream implements SampleStream {

    /**
     * Starts false, so the first readData call always returns the format; after that the format is
     * sent again only when the caller sets formatRequired.
     */
    public boolean formatRead;
    public boolean lastSegment;
    public final Format format;
    public go0 chunkSequence;
    /**
     * Copied from chunkSequence.b; index i here is the time of the sample chunkSequence.a[i] that
     * readData hands out.
     */
    public long[] sampleTimesUs;
    public final co0 decryptor;
    /**
     * Index of the next sample to hand out, from 0 up to sampleTimesUs.length; it equals the
     * length once every sample has been read.
     */
    public int sampleIndex;
    /**
     * Holds a seek target only while it pointed past the end of a source with lastSegment set, so
     * replaceSource can repeat that seek on the new arrays.
     */
    public long lastSeekUs;

    /**
     * Creates a new {@link ChunkSampleStream}.
     */
    public ChunkSampleStream(go0 chunkSequence, Format format, boolean lastSegment) {
        this.format = format;
        this.chunkSequence = chunkSequence;

        decryptor = new co0();
        // Must be set before replaceSource runs: a long field defaults to 0, which differs from
        // the unset marker and would make replaceSource call seekTo(0).
        lastSeekUs = -9223372036854775807L; // unset

        sampleTimesUs = chunkSequence.b;
        replaceSource(chunkSequence, lastSegment);

    }

    @Override
    public void maybeThrowError() throws IOException {
    }

    public String getTrackId() {
        return chunkSequence.a();
    }

    /**
     * The target is kept only when lastSegment is true and the cursor landed at
     * sampleTimesUs.length; in every other case the marker is cleared.
     */
    public void seekTo(long positionUs) {
        sampleIndex = cd4.e(sampleTimesUs, positionUs, true, false);
        lastSeekUs = !lastSegment || sampleIndex != sampleTimesUs.length ? -9223372036854775807L : positionUs;
    }

    public void replaceSource(go0 repackaged, boolean lastSegment) {
        // Time of the last sample already read, or the unset marker when nothing has been read; it
        // is taken before the arrays are replaced because the old array is lost afterwards.
        long startTimeUs = sampleIndex == 0 ? -9223372036854775807L : sampleTimesUs[sampleIndex - 1];

        this.lastSegment = lastSegment;
        chunkSequence = repackaged;
        sampleTimesUs = chunkSequence.b;

        // A pending seek takes priority over continuing from the last read sample; with neither,
        // the cursor keeps its numeric value in the new array.
        if (lastSeekUs != -9223372036854775807L) {
            seekTo(lastSeekUs);
        } else if (startTimeUs != -9223372036854775807L) {
            sampleIndex = cd4.e(sampleTimesUs, startTimeUs, false, false);
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int readData(xv0 formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
        if (formatRequired || !formatRead) {
            formatHolder.b = format;
            formatRead = true;
            return -5; // format read
        }

        // When the cursor is at the end, lastSegment true yields nothing read, so the stream waits
        // for replaceSource; false ends the stream.
        if (sampleIndex == sampleTimesUs.length) {
            if (!lastSegment) {
                buffer.m(4); // end of stream
                return -4;
            }
            return -3; // nothing read
        }

        // The local copy keeps the pre-increment index for the data and time lookups below, while
        // the field already points at the following sample.
        int sampleIndex = this.sampleIndex++;

        byte[] sampleData = decryptor.a(chunkSequence.a[sampleIndex]);
        buffer.o(sampleData.length);
        buffer.d.put(sampleData);
        buffer.f = sampleTimesUs[sampleIndex];
        buffer.m(1); // key frame
        return -4; // buffer read
    }

    @Override
    public int skipData(long positionUs) {
        // Math.max keeps the cursor from moving backwards, so a positionUs before the current
        // sample skips 0; the return value is how many samples were passed.
        int newSampleIndex = Math.max(sampleIndex, cd4.e(sampleTimesUs, positionUs, true, false));
        int skipped = newSampleIndex - sampleIndex;
        sampleIndex = newSampleIndex;
        return skipped;
    }

}
