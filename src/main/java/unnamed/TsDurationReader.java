/*
 * Works out a transport stream's duration from PCR values through repeated calls to readDuration.
 * It reads the last PCR from the tail first and then the first PCR from the head. Whenever the
 * input is not at the needed position, it stores the target in the PositionHolder and returns
 * RESULT_SEEK, so the caller seeks and calls again. A missing value at any step ends the process
 * with durationUs left at TIME_UNSET.
 */
package unnamed;

import java.io.IOException;

/**
 * Reads first and last PCR timestamps in the TS stream and calculates duration.
 */
public final class TsDurationReader {

  /**
   * Equals Long.MIN_VALUE + 1 and marks an unknown timestamp or duration.
   */
  private static final long TIME_UNSET = -9223372036854775807L;
  private static final int RESULT_CONTINUE = 0;
  private static final int RESULT_SEEK = 1;
  /**
   * 0x47, the MPEG-TS packet sync byte.
   */
  private static final int TS_SYNC_BYTE = 71;

  public final TimestampAdjuster timestampAdjuster;
  public final int bufferSize;
  public final ParsableByteArray packet;

  public boolean lastTimestampFound;
  public boolean firstTimestampFound;
  public boolean finished;
  public long firstTimestamp;
  public long lastTimestamp;
  public long durationUs;

  public TsDurationReader(int timestampSearchBytes) {
    this.bufferSize = timestampSearchBytes;
    timestampAdjuster = new TimestampAdjuster(0L);
    firstTimestamp = TIME_UNSET;
    lastTimestamp = TIME_UNSET;
    durationUs = TIME_UNSET;
    packet = new ParsableByteArray();
  }

  public int readDuration(ExtractorInput input, PositionHolder seekPositionHolder, int pcrPid)
      throws IOException {
    // A PCR PID of zero or below leaves nothing to search, so the reader finishes at once.
    if (pcrPid <= 0) {
      return finishReadDuration(input);
    }

    if (!lastTimestampFound) {
      return readLastTimestamp(input, seekPositionHolder, pcrPid);
    }

    if (lastTimestamp == TIME_UNSET) {
      return finishReadDuration(input);
    }

    if (!firstTimestampFound) {
      return readFirstTimestamp(input, seekPositionHolder, pcrPid);
    }

    if (firstTimestamp == TIME_UNSET) {
      return finishReadDuration(input);
    }
    // Both values go through the adjuster's b before the subtraction, so the duration is the
    // difference of the converted times.
    long firstPcrTimeUs = timestampAdjuster.b(firstTimestamp);
    long lastPcrTimeUs = timestampAdjuster.b(lastTimestamp);
    durationUs = lastPcrTimeUs - firstPcrTimeUs;
    return finishReadDuration(input);
  }

  public TimestampAdjuster getTimestampAdjuster() {
    return timestampAdjuster;
  }

  /**
   * Returns the duration of the TS stream in microseconds, or {@link #TIME_UNSET} if it couldn't
   * be determined yet.
   */
  public long getDurationUs() {
    return durationUs;
  }

  /** Whether the duration reading process has finished. */
  public boolean isFinished() {
    return finished;
  }

  /**
   * Reached on every exit path: it resets the buffer with Util.f, sets finished and returns
   * RESULT_CONTINUE.
   */
  public final int finishReadDuration(ExtractorInput input) {
    packet.L(Util.f);
    finished = true;
    input.k();
    return RESULT_CONTINUE;
  }

  public final int readFirstTimestamp(ExtractorInput input, PositionHolder seekPositionHolder,
      int pcrPid) throws IOException {
    int bytesToSearch = (int) Math.min(bufferSize, input.b());
    long searchStartPosition = 0;
    // The head search always starts at byte 0; if the input is elsewhere, a seek to 0 is requested
    // first.
    if (input.getPosition() != searchStartPosition) {
      seekPositionHolder.a = searchStartPosition;
      return RESULT_SEEK;
    }

    packet.K(bytesToSearch);
    input.k();
    input.o(packet.d(), 0, bytesToSearch);
    firstTimestamp = findFirstPcrValue(packet, pcrPid);
    firstTimestampFound = true;
    return RESULT_CONTINUE;
  }

  public final long findFirstPcrValue(ParsableByteArray packetBuffer, int pcrPid) {
    int startOfPacket = packetBuffer.e();
    int endOfPacket = packetBuffer.f();
    for (int i = startOfPacket; i < endOfPacket; i++) {
      // Each sync byte is tried as a packet start while scanning forward, and the first PCR found
      // for the PID is returned.
      if (packetBuffer.d()[i] == TS_SYNC_BYTE) {
        long pcrValue = TsUtil.b(packetBuffer, i, pcrPid);
        if (pcrValue != TIME_UNSET) {
          return pcrValue;
        }
      }
    }
    return TIME_UNSET;
  }

  public final int readLastTimestamp(ExtractorInput input, PositionHolder seekPositionHolder,
      int pcrPid) throws IOException {
    long inputLength = input.b();
    int bytesToSearch = (int) Math.min(bufferSize, inputLength);
    // For example, an inputLength of 10,000,000 with a bufferSize of 112,800 starts the tail
    // search at 9,887,200; a shorter input is searched from 0.
    long searchStartPosition = inputLength - bytesToSearch;
    if (input.getPosition() != searchStartPosition) {
      seekPositionHolder.a = searchStartPosition;
      return RESULT_SEEK;
    }

    packet.K(bytesToSearch);
    input.k();
    input.o(packet.d(), 0, bytesToSearch);
    lastTimestamp = findLastPcrValue(packet, pcrPid);
    lastTimestampFound = true;
    return RESULT_CONTINUE;
  }

  public final long findLastPcrValue(ParsableByteArray packetBuffer, int pcrPid) {
    int startOfPacket = packetBuffer.e();
    int endOfPacket = packetBuffer.f();
    // Scanning backward returns the PCR nearest the end of the buffer.
    for (int i = endOfPacket - 1; i >= startOfPacket; i--) {
      if (packetBuffer.d()[i] == TS_SYNC_BYTE) {
        long pcrValue = TsUtil.b(packetBuffer, i, pcrPid);
        if (pcrValue != TIME_UNSET) {
          return pcrValue;
        }
      }
    }
    return TIME_UNSET;
  }
}
