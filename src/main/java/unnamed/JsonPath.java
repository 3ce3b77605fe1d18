/*
 * Represents one step in a chain of JSON locations, linked to its parent by a key. toString builds
 * the path from the root "$", writing Integer keys as [n] and other keys as .key. For example,
 * root → "user" → 0 gives "$.user[0]".
 */
package unnamed;

import java.lang.reflect.Type;

public class JsonPath {

    public Object value = null;

    public Type type = null;

    public final Object key;

    public final JsonPath parent;

    public JsonPath(JsonPath parent, Object value, Object key) {
        this.parent = parent;
        this.value = value;
        this.key = key;
    }

    /**
     * The cache is never cleared, which holds up because key and parent are final.
     */
    public transient String cachedPath;

    @Override
    public String toString() {
        if (cachedPath == null) {
            if (parent == null) {
                cachedPath = "$";
            } else {
                if(key instanceof Integer){
                    cachedPath = parent.toString()+"["+key+"]";
                }else {
                    cachedPath = parent.toString()+"."+key;
                }
            }
        }
        return cachedPath;
    }
}
