/*
 * Hands each thread its own instance built by create, kept in a map from thread id to weak
 * reference so that an unused instance can be garbage collected. Before an instance is handed out
 * again, its parameters are overwritten from the columns array. All map access holds the map's
 * lock; get2 calls removeEmptyRefs while holding it, which Java's reentrant monitors allow.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class ThreadLocalPool<T, Q extends Buffer2<T>> {
    /**
     * Values copied into an instance's parameters on reuse; each parameters array must be at least
     * this long.
     */
    public final String[] columns;
    public final AbstractDao<T, ?> factory;
    public final String name;
    /**
     * Guarded by its own monitor. Entries whose referent was collected stay until removeEmptyRefs
     * runs.
     */
    public final Map<Long, WeakReference<Q>> poolsByThread;

    public ThreadLocalPool(AbstractDao<T, ?> factory, String name, String[] columns) {
        this.factory = factory;
        this.name = name;
        this.columns = columns;
        this.poolsByThread = new HashMap();
    }

    public abstract Q create();

    // Returns the instance of the calling thread, creating one if needed; a reused one gets its parameters reset.
    public Q get2() {
        // Keyed by thread id rather than by the Thread, so the map holds no reference to the
        // thread.
        long id = Thread.currentThread().getId();
        Q query = null;
        synchronized (this.poolsByThread) {
            WeakReference<Q> reference = this.poolsByThread.get(Long.valueOf(id));
            if (reference != null) {
                query = reference.get();
            }
            // No entry, or the instance was collected: cleared entries are purged first, then a
            // fresh instance is stored and returned without the parameter copy.
            if (query == null) {
                removeEmptyRefs();
                query = create();
                this.poolsByThread.put(Long.valueOf(id), new WeakReference<>(query));
            } else {
                String[] values = this.columns;
                System.arraycopy(values, 0, query.parameters, 0, values.length);
            }
        }
        return query;
    }

    public Q getOrReuse(Q query) {
        // The caller's own instance is reset in place without touching the map; an instance owned
        // by another thread is never returned, and the calling thread's pooled one is fetched
        // instead.
        if (Thread.currentThread() == query.ownerThread) {
            String[] values = this.columns;
            System.arraycopy(values, 0, query.parameters, 0, values.length);
            return query;
        }
        return get2();
    }

    /**
     * Drops every entry whose weak reference has been cleared.
     */
    public void removeEmptyRefs() {
        synchronized (this.poolsByThread) {
            Iterator<Map.Entry<Long, WeakReference<Q>>> it = this.poolsByThread.entrySet().iterator();
            while (it.hasNext()) {
                if (it.next().getValue().get() == null) {
                    it.remove();
                }
            }
        }
    }
}
