/*
 * Writes an object through a serializer, given its field name, type and feature flags.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public interface ObjectWriter {
    void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException;
}
