package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

/**
 * Reads from dataSource through a peek buffer. streamPosition is the read position, and the peek
 * position is streamPosition plus bufferOffset.
 */
public final class BufferedStreamReader implements ExtractorInput {

  private static final int PEEK_MIN_FREE_SPACE_AFTER_RESIZE = 64 * 1024;
  private static final int PEEK_MAX_FREE_SPACE = 512 * 1024;
  private static final int SCRATCH_SPACE_SIZE = 4096;

  public final DataSource3 dataSource;
  public final long streamLength;

  public long streamPosition;
  /** This peek buffer is shared between peek and read calls. */
  public byte[] peekBuffer;
  /**
   * The number of bytes held in {@link #peekBuffer}, starting at offset 0.
   */
  public int bufferLimit;
  /**
   * The offset in {@link #peekBuffer} from which the next peek operation should start reading
   * bytes.
   */
  public int bufferOffset;
  /**
   * A scratch array that may be used when reading data, for allocation efficiency.
   */
  public final byte[] scratchBuffer;

  /**
   * Creates an instance.
   *
   * @param dataSource The source to read data from.
   * @param streamPosition The start position of data to read.
   * @param streamLength The length of data to read.
   */
  public BufferedStreamReader(
      DataSource3 dataSource,
      long streamPosition,
      long streamLength) {
    this.dataSource = dataSource;
    this.streamPosition = streamPosition;
    this.streamLength = streamLength;
    // The peek buffer starts at 64 KiB and grows on demand. Scratch is a fixed 4 KiB used to
    // discard skipped bytes.
    peekBuffer = new byte[PEEK_MIN_FREE_SPACE_AFTER_RESIZE];
    scratchBuffer = new byte[SCRATCH_SPACE_SIZE];
  }

  // ExtractorInput implementation.

  @Override
  public int read(byte[] target, int offset, int length) throws IOException {
    int bytesRead = readFromBuffer(target, offset, length);

    // Buffered bytes are served first. The source is read only when the buffer gave nothing, and
    // at end of input the result is -1.
    if (bytesRead == 0) {
      bytesRead = readFromSource(target, offset, length, 0, true);
    }

    // A -1 result leaves streamPosition unchanged.
    commitBytesRead(bytesRead);
    return bytesRead;
  }

  @Override
  public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException {
    if (!skip(length, allowEndOfInput)) {
      return false;
    }
    // After skip succeeds, the `length` bytes just before bufferOffset are the ones passed over,
    // so they are copied out.
    System.arraycopy(peekBuffer, bufferOffset - length, target, offset, length);
    return true;
  }

  @Override
  public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException {
    int bytesPeeked = readFromBuffer(target, offset, length);
    // Loops until `length` bytes are gathered or end of input is reported. A source that ends part
    // way throws EOFException instead.
    while (bytesPeeked < length && bytesPeeked != -1) {
      bytesPeeked = readFromSource(target, offset, length, bytesPeeked, allowEndOfInput);
    }

    commitBytesRead(bytesPeeked);
    return bytesPeeked != -1;
  }

  @Override
  public void readFully(byte[] target, int offset, int length) throws IOException {
    peekFully(target, offset, length, false);
  }

  @Override
  public void readFullyFromBuffer(byte[] target, int offset, int length) throws IOException {
    readFully(target, offset, length, false);
  }

  @Override
  public void skipFully(int length) throws IOException {
    skip(length, false);
  }

  @Override
  public int skip(int length) throws IOException {
    int bytesSkipped = consumeFromBuffer(length);
    if (bytesSkipped == 0) {
      // With bytesSkipped at 0, this writes at scratch offset 0 and reads at most 4096 bytes per
      // call.
      bytesSkipped =
          readFromSource(
              scratchBuffer,
              /* offset= */ -bytesSkipped,
              Math.min(length, scratchBuffer.length + bytesSkipped),
              bytesSkipped,
              /* allowEndOfInput= */ true);
    }
    commitBytesRead(bytesSkipped);
    return bytesSkipped;
  }

  @Override
  public boolean skip(int length, boolean allowEndOfInput) throws IOException {
    ensureSpaceForPeek(length);
    int bytesSkipped = bufferLimit - bufferOffset;
    // bytesSkipped counts bytes already held after bufferOffset. New bytes land there too, so they
    // stay buffered for readFully to copy.
    while (bytesSkipped < length) {
      bytesSkipped =
          readFromSource(peekBuffer, bufferOffset, length, bytesSkipped, allowEndOfInput);
      if (bytesSkipped == -1) {
        return false;
      }
      bufferLimit = bufferOffset + bytesSkipped;
    }
    bufferOffset += length;
    return true;
  }

  @Override
  public void advancePeekPosition(int length) throws IOException {
    advanceByScratch(length, false);
  }

  @Override
  public long getPeekPosition() {
    // Example: streamPosition 1000 with bufferOffset 24 gives peek position 1024.
    return streamPosition + bufferOffset;
  }

  @Override
  public long getPosition() {
    return streamPosition;
  }

  @Override
  public long getLength() {
    return streamLength;
  }

  @Override
  public int readAvailable(byte[] target, int offset, int length) throws IOException {
    ensureSpaceForPeek(length);
    int peekBufferRemainingBytes = bufferLimit - bufferOffset;
    int bytesRead;
    if (peekBufferRemainingBytes == 0) {
      // Source data goes into the peek buffer rather than the target, so it is kept there as well
      // as copied out.
      bytesRead = readFromSource(peekBuffer, bufferOffset, length, 0, true);
      if (bytesRead == -1) {
        return -1;
      }
      bufferLimit += bytesRead;
    } else {
      bytesRead = Math.min(length, peekBufferRemainingBytes);
    }
    System.arraycopy(peekBuffer, bufferOffset, target, offset, bytesRead);
    bufferOffset += bytesRead;
    return bytesRead;
  }

