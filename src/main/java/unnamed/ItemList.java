package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The values a receiver group shares among its receivers, by key.
 */
public class ItemList {

    private final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }
}
