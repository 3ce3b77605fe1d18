/*
 * Declares a pool that hands out objects through acquire and takes them back one at a time through
 * release, or as an array with a size through releaseAll.
 */
package unnamed;

/**
 * 对象池
 */
public interface ObjectPool<T> {
    T acquire();
    void releaseAll(T[] elements, int size);
    boolean release(T element);
}
