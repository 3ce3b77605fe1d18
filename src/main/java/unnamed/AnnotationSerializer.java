/*
 * Serializes an annotation instance into a JSON object that maps each annotation member name to
 * that member's value, then passes the object to serializer.E. It finds the instance's annotation
 * interface, gets the member accessors from AnnotationType, and invokes each accessor on the
 * instance. Each result is passed through eh1.m before it is stored. A reflection failure in any
 * accessor is rethrown as an IOException, so no partial object is written.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;

import sun.reflect.annotation.AnnotationType;

/**
 * 将注解实例序列化为JSON对象
 */

public class AnnotationSerializer implements ObjectSerializer {
    /**
     * Shared instance; the class keeps no per-call state, so one object can serve every write.
     */
    public static AnnotationSerializer INSTANCE = new AnnotationSerializer();
    @Override
    public void write(JSONSerializer serializer, Object object, Object object1, Type type, int i) throws IOException {
        Class<?>[] interfaceClasses = object.getClass().getInterfaces();
        // Only an object implementing exactly one interface, where that interface is an annotation
        // type, is written; any other object returns without writing anything.
        if (interfaceClasses.length != 1 || !interfaceClasses[0].isAnnotation()) {
            return;
        }
        AnnotationType annType = AnnotationType.getInstance(interfaceClasses[0]);
        Map<String, Method> methods = annType.members();
        JSONObject jsonObject = new JSONObject(methods.size());
        Object object2 = null;
        for (Map.Entry<String, Method> entry : methods.entrySet()) {
            try {
                object2 = entry.getValue().invoke(object);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IOException(e);
            }
            // The JSON object is sized from the member count, and each entry is keyed by the
            // member name that AnnotationType reports.
            jsonObject.put(entry.getKey(), eh1.m(object2));
        }
        serializer.E(jsonObject);
    }
}
