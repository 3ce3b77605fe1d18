package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Single-producer, single-consumer queue over an atomic reference array. The producer looks ahead
 * by a fixed step so it does not have to check every slot for being free.
 */
public final class SpscRingBuffer<E> extends dh<E>
{
    /**
     * The cap on the look-ahead step is read from a system property and defaults to 4096.
     */
    public static final Integer maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    public final AtomicLong producerIndex = new AtomicLong();

    public final AtomicLong consumerIndex = new AtomicLong();

    /**
     * Only the producer reads and writes this field. Offers below this index skip the free-slot
     * check.
     */
    public long producerLookAhead;

    public final int lookAheadStep;

    /**
     * @param initialCapacity the queue initial capacity.
     */
    public SpscRingBuffer(int initialCapacity) {
        super(initialCapacity);

        // For example, a capacity of 64 gives a step of 16. A capacity under 4 gives 0, so every
        // offer checks its own slot.
        lookAheadStep = Math.min(initialCapacity / 4, maxLookaheadStep);
    }

    @Override
    public boolean isEmpty() {
        return getProducerIndex() == getConsumerIndex();
    }

    public final long getConsumerIndex() {
        return consumerIndex.get();
    }

    public final long getProducerIndex() {
        return producerIndex.get();
    }

    public final void setConsumerIndex(long value) {
        // lazySet gives an ordered store without a full fence. Each index is written only by its
        // owning thread.
        consumerIndex.lazySet(value);
    }

    public final void setProducerIndex(long value) {
        producerIndex.lazySet(value);
    }

    @Override
    public boolean offer(E e) {
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }

        AtomicReferenceArray<E> buffer = b;
        int mask = c;

        long producerIndex = this.producerIndex.get();
        int offset = f(producerIndex, mask);

        // Slots are filled and cleared in index order. So if the slot one step ahead is empty, the
        // slots before it are free and the next checks can be skipped.
        if (producerIndex >= producerLookAhead) {
            int lookAheadElementOffset = f(producerIndex + lookAheadStep, mask);
            if (i(buffer, lookAheadElementOffset) == null) {
                //如果下一位是null，则重设提前位置
                producerLookAhead = producerIndex + lookAheadStep;
            } else if (i(buffer, offset) != null){
                // The queue is full: this slot still holds an element the consumer has not taken.
                return false;
            }
        }

        // The element is stored before the index advances, and the consumer detects it by the slot
        // being non-null.
        j(buffer, offset, e);
        setProducerIndex(producerIndex + 1);

        return true;
    }

    /**
     * This implementation is correct for single consumer thread use only.
     */
    @Override
    public E peek() {
        return h(e(consumerIndex.get()));
    }

    /**
     * This implementation is correct for single consumer thread use only.
     */
    @Override
    public E poll() {
        long consumerIndex = this.consumerIndex.get();
        int offset = e(consumerIndex);
        AtomicReferenceArray<E> buffer = b;
        E e = i(buffer, offset);
        // A null slot means the queue is empty, and the index stays unchanged.
        if (e == null) {
            return null;
        }
        j(buffer, offset, null);
        setConsumerIndex(consumerIndex + 1);

        return e;
    }

    @Override
    public int size() {
        /*
         * It is possible for a thread to be interrupted or reschedule between the read of the producer and
         * consumer indices, therefore protection is required to ensure size is within valid range. In the
         * event of concurrent polls/offers to this method the size is OVER estimated as we read consumer
         * index BEFORE the producer index.
         */
        long after = getConsumerIndex();
        // The read is retried until the consumer index is unchanged across the producer read, so
        // the result cannot go negative.
        while (true) {
            final long before = after;
            final long currentProducerIndex = getProducerIndex();
            after = getConsumerIndex();
            if (before == after) {
                return (int) (currentProducerIndex - after);
            }
        }
    }

}
