/*
 * Adds hash-based key lookup to SafeIterableMap by keeping a HashMap from each key to the entry
 * object that the superclass's put returns. get and contains consult only the HashMap, while
 * putIfAbsent and remove update both structures so they stay in step.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class IterableHashMap<K, V> extends SafeIterableMap<K, V> {

    public final HashMap<K, SafeIterableMap.Entry<K, V>> mHashMap = new HashMap<>();


    public boolean contains(K key) {
        return mHashMap.containsKey(key);
    }

    @Nullable
    @Override
    public SafeIterableMap.Entry<K, V> get(K k) {
        return mHashMap.get(k);
    }

    @Override
    public V putIfAbsent(@NonNull K key, @NonNull V v) {
        SafeIterableMap.Entry<K, V> entry = get(key);
        if (entry != null) {
            // An existing key returns its current value and leaves both structures unchanged.
            return entry.mValue;
        }
        mHashMap.put(key, put(key, v));
        return null;
    }

    @Override
    public V remove(@NonNull K k) {
        V v = super.remove(k);
        mHashMap.remove(k);
        return v;
    }

    @Nullable
    public Map.Entry<K, V> getEntry(K k) {
        if (contains(k)) {
            // Returns the stored entry's mPrevious link, not the entry for k itself.
            return mHashMap.get(k).mPrevious;
        }
        return null;
    }


}
