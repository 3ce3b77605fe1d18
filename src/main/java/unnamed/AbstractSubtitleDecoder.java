/*
 * Pools input and output buffers for a subtitle decoder. A caller takes an input buffer with c(),
 * fills it and hands it back with d(), which puts it in a priority queue ordered by its f field
 * and then by arrival order. b() drains queued buffers whose f is at or below the position last
 * given to a(), running the subclass hooks decode, hasNextSubtitle and createSubtitle. It returns
 * a pooled output buffer as soon as one input yields a subtitle or has k() set. Output buffers
 * rejoin the pool through recycleOutputBuffer when their n() runs, and flush() returns every
 * queued or held input buffer to the pool.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

/** Base class for {@link ux3} implementations. */
public abstract class AbstractSubtitleDecoder implements ux3 {

  /**
   * Idle input buffers handed out by c(). It starts with ten, so c() returns null once all ten are
   * held or queued.
   */
  public final ArrayDeque<SubtitleInputBuffer> availableInputBuffers;
  /**
   * Idle output buffers. It starts with two, so b() does no work once both are out, until n() on
   * one of them recycles it here.
   */
  public final ArrayDeque<xx3> availableOutputBuffers;
  /**
   * Head is the smallest buffer by SubtitleInputBuffer.compareTo: buffers with k() false come
   * first, ordered by f and then by queueOrder.
   */
  public final PriorityQueue<SubtitleInputBuffer> queuedInputBuffers;

  /**
   * The buffer returned by c() and not yet passed back to d(); null while none is held.
   */
  @Nullable public SubtitleInputBuffer inputBuffer;

  /**
   * Stamped onto each buffer queued by d(), so buffers with equal f leave the queue in the order
   * they were queued.
   */
  public long nextQueueOrder;
  /**
   * Inclusive upper bound on f for the buffers that b() may take from the queue.
   */
  public long positionUs;

  public AbstractSubtitleDecoder() {
    availableInputBuffers = new ArrayDeque<>();
    for (int i = 0; i < 10; i++) {
      availableInputBuffers.add(new SubtitleInputBuffer());
    }
    availableOutputBuffers = new ArrayDeque<>();
    for (int i = 0; i < 2; i++) {
      availableOutputBuffers.add(new PooledOutputBuffer(this::recycleOutputBuffer));
    }
    queuedInputBuffers = new PriorityQueue<>();
  }

  @Override
  public void a(long positionUs) {
    this.positionUs = positionUs;
  }

  @Override
  public void flush() {
    nextQueueOrder = 0;
    positionUs = 0;
    // Queued buffers are recycled without being decoded.
    while (!queuedInputBuffers.isEmpty()) {
      recycleInputBuffer(cd4.j(queuedInputBuffers.poll()));
    }
    if (inputBuffer != null) {
      recycleInputBuffer(inputBuffer);
      inputBuffer = null;
    }
  }

  @Override
  public void release() {
    // Do nothing
  }

  @Override
  @Nullable
  public wx3 c() throws SubtitleDecoderException {
    // mg.f gets the condition that no buffer is still held from an earlier c() that was not
    // followed by d().
    mg.f(inputBuffer == null);
    // A caller that holds all ten buffers gets null here, not an exception.
    if (availableInputBuffers.isEmpty()) {
      return null;
    }
    inputBuffer = availableInputBuffers.pollFirst();
    return inputBuffer;
  }

  @Override
  public void d(wx3 inputBuffer) throws SubtitleDecoderException {
    // d() must be given the same object that c() returned.
    mg.a(inputBuffer == this.inputBuffer);
    SubtitleInputBuffer subtitleInputBuffer = (SubtitleInputBuffer) inputBuffer;
    // Buffers with j() set go straight back to the pool and never get a queueOrder.
    if (subtitleInputBuffer.j()) {
      recycleInputBuffer(subtitleInputBuffer);
    } else {
      // Post-increment, so the first buffer queued after a flush gets 0 and the next gets 1.
      subtitleInputBuffer.queueOrder = nextQueueOrder++;
      queuedInputBuffers.add(subtitleInputBuffer);
    }
    this.inputBuffer = null;
  }

