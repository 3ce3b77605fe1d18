/*
 * Turns a JSON string, or an already parsed value, into an object of a requested Type. parseJson
 * wraps bracketed text in org.json.alipay.a or b and hands it to convert, which tries each
 * registered TypeConverter in list order.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JsonParser {
    public static List<TypeConverter> converters;

    /**
     * Returns the first non-null result from a converter that accepts the raw class of type. A
     * converter that accepts the class but returns null is skipped, and the method returns null if
     * none succeeds.
     */
    public static final <T> T convert(Object obj, Type type) {
        for (TypeConverter converter : converters) {
            if (converter.canConvert(TypeUtils.toClass(type))) {
                Object b = converter.convert(obj, type);
                if (b != null) {
                    return (T) b;
                }
            }
        }
        return null;
    }

    static {
        ArrayList<TypeConverter> arrayList = new ArrayList<>();
        converters = arrayList;
        arrayList.add(new SimpleTypeConverter());
        converters.add(new ArrayConverter());
        converters.add(new CollectionConverter());
        converters.add(new MapConverter());
        converters.add(new EnumConverter());
        converters.add(new DateConverter());
        converters.add(new JsonObjectConverter());
        converters.add(new BeanConverter());
    }

    public static final Object parseJson(String str, Type type) {
        Object parsed;
        // Null or empty input returns null, while whitespace-only input trims to an empty string
        // and goes to convert unchanged.
        if (str == null || str.length() == 0) {
            return null;
        }
        String trim = str.trim();
        if (trim.startsWith("[") && trim.endsWith("]")) {
            parsed = new org.json.alipay.a(trim);
        } else if (trim.startsWith("{") && trim.endsWith("}")) {
            parsed = new org.json.alipay.b(trim);
        } else {
            return convert(trim, type);
        }
        return convert(parsed, type);
    }
}
