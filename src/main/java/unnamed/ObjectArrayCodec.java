/*
 * Writes Java object arrays as JSON arrays and reads JSON arrays back into typed Java arrays.
 * write emits the elements in pretty or compact form while the serializer context is set to the
 * array, and restores the context afterwards. deserialize resolves the component class, including
 * generic type variables, and lets the parser fill a JSONArray. createArray then copies and
 * converts that list into an array of the component class.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class ObjectArrayCodec implements ObjectWriter, ObjectDeserializer {
    public final static ObjectArrayCodec instance = new ObjectArrayCodec();

    @Override
    public final void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.out;

        Object[] array = (Object[]) object;

        // A null array goes to writeNull, with WriteNullListAsEmpty as the feature that governs
        // it. A zero-length array is written as [] before the context is touched.
        if (array == null) {
            out.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        final int size = array.length;
        final int end = size - 1;

        if (end == -1) {
            out.append("[]");
            return;
        }

        // The previous context is saved so the finally block can restore it even if an element's
        // writer throws.
        SerialContext context = serializer.context;
        serializer.setContext(context, object, fieldName, 0);

        try {
            out.append('[');

            // Pretty output writes every element through serializer.write, with a comma and a
            // newline between elements and the contents indented one level.
            if (out.isEnabled(SerializerFeature.PrettyFormat)) {
                serializer.incIndent();
                serializer.println();
                for (int i = 0; i < size; ++i) {
                    if (i != 0) {
                        out.write(',');
                        serializer.println();
                    }
                    serializer.write(array[i]);
                }
                serializer.decIndent();
                serializer.println();
                out.write(']');
                return;
            }

            // Compact output handles every element except the last in this loop, so each can be
            // followed by a comma. The writer for one element's class is reused while consecutive
            // elements share that class; for example, five Integer elements need one
            // getObjectWriter call. Each element's index is passed as its fieldName.
            Class<?> preClazz = null;
            ObjectWriter preWriter = null;
            for (int i = 0; i < end; ++i) {
                Object item = array[i];

                if (item == null) {
                    out.append("null,");
                } else {
                    if (serializer.hasReference(item)) {
                        serializer.writeReference(item);
                    } else {
                        Class<?> clazz = item.getClass();
                        if (clazz == preClazz) {
                            preWriter.write(serializer, item, i, null, 0);
                        } else {
                            preClazz = clazz;
                            preWriter = serializer.getObjectWriter(clazz);
                            preWriter.write(serializer, item, i, null, 0);
                        }
                    }

                    out.append(',');
                }
            }

            // The last element is written outside the loop so the closing bracket takes the place
            // of a trailing comma; {1, null, "a"} becomes [1,null,"a"]. It goes through
            // writeValue, not the cached writer.
            Object item = array[end];
            if (item == null) {
                out.append("null]");
            } else {
                if (serializer.hasReference(item)) {
                    serializer.writeReference(item);
                } else {
                    serializer.writeValue(item, end);
                }
                out.append(']');
            }
        } finally {
            serializer.context = context;
        }
    }

    @Override
    public int getFastMatchToken() {
        return 14;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONLexerBase lexer = parser.lexer;

        // When the current token is 8, the lexer advances with 16 and null is returned without
        // reading an array.
        if(lexer.token() == 8){
            lexer.nextToken(16);
            return null;
        }

        // Tokens 4 and 26 are read as a byte array.
        if (lexer.token() == 4 || lexer.token() == 26) {
            byte[] bytes = lexer.bytesValue();
            lexer.nextToken(16);
            // An empty byte value yields null unless exactly byte[] was requested; in that case
            // the empty array is returned.
            if (bytes.length == 0 && (type != byte[].class)) {
                return null;
            }

            return (T) bytes;
        }

        Type componentType;
        Class<?> componentClass;
        if (type instanceof GenericArrayType) {
            GenericArrayType clazz = (GenericArrayType) type;
            componentType = clazz.getGenericComponentType();

            // A type-variable component, such as T in a field of type T[], is resolved against the
            // parser context's type. If that type is parameterized, the variable is matched by
            // name to the raw class's type parameters and the argument at the same index is used.
            // For Box<String> declaring T[], T is at index 0, so the component becomes String. If
            // the argument is not a plain Class, or no name matches, the component is
            // Object.class.
            if (componentType instanceof TypeVariable) {
                TypeVariable<?> typeVar = (TypeVariable<?>) componentType;
                Type objType = parser.getContext().type;

                if (objType instanceof ParameterizedType) {
                    ParameterizedType objParamType = (ParameterizedType) objType;
                    Type objRawType = objParamType.getRawType();
                    Type actualType = null;

                    if (objRawType instanceof Class<?>) {
                        Class<?> objRawClass = (Class<?>) objRawType;
                        TypeVariable<?>[] typeVariables = objRawClass.getTypeParameters();

                        for (int i = 0; i < typeVariables.length; ++i) {
                            if (typeVariables[i].getName().equals(typeVar.getName())) {
                                actualType = objParamType.getActualTypeArguments()[i];
                            }
                        }
                    }
                    componentClass = actualType instanceof Class ? (Class<?>) actualType : Object.class;
                } else {
                    // Without a parameterized context, the first declared bound is used: T extends
                    // Number gives Number, and an unbounded T gives Object.
                    Type[] bounds = typeVar.getBounds();
                    Type boundType = bounds[0];
                    componentClass = TypeUtils.getRawClass(boundType);
                }
            } else {
                componentClass = TypeUtils.getRawClass(componentType);
            }
        } else {
            componentClass = ((Class<?>) type).getComponentType();
            componentType = componentClass;
        }

        JSONArray array = new JSONArray();
        parser.parseArray(componentType, array, fieldName);

        return (T) createArray(parser, (Class<?>) componentClass, array);
    }

    /**
     * Allocates an array of componentClass sized to the list, then copies each element across,
     * converting it as it goes. A null list gives null.
     */
    public final <T> T createArray(DefaultJSONParser parser, Class<?> componentClass, JSONArray array) {
        if (array == null) {
            return null;
        }
        int size = array.size();
        Object objArray = Array.newInstance(componentClass, size);
        for (int i = 0; i < size; ++i) {
            Object element = array.get(i);
            // An element that is the list itself is a self-reference, so the new array is stored
            // in its own slot and the cycle is kept in the typed result.
            if (element == array) {
                Array.set(objArray, i, objArray);
            } else {
                // For an array component class, elements already of that class are stored as they
                // are; other elements are converted by a recursive call.
                if (componentClass.isArray()) {
                    if (!componentClass.isInstance(element)) {
                        element = createArray(parser, componentClass, (JSONArray) element);
                    }
                    Array.set(objArray, i, element);
                } else {
                    Object value = null;
                    if (element instanceof JSONArray) {
                        JSONArray array2 = (JSONArray) element;
                        int size2 = array2.size();
                        boolean changed = false;

                        for (int j = 0; j < size2; ++j) {
                            Object item2 = array2.get(j);
                            if (item2 == array) {
                                array2.set(i, objArray);
                                changed = true;
                            }
                        }

                        if (changed) {
                            value = array2.toArray();
                        }
                    }

                    if (value == null) {
                        // Remaining elements are converted to componentClass with TypeUtils.cast,
                        // using the parser's config.
                        value = TypeUtils.cast(element, componentClass, parser.getConfig());
                    }
                    Array.set(objArray, i, value);
                }
            }
        }

        // Records the typed array and its component class on the JSONArray, which keeps the list
        // linked to the result.
        array.setRelatedArray(objArray);
        array.setComponentType(componentClass);

        return (T) objArray;
    }
}