  @Override
  @Nullable
  public xx3 b() throws SubtitleDecoderException {
    // With no free output buffer, queued inputs stay untouched until n() recycles one.
    if (availableOutputBuffers.isEmpty()) {
      return null;
    }
    // Only due buffers are taken. With positionUs 5000 and queued f values 3000 and 7000, only the
    // 3000 buffer is processed and the other waits for a later a() call.
    while (!queuedInputBuffers.isEmpty() && cd4.j(queuedInputBuffers.peek()).f <= positionUs) {
      SubtitleInputBuffer subtitleInputBuffer = cd4.j(queuedInputBuffers.poll());
      // A k() buffer skips decode and yields an output buffer given e(4).
      if (subtitleInputBuffer.k()) {
        xx3 outputBuffer = cd4.j(availableOutputBuffers.pollFirst());
        outputBuffer.e(4);
        recycleInputBuffer(subtitleInputBuffer);
        return outputBuffer;
      }
      decode(subtitleInputBuffer);
      // If decode buffered no subtitle, the input is recycled and the loop tries the next due
      // buffer.
      if (hasNextSubtitle()) {
        tx3 subtitle = createSubtitle();
        xx3 outputBuffer = cd4.j(availableOutputBuffers.pollFirst());
        // The input's f is copied into the output before the input goes back to the pool, where
        // f() runs on it.
        outputBuffer.o(subtitleInputBuffer.f, subtitle, Long.MAX_VALUE);
        recycleInputBuffer(subtitleInputBuffer);
        return outputBuffer;
      }
      recycleInputBuffer(subtitleInputBuffer);
    }
    // Reached when no queued buffer is due or none of the due ones produced output.
    return null;
  }

  /** Returns the next output buffer from the pool. */
  @Nullable
  public final xx3 pollAvailableOutputBuffer() {
    return availableOutputBuffers.pollFirst();
  }

  /** Returns the position last set by {@link #a(long)}. */
  public final long getPositionUs() {
    return positionUs;
  }

  /**
   * Decodes the currently buffered subtitle
   *
   * @param inputBuffer the buffer to decode. The buffer is guaranteed to not have the
   *     {@link SubtitleInputBuffer#k()} flag set.
   */
  public abstract void decode(wx3 inputBuffer);

  /** Returns whether the currently buffered subtitle data contains a subtitle. */
  public abstract boolean hasNextSubtitle();

  /**
   * Creates a {@link tx3} containing the currently buffered subtitle data.
   *
   * <p>Called only if {@link #hasNextSubtitle()} returned true.
   */
  public abstract tx3 createSubtitle();

  /**
   * f() runs on the buffer before it rejoins the pool that c() draws from.
   */
  public final void recycleInputBuffer(SubtitleInputBuffer inputBuffer) {
    inputBuffer.f();
    availableInputBuffers.add(inputBuffer);
  }

  /**
   * Each PooledOutputBuffer built in the constructor gets this method as its owner, so its n()
   * lands here.
   */
  public void recycleOutputBuffer(xx3 outputBuffer) {
    outputBuffer.f();
    availableOutputBuffers.add(outputBuffer);
  }

  public static final class SubtitleInputBuffer extends wx3
      implements Comparable<SubtitleInputBuffer> {

    /**
     * Set by d(); breaks ties between buffers whose f values are equal.
     */
    public long queueOrder;

    @Override
    public int compareTo(SubtitleInputBuffer other) {
      // Example: both with k() false, f 1000 against 2000 gives -1; equal f with queueOrder 3
      // against 4 gives -1. When k() differs, the buffer with k() true compares greater.
      if (k() == other.k()) {
        // Only the sign of the long difference is used, so a gap too large for an int still orders
        // correctly.
        long delta = f - other.f;
        if (delta == 0) {
          delta = queueOrder - other.queueOrder;
          if (delta == 0) {
            return 0;
          }
        }
        return (delta > 0) ? 1 : -1;
      }
      return k() ? 1 : -1;
    }
  }

  public static final class PooledOutputBuffer extends xx3 {

    /**
     * Callback that receives this buffer when n() is called.
     */
    public sj2.a<PooledOutputBuffer> owner;

    public PooledOutputBuffer(sj2.a<PooledOutputBuffer> owner) {
      this.owner = owner;
    }

    @Override
    public final void n() {
      // Hands this buffer back to its owner; in the decoder that is recycleOutputBuffer.
      owner.a(this);
    }
  }
}