  @Override
  public void resetPeekPosition() {
    bufferOffset = 0;
  }

  // Internal methods.

  public final void commitBytesRead(int bytesRead) {
    // -1 marks end of input, not a byte count.
    if (bytesRead != -1) {
      streamPosition += bytesRead;
    }
  }

  /**
   * Ensures {@code peekBuffer} is large enough to store at least {@code length} bytes from {@code
   * bufferOffset}. May allocate a new array if required.
   */
  public final void ensureSpaceForPeek(int length) {
    int requiredLength = bufferOffset + length;
    if (requiredLength > peekBuffer.length) {
      // Example: capacity 65536, bufferOffset 60000, length 10000 gives required 70000 and ideal
      // 131072. This is bounded to 135536..594288, so it becomes 135536.
      int idealBufferCapacity = peekBuffer.length * 2;
      int newCapacity =
          BinarySearch.clamp(
              idealBufferCapacity,
              requiredLength + PEEK_MIN_FREE_SPACE_AFTER_RESIZE,
              requiredLength + PEEK_MAX_FREE_SPACE);
      peekBuffer = Arrays.copyOf(peekBuffer, newCapacity);
    }
  }

  public final int readFromBuffer(byte[] target, int offset, int length) {
    // A 0 result tells callers to go to the source.
    if (bufferLimit == 0) {
      return 0;
    }
    int peekBufferRemainingBytes = Math.min(bufferLimit, length);
    System.arraycopy(peekBuffer, 0, target, offset, peekBufferRemainingBytes);
    compactBuffer(peekBufferRemainingBytes);
    return peekBufferRemainingBytes;
  }

  public boolean advanceByScratch(int length, boolean allowEndOfInput) throws IOException {
    int firstPeekReadBytes = consumeFromBuffer(length);
    int peekedBytes = firstPeekReadBytes;
    while (peekedBytes < length && peekedBytes != -1) {
      // Each pass reads at most 4096 more bytes. The offset -peekedBytes cancels readFromSource's
      // own +bytesRead, so scratch is always refilled from index 0.
      int targetLength = Math.min(length, peekedBytes + scratchBuffer.length);
      peekedBytes =
          readFromSource(
              scratchBuffer, -peekedBytes, targetLength, peekedBytes, allowEndOfInput);
    }
    commitBytesRead(peekedBytes);
    return peekedBytes != -1;
  }

  /**
   * Reads data from {@link #dataSource} into the target buffer, continuing after the bytes already
   * read by the same call.
   *
   * @param target A target array into which data should be written.
   * @param offset The offset into the target array at which to write.
   * @param bytesRead The number of bytes already read by a single call.
   * @param allowEndOfInput True if encountering the end of the input having read no data is
   *     allowed, and should result in -1 being returned. False if it should be considered an
   *     error, causing an {@link EOFException} to be thrown.
   * @param length The length of data to be read.
   * @throws EOFException If the end of input was encountered having partially satisfied the read,
   *     or {@code allowEndOfInput} was {@code false} and no bytes were read.
   * @throws IOException If an error occurs reading from the input, or if the thread is
   *    interrupted.
   * @return The number of bytes read, or -1 if {@code allowEndOfInput} is {@code true} and the
   *    end of the input is encountered with no data read.
   */
  public final int readFromSource(byte[] target, int offset, int length, int bytesRead, boolean allowEndOfInput)
      throws IOException {
    // Checked before every source read. Thread.interrupted clears the flag as it reports it.
    if (Thread.interrupted()) {
      throw new InterruptedIOException();
    }
    int read = dataSource.read(target, offset + bytesRead, length - bytesRead);
    if (read == -1) {
      // -1 is returned only when nothing was read in this call and end of input is allowed. A
      // partial result always throws.
      if (bytesRead == 0 && allowEndOfInput) {
        return -1;
      }
      throw new EOFException();
    }
    return bytesRead + read;
  }

  /**
   * Consumes up to {@code length} bytes from {@link #peekBuffer} and resets the peek position.
   * Does not attempt to read more bytes from the {@link #dataSource}.
   *
   * @param length The maximum number of bytes to consume from {@link #peekBuffer}.
   * @return The number of bytes consumed from {@link #peekBuffer}.
   */
  public final int consumeFromBuffer(int length) {
    // Never removes more bytes than the buffer holds.
    length = Math.min(bufferLimit, length);
    compactBuffer(length);
    return length;
  }

  /**
   * Removes {@code length} bytes from the start of {@link #peekBuffer} and resets the peek
   * position.
   *
   * @param length The number of bytes to remove.
   */
  public final void compactBuffer(int length) {
    bufferLimit -= length;
    bufferOffset = 0;
    // Shrink {@link #peekBuffer} if it is too large.
    int newPeekCapacity = bufferLimit + PEEK_MIN_FREE_SPACE_AFTER_RESIZE;
    byte[] newPeekBuffer =
        (bufferLimit < peekBuffer.length - PEEK_MAX_FREE_SPACE)
            ? new byte[newPeekCapacity]
            : peekBuffer;
    // System.arraycopy copies correctly even when source and destination are the same array and
    // the ranges overlap.
    System.arraycopy(peekBuffer, length, newPeekBuffer, /* destPos= */ 0, bufferLimit);
    peekBuffer = newPeekBuffer;
  }
}
