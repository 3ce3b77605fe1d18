package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

/**
 * Computes timestamps for mp3 input buffers from the number of samples seen so far.
 */
public final class Mp3TimestampTracker {

  /** The number of samples that contribute to the current timestamp. */
  public long sampleCount;

  /** The timestamp of the first input buffer, in microseconds. */
  public long firstTimestampUs;

  /**
   * Once set, it stays set until reset, and every later buffer keeps its own timestamp.
   */
  public boolean hasInvalidHeader;

  /**
   * Returns the duration of the samples counted so far, in microseconds.
   */
  public final long getSampleDurationUs(Format format) {
    // Multiplying before dividing keeps precision: 1152 samples with A of 48000 give 24000 us. A
    // zero A throws ArithmeticException.
    return sampleCount * 1000000L / format.A;
  }

  public void reset() {
    sampleCount = 0;
    firstTimestampUs = 0;
    hasInvalidHeader = false;
  }

    /**
     * Updates the state for an input {@link DecoderInputBuffer} and returns the adjusted
     * timestamp for that input.
     *
     * @param format The format of the data buffer.
     * @param buffer The buffer containing sample data.
     * @return The timestamp for the input {@link DecoderInputBuffer}, in microseconds.
     */
  public long getAdjustedTimestampUs(Format format, DecoderInputBuffer buffer) {
    if (hasInvalidHeader) {
      return buffer.f;
    }
    ByteBuffer data = Assertions.checkNotNull(buffer.d);

    // Read the 4-byte MPEG audio frame header.
    int syncData = 0;
    // Reads the header big-endian from absolute indexes 0 to 3 without moving the buffer position;
    // the buffer needs at least four bytes.
    for (int i = 0; i < 4; i++) {
      syncData = syncData << 8 | (data.get(i) & 0xFF);
    }
    int frameSize = Mp3Util.getFrameSize(syncData);
    if (frameSize == -1) {
      hasInvalidHeader = true;
      Logger.warn("C2Mp3TimestampTracker", "MPEG audio header is invalid.");
      return buffer.f;
    }

    // The first buffer sets the base timestamp; its samples are counted less a delay of 529.
    if (sampleCount == 0) {
      long timestampUs = buffer.f;
      sampleCount = frameSize - 529L;
      firstTimestampUs = timestampUs;
      return timestampUs;
    }

    // Duration is taken before this frame is counted, so the result is this buffer's start. With a
    // first frame of 1152 samples, sampleCount is 623, and the second buffer gets firstTimestampUs
    // plus 623 samples' duration.
    long samplesDurationUs = getSampleDurationUs(format);

    sampleCount += frameSize;

    long timeUsAccountingForEncoderPadding = firstTimestampUs;

    return timeUsAccountingForEncoderPadding + samplesDurationUs;
  }
}
