/*
 * Memory cache mapping long keys to WeakReference-wrapped values in a LongHashMap, guarded by one
 * ReentrantLock. get, put, remove, removeAll and clear take the lock around their work. peek and
 * putInternal skip the lock and are meant to run between lock() and unlock(). A value can vanish
 * once it is garbage-collected, so a read may return null for a key that was stored.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

public class WeakValueCache<T> implements MemoryCache<Long, T> {

    public final LongHashMap<Reference<T>> references =
            new LongHashMap<>();
    /**
     * The lock is reentrant, so removeIfEqual can hold it while calling get and remove, which each
     * take it again.
     */
    public final ReentrantLock lock = new ReentrantLock();

    @Override
    public void trim(int capacity) {
        references.e(capacity);
    }

    @Override
    public void clear() {
        this.lock.lock();
        try {
            references.a();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void unlock() {
        this.lock.unlock();
    }

    @Override
    public void removeAll(Iterable<Long> keys) {
        this.lock.lock();
        try {
            for (Long key : keys) {
                references.d(key);
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Must be paired with unlock() on the same thread, because a ReentrantLock can only be
     * released by its owning thread.
     */
    @Override
    public void lock() {
        this.lock.lock();
    }

    @Override
    public boolean removeIfEqual(Long key, T expected) {
        this.lock.lock();
        try {
            // Compares by identity, so an equal but distinct object does not match. A null
            // expected value, or a referent that has already been collected, returns false.
            if (this.get(key) == expected && expected != null) {
                this.remove(key);
                return true;
            } else {
                return false;
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public T get(Long key) {
        return getSynchronized(key);
    }

    public T getSynchronized(long key) {
        this.lock.lock();
        Reference<T> ref;
        try {
            ref = this.references.b(key);
        } finally {
            this.lock.unlock();
        }

        // The reference is fetched under the lock but dereferenced after release; ref.get()
        // touches no map state.
        if (ref != null) {
            return ref.get();
        } else {
            return null;
        }
    }

    public T getInternal(long key) {
        Reference<T> ref = this.references.b(key);
        if (ref != null) {
            return ref.get();
        } else {
            return null;
        }
    }

    @Override
    public T peek(Long key) {
        return getInternal(key);
    }

    @Override
    public void put(Long key, T value) {
        putSynchronized(key, value);
    }

    public void putSynchronized(long key, T value) {
        this.lock.lock();
        try {
            this.references.c(key, new WeakReference<>(value));
        } finally {
            this.lock.unlock();
        }
    }

    public void storeReference(long key, T value) {
        this.references.c(key, new WeakReference<>(value));
    }

    @Override
    public void putInternal(Long key, T value) {
        storeReference(key, value);
    }

    @Override
    public void remove(Long key) {
        this.lock.lock();
        try {
            references.d(key);
        } finally {
            this.lock.unlock();
        }
    }
}
