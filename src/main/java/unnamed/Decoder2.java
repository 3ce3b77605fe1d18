package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.decoder.DecoderException;

/**
 * A decoder that decodes input buffers to output buffers.
 *
 * @param <I> The type of buffer that can be queued as input to the decoder.
 * @param <O> The type of buffer that can be dequeued as output from the decoder.
 * @param <E> The type of the exception thrown by the decoder.
 */
public interface Decoder2<I, O, E extends DecoderException> {

  /**
   * Dequeues the next decoder input buffer if immediately available.
   *
   * @return The next input buffer, or null if a buffer is not immediately available.
   * @throws E If a decoder exception occurs.
   */
  @Nullable
  I dequeueInputBuffer() throws E;

  /**
   * Queues an input buffer to the decoder.
   *
   * @param inputBuffer The input buffer to queue.
   * @throws E If a decoder exception occurs.
   */
  void queueInputBuffer(I inputBuffer) throws E;

  /**
   * Dequeues the next output buffer if immediately available.
   *
   * @return The next output buffer, or {@code null} if an output buffer is not immediately
   *     available.
   * @throws E If a decoder exception occurs.
   */
  @Nullable
  O dequeueOutputBuffer() throws E;

  /**
   * Flushes the decoder, causing all queued input and output buffers to be discarded.
   */
  void flush();

  /**
   * Releases the decoder.
   */
  void release();
}
