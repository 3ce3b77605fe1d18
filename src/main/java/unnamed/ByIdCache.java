/*
 * Keeps one a54 per int id: getOrCreate builds it with Long.MAX_VALUE on first request, then
 * returns that same instance until clear() empties the array.
 */
package unnamed;

import android.util.SparseArray;

public final class ByIdCache {
    public final SparseArray<a54> entries = new SparseArray<>();

    public a54 getOrCreate(int id) {
        a54 adjuster = entries.get(id);
        if (adjuster == null) {
            adjuster = new a54(Long.MAX_VALUE);
            entries.put(id, adjuster);
        }
        return adjuster;
    }

    public void clear() {
        entries.clear();
    }
}
