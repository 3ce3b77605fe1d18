/*
 * Stores a value into one pre-chosen target after the fact: a list slot, a map key or a
 * collection. Each constructor fills exactly one target field and leaves the others null. e() then
 * writes the value into whichever target is set. In list mode, when the list is a JSONArray, e()
 * also copies the value into the array object that u() returns. b() does nothing, so values arrive
 * only through e().
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class DeferredValueSetter extends ns0 {

    /**
     * Holds -1 in map and collection mode, where e() never reads it.
     */
    public final int index;
    public final List list;
    public final Collection collection;
    public final Object mapKey;
    public final Map map;

    /**
     * Set only by the list constructor. In list mode e() calls context.g() whenever r() is
     * non-null, so the context must not be null there.
     */
    public final sa0 context;

    public DeferredValueSetter(sa0 context, List list, int index) {
        super(null, null);

        this.context = context;

        this.index = index;
        this.list = list;
        this.mapKey = null;
        this.map = null;
        this.collection = null;
    }

    public DeferredValueSetter(Map map, Object key) {
        super(null, null);

        this.context = null;

        index = -1;
        list = null;
        this.mapKey = key;
        this.map = map;
        this.collection = null;
    }

    public DeferredValueSetter(Collection collection) {
        super(null, null);

        this.context = null;

        index = -1;
        list = null;
        this.mapKey = null;
        this.map = null;
        this.collection = collection;
    }

    @Override
    public void e(Object object, Object value) {
        // The targets are tested in the order map, collection, list. Index and key are ignored
        // when a collection is set.
        if (map != null) {
            map.put(mapKey, value);
            return;
        }

        if (collection != null) {
            collection.add(value);
            return;
        }

        // Needs index within the list's bounds, or the List throws before the array is touched.
        list.set(index, value);

        if (!(list instanceof JSONArray)) {
            return;
        }

        JSONArray jsonArray = (JSONArray) list;
        Object relativeArray = jsonArray.u();
        if (relativeArray != null) {
            // The copy happens only if index fits the array. With an array of length 3 and index
            // 5, the list is updated and the array is left alone.
            if (Array.getLength(relativeArray) > index) {
                if (jsonArray.r() != null) {
                    Type componentType = jsonArray.r();
                    // Only the array gets the result of a84.f. The list was set with the
                    // unconverted value just before this.
                    value = a84.f(value, componentType, context.g());
                }

                // Array.set throws IllegalArgumentException if the value does not fit the array's
                // component type.
                Array.set(relativeArray, index, value);
            }
        }
    }

    @Override
    public void b(sa0 parser, Object object, Type fieldType, Map<String, Object> otherContext) {
        // Values are applied through e(), nothing to do here
    }
}
