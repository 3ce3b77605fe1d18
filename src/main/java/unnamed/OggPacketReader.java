/*
 * Assembles packets from lacing values in pageHeader. readPacket reads a page header when needed,
 * sizes each packet with readLacingValue and appends its bytes to payload; a lacing value below
 * 255 ends the packet. currentSegment carries the position between calls, and -1 means a new page
 * header must be read. reset returns to that state.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class OggPacketReader {

  public final ve2 pageHeader = new ve2();
  public final pk2 payload = new pk2(new byte[65025], 0);

  public int currentSegment = -1;
  public int segmentIndex;
  public boolean packetEnded;

  public void reset() {
    pageHeader.c();
    payload.K(0);
    currentSegment = -1;
    packetEnded = false;
  }

  public void ensureCapacity() {
    byte[] data = payload.d();
    if (data.length != 65025) {
      payload.M(
          Arrays.copyOf(payload.d(), Math.max(65025, payload.f())), payload.f());
    }
  }

  public boolean readPacket(iq0 input) throws IOException {
    mg.f(input != null);

    // The packet returned by the previous call is discarded here, so callers must read getPayload
    // before calling again.
    if (packetEnded) {
      packetEnded = false;
      payload.K(0);
    }

    while (!packetEnded) {
      if (currentSegment < 0) {
        if (!pageHeader.d(input) || !pageHeader.b(input, true)) {
          return false;
        }
        int segmentIndex = 0;
        int bytesToSkip = pageHeader.h;
        // When flag bit 0 is set and nothing is buffered, the leading segments summed by
        // readLacingValue are skipped together with the header bytes.
        if ((pageHeader.b & 0x01) == 0x01 && payload.f() == 0) {
          bytesToSkip += readLacingValue(0);
          segmentIndex += this.segmentIndex;
        }
        input.l(bytesToSkip);
        currentSegment = segmentIndex;
      }

      int size = readLacingValue(currentSegment);
      int segmentIndex = currentSegment + this.segmentIndex;
      if (size > 0) {
        payload.c(payload.f() + size);
        input.readFully(payload.d(), payload.f(), size);
        payload.N(payload.f() + size);
        packetEnded = pageHeader.j[segmentIndex - 1] != 255;
      }

      if (segmentIndex == pageHeader.g) {
        segmentIndex = -1;
      }
      currentSegment = segmentIndex;
    }

    return true;
  }

  public ve2 getPageHeader() {
    return pageHeader;
  }

  public pk2 getPayload() {
    return payload;
  }

  /** Sums lacing values from the given segment until one is below 255. */
  public final int readLacingValue(int startSegmentIndex) {
    // Example: lacing values 255, 255, 10 from segment 0 give size 520 and leave segmentIndex 3,
    // the count of segments consumed. The bound g stops the sum at the page's last segment.
    int size = 0;
    segmentIndex = 0;
    int value;
    do {
      if (startSegmentIndex + segmentIndex >= pageHeader.g) {
        break;
      }
      value = pageHeader.j[startSegmentIndex + segmentIndex++];
      size += value;
    } while (value == 255);
    return size;
  }
}
