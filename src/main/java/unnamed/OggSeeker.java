/*
 * Seeks by granule within an Ogg stream's byte range through a state machine driven by repeated
 * read calls. Each read returns either a byte position the caller must move the input to before
 * calling again, or a negative value when finished. The first use scans near the end to learn the
 * total granule count. startSeek then arms a bisection that narrows the byte and granule bounds,
 * followed by a page-by-page walk. OggSeekMap instead estimates a position by linear
 * interpolation.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.EOFException;
import java.io.IOException;

/**
 * A {@link StreamSeeker} that seeks in an Ogg stream.
 */
public final class OggSeeker implements StreamSeeker {

  private static final int MATCH_RANGE = 72000;
  private static final int MATCH_BYTE_RANGE = 100000;
  private static final int DEFAULT_OFFSET = 30000;
  /**
   * The largest Ogg page: a 27-byte header, 255 lacing values and 255 segments of 255 bytes, so
   * starting this far before dataEnd still reaches a full final page.
   */
  private static final int MAX_PAGE_SIZE = 65307;
  private static final long RESULT_END_OF_INPUT = -1L;
  private static final long POSITION_UNSET = -1L;

  private static final int STATE_INITIALIZED = 0;
  private static final int STATE_READ_LAST_PAGE = 1;
  private static final int STATE_SEEK = 2;
  private static final int STATE_SKIP_TO_END_OF_PAGE = 3;
  private static final int STATE_IDLE = 4;

  public final OggPageHeader pageHeader = new OggPageHeader();
  public final long dataStart;
  public final long dataEnd;
  public final StreamReader streamReader;

  public long totalGranules;

  public long pageStartPosition;

  public long endPosition;

  public long lowerBound;
  public long lowerGranule;

  public long upperBound;
  public long upperGranule;

  public int state;

  /**
   * Initialise a {@link OggSeeker} instance.
   *
   * @param dataStart The start of the data to seek within.
   * @param dataEnd The end of the data to seek within.
   * @param streamReader The {@link StreamReader} that is will read the data within which to seek.
   * @param firstPayloadPageSize The size in bytes of the first payload page in the data.
   * @param firstPayloadPageGranulePosition The granule position of the first payload page in the
   *     data.
   * @param firstPayloadPageIsLastPage Indicates if the first payload page is also the last page in
   *     the data.
   */
  public OggSeeker(
      StreamReader streamReader,
      long dataStart,
      long dataEnd,
      long firstPayloadPageSize,
      long firstPayloadPageGranulePosition,
      boolean firstPayloadPageIsLastPage) {
    Assertions.a(dataStart >= 0 && dataEnd > dataStart);
    this.streamReader = streamReader;
    this.dataStart = dataStart;
    this.dataEnd = dataEnd;
    // When the first payload page fills the whole range or is the last page, its granule position
    // is already the total, so no end scan is needed and the seeker starts idle.
    if (firstPayloadPageSize == dataEnd - dataStart || firstPayloadPageIsLastPage) {
      totalGranules = firstPayloadPageGranulePosition;
      state = STATE_IDLE;
    } else {
      state = STATE_INITIALIZED;
    }
  }

  @Override
  public long read(ExtractorInput input) throws IOException {
    switch (state) {
      case STATE_IDLE:
        return RESULT_END_OF_INPUT;
      case STATE_INITIALIZED:
        pageStartPosition = input.getPosition();
        state = STATE_READ_LAST_PAGE;
        // For example, dataEnd 1,000,000 gives 934,693; the caller seeks there and the next read
        // lands in STATE_READ_LAST_PAGE. If that point is not past the current position, the scan
        // runs from here instead.
        long lastPageSearchPosition = dataEnd - MAX_PAGE_SIZE;
        if (lastPageSearchPosition > pageStartPosition) {
          return lastPageSearchPosition;
        }
        // Fall through.
      case STATE_READ_LAST_PAGE:
        totalGranules = readLastGranule(input);
        state = STATE_IDLE;
        return pageStartPosition;
      case STATE_SEEK:
        long result = searchPageBoundary(input);
        if (result != POSITION_UNSET) {
          return result;
        }
        state = STATE_SKIP_TO_END_OF_PAGE;
        // Fall through.
      case STATE_SKIP_TO_END_OF_PAGE:
        seekPastTarget(input);
        state = STATE_IDLE;
        // Indicate failure.
        return -(lowerGranule + 2);
      default:
        throw new IllegalStateException();
    }
  }

