/*
 * Writes an Object[] as a JSON array through the serializer's output, separating elements with
 * commas. An element whose exact class equals componentClass goes to the prebuilt
 * componentSerializer; any other non-null element gets a writer looked up by its runtime class. A
 * context for the array is set before the elements are written and the previous one is put back
 * afterward.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;

public class ObjectArraySerializer implements ObjectWriter {

    public final Class<?> componentClass;
    public final ObjectWriter componentSerializer;

    public ObjectArraySerializer(Class<?> componentClass, ObjectWriter componentSerializer) {
        this.componentClass = componentClass;
        this.componentSerializer = componentSerializer;
    }

    @Override
    public final void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.out;

        // A null array is handed to writeNull with WriteNullListAsEmpty, so that feature decides
        // the output instead of a plain null.
        if (object == null) {
            out.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        Object[] array = (Object[]) object;

        int size = array.length;
        SerialContext parent = serializer.context;
        // Elements are written under this context, each with its index as fieldName.
        serializer.setContext(parent, object, fieldName, 0);

        try {
            out.append('[');

            for (int i = 0; i < size; ++i) {
                if (i != 0) {
                    out.append(',');
                }

                Object item = array[i];
                if (item == null) {
                    // A null element becomes "" only when WriteNullStringAsEmpty is on and the
                    // array is a String[]; otherwise it is written as null.
                    if (out.isEnabled(SerializerFeature.WriteNullStringAsEmpty)
                            && object instanceof String[]) {
                        out.writeString("");
                    } else {
                        out.append("null");
                    }
                } else {
                    Class<?> itemClass = item.getClass();

                    // Exact class comparison: a subclass of componentClass takes the lookup path
                    // below.
                    if (itemClass == componentClass) {
                        componentSerializer.write(serializer, item, i, null, 0);
                    } else {
                        serializer.getObjectWriter(itemClass).write(serializer, item, i, null, 0);
                    }
                }
            }

            out.append(']');
        } finally {
            // Restoring in finally keeps the parent context correct even when an element write
            // throws.
            serializer.context = parent;
        }
    }
}
