/*
 * Array-backed queue base that adds a producer index field.
 */
package unnamed;

import rx.internal.util.SuppressAnimalSniffer;

@SuppressAnimalSniffer
public abstract class ProducerIndexQueue<E> extends ArrayQueueBase<E> {

    /**
     * Volatile, so the 64-bit index is read and written atomically and seen by other threads.
     */
    public volatile long producerIndex;

    public ProducerIndexQueue(int capacity) {
        super(capacity);
    }

    public final long getProducerIndex() {
        return producerIndex;
    }

    public final void setProducerIndex(long v) {
        producerIndex = v;
    }

}