  @Override
  public void startSeek(long targetGranule) {
    endPosition = Util.s(targetGranule, 0, totalGranules - 1);
    state = STATE_SEEK;
    lowerBound = dataStart;
    upperBound = dataEnd;
    lowerGranule = 0;
    upperGranule = totalGranules;
  }

  @Nullable
  @Override
  public OggSeekMap createSeekMap() {
    return totalGranules != 0 ? new OggSeekMap() : null;
  }

  public final long searchPageBoundary(ExtractorInput input) throws IOException {
    if (lowerBound == upperBound) {
      return POSITION_UNSET;
    }

    long currentPosition = input.getPosition();
    if (!pageHeader.e(input, upperBound)) {
      if (lowerBound == currentPosition) {
        throw new IOException("No ogg page can be found.");
      }
      return lowerBound;
    }

    pageHeader.b(input, false);
    input.k();

    long granuleDistance = endPosition - pageHeader.c;
    int pageSize = pageHeader.h + pageHeader.i;
    // A page fewer than 72000 granules before the target is close enough. Otherwise the bound on
    // the target's side moves: the upper bound to where this page started, or the lower bound past
    // its end.
    if (0 <= granuleDistance && granuleDistance < MATCH_RANGE) {
      return POSITION_UNSET;
    } else if (granuleDistance < 0) {
      upperBound = currentPosition;
      upperGranule = pageHeader.c;
    } else {
      lowerBound = input.getPosition() + pageSize;
      lowerGranule = pageHeader.c;
    }
    // Once fewer than 100000 bytes remain, the window collapses to lowerBound, and the next call
    // hands over to the page-by-page walk.
    if (upperBound - lowerBound < MATCH_BYTE_RANGE) {
      upperBound = lowerBound;
      return lowerBound;
    }

    // Steps back one page size, or two when the target is not ahead, then interpolates. Bounds of
    // 0 to 1,000,000 bytes over 480,000 granules, with a distance of 240,000, add 500,000 bytes.
    long offset = pageSize * ((granuleDistance <= 0) ? 2L : 1L);
    currentPosition = input.getPosition() - offset;
    long estimatedPosition =
        currentPosition
            + (granuleDistance * (upperBound - lowerBound) / (upperGranule - lowerGranule));

    return Util.s(estimatedPosition, lowerBound, upperBound - 1);
  }

  @VisibleForTesting
  public long readLastGranule(ExtractorInput input) throws IOException {
    pageHeader.c();
    if (!pageHeader.d(input)) {
      throw new EOFException();
    }
    do {
      pageHeader.b(input, false);
      input.l(pageHeader.h + pageHeader.i);
    } while ((pageHeader.b & 0x04) != 0x04
        && pageHeader.d(input)
        && input.getPosition() < dataEnd);
    return pageHeader.c;
  }

  public final void seekPastTarget(ExtractorInput input) throws IOException {
    while (true) {
      pageHeader.d(input);
      pageHeader.b(input, false);

      // The walk stops at the first page past the target, which leaves lowerGranule at the last
      // page at or before it.
      if (pageHeader.c > endPosition) {
        input.k();
        return;
      } else {
        input.l(pageHeader.h + pageHeader.i);
        lowerBound = input.getPosition();
        lowerGranule = pageHeader.c;
      }
    }
  }

  public final class OggSeekMap implements SeekMap {

    @Override
    public boolean e() {
      return true;
    }

    @Override
    public SeekMap.SeekPoints h(long timeUs) {
      long targetGranule = streamReader.c(timeUs);
      // For example, a range of 0 to 1,000,000 and a target granule halfway through the total give
      // 500,000, and backing off DEFAULT_OFFSET gives 470,000 before the Util.s call with the data
      // range.
      long position =
          dataStart
              + (dataEnd - dataStart) * targetGranule / totalGranules
              - DEFAULT_OFFSET;
      long clampedPosition = Util.s(position, dataStart, dataEnd - 1);
      return new SeekMap.SeekPoints(new SeekPoint(timeUs, clampedPosition));
    }

    @Override
    public long i() {
      return streamReader.b(totalGranules);
    }
  }
}
