/*
 * Writes a java.util.Enumeration as a JSON array by draining it and serializing each element with
 * the serializer for that element's runtime class. While writing, the session context points at
 * the enumeration. It is restored afterwards even when an element throws.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Enumeration;

public class EnumerationSerializer implements ValueSerializer {
    public static EnumerationSerializer INSTANCE = new EnumerationSerializer();

    @Override
    public void write(SerializationSession serializer,
                      Object object,
                      Object fieldName,
                      Type fieldType,
                      int features) throws IOException {
        JsonOutput out = serializer.out;

        if (object == null) {
            // The WriteNullListAsEmpty feature decides how a null enumeration is written.
            out.writeNullAs(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        Type elementType = null;
        // An element type is passed to item serializers only when class names are being written
        // and the field type carries a type argument.
        if (out.isEnabled(SerializerFeature.WriteClassName)
            && fieldType instanceof ParameterizedType) {
            ParameterizedType param = (ParameterizedType) fieldType;
            elementType = param.getActualTypeArguments()[0];
        }

        // An Enumeration can be read only once, so writing the same object a second time produces
        // [].
        Enumeration enumeration = (Enumeration) object;

        SerializationScope context = serializer.context;
        serializer.setContext(context, object, fieldName, 0);
        try {
            out.append('[');
            int i = 0;

            while (enumeration.hasMoreElements()) {
                Object item = enumeration.nextElement();

                // i counts the items already seen, so only the first item gets no leading comma.
                // For example, a, null, b gives [a,null,b], with a and b written under positions 0
                // and 2.
                if (i++ != 0) {
                    out.append(',');
                }

                if (item == null) {
                    out.writeNull();
                    continue;
                }

                ValueSerializer itemSerializer = serializer.getSerializer(item.getClass());
                // Each item's field name is its position, which is i - 1 after the increment
                // above.
                itemSerializer.write(serializer, item, i - 1, elementType, 0);
            }
            out.append(']');
        } finally {
            serializer.context = context;
        }
    }
}
