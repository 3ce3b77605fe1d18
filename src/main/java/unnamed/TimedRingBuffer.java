package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * A thread safe ring buffer that holds values keyed by timestamps.
 */
public final class TimedRingBuffer<V> {
  /**
   * These are parallel arrays of equal length. The live entries are count slots starting at head,
   * wrapping at the end.
   */
  public long[] timestamps;
  public V[] values;
  public int head;
  public int count;

  public TimedRingBuffer() {
    this(10);
  }

  public TimedRingBuffer(int initialCapacity) {
    timestamps = new long[initialCapacity];
    values = createArray(initialCapacity);
  }

  public static <V> V[] createArray(int capacity) {
    return (V[]) new Object[capacity];
  }

  /**
   * The order check runs before growth, so the appended timestamp is always greater than every one
   * kept.
   */
  public synchronized void put(long timestampUs, V v) {
    clearIfOutOfOrder(timestampUs);
    grow();
    addLast(timestampUs, v);
  }

  /**
   * Not synchronized, like grow and clearIfOutOfOrder. Call it only while holding this buffer's
   * lock, as put does.
   */
  public final void addLast(long timestampUs, V v) {
    // The tail wraps: with length 10, head 7 and count 5, it lands in slot 2.
    int tail = (head + count) % values.length;
    timestamps[tail] = timestampUs;
    values[tail] = v;
    count++;
  }

  public synchronized void clear() {
    head = 0;
    count = 0;
    // Timestamps are left in place; only the value references are dropped.
    Arrays.fill(values, null);
  }

  /**
   * Clears the buffer if the given timestamp is smaller than or equal to the latest timestamp in
   * the buffer.
   */
  public final void clearIfOutOfOrder(long timestampUs) {
    if (count > 0) {
      int lastTimestampIndex = (head + count - 1) % values.length;
      // An equal timestamp also clears the buffer, so repeated timestamps never coexist.
      if (timestampUs <= timestamps[lastTimestampIndex]) {
        clear();
      }
    }
  }

  public final void grow() {
    if (count < values.length) {
      return;
    }
    // This is reached only when the buffer is full, so capacity doubles. With length 4 and head 3,
    // slot 3 moves to 0 and slots 0–2 move to 1–3.
    int newCapacity = count * 2;
    long[] newTimestamps = new long[newCapacity];
    V[] newValues = createArray(newCapacity);
    int firstPartLength = values.length - head;
    System.arraycopy(timestamps, head, newTimestamps, 0, firstPartLength);
    System.arraycopy(values, head, newValues, 0, firstPartLength);
    if (head > 0) {
      System.arraycopy(timestamps, 0, newTimestamps, firstPartLength, head);
      System.arraycopy(values, 0, newValues, firstPartLength, head);
    }
    timestamps = newTimestamps;
    values = newValues;
    head = 0;
  }

  /**
   * Returns and removes the oldest value in the buffer, or null if there are no values in the
   * buffer.
   */
  @Nullable
  public synchronized V poll() {
    return count == 0 ? null : removeHead();
  }

  /**
   * Removes values from the head and returns the last one removed, or null if none was removed.
   * Values not after the given timestamp are always removed; when {@code serving} is false, a later
   * value is also removed while it lies closer to the timestamp than the one before it.
   */
  @Nullable
  public final V pollFiltered(long timestampUs, boolean serving) {
    // Not synchronized. Call it only while holding this buffer's lock, as pollNotAfter does.
    V value = null;
    long valueTimeDifferenceUs = Long.MAX_VALUE;
    while (count > 0) {
      long newTimeDifferenceUs = timestampUs - timestamps[head];
      // Example with target 100, entries 90, 105 and 130, and serving false: 90 and 105 are
      // removed, 130 stays, and 105 is returned. Once a later entry is taken the stored difference
      // is negative, so no further later entry is removed.
      if (newTimeDifferenceUs < 0 && (serving || -newTimeDifferenceUs >= valueTimeDifferenceUs)) {
        break;
      }
      value = removeHead();
      valueTimeDifferenceUs = newTimeDifferenceUs;
    }
    return value;
  }

  /**
   * Removes all values whose timestamp is smaller than or equal to the given timestamp and returns
   * the latest of them, or null if there is no such value.
   */
  @Nullable
  public synchronized V pollNotAfter(long timestampUs) {
    return pollFiltered(timestampUs,true);
  }

  @Nullable
  public final V removeHead() {
    mg.f(count > 0);
    V v = values[head];
    // Avoid retaining additional garbage.
    values[head] = null;
    head = (head + 1) % values.length;
    count--;
    return v;
  }

  public synchronized int size() {
    return count;
  }
}
