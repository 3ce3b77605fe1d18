/*
 * Serializes and parses through one shared Gson with default settings; toJson returns "" on any
 * exception, and fromJson returns null only for JsonSyntaxException, letting other exceptions
 * propagate.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class GsonUtil {

    public final static Gson gson = new GsonBuilder().create();

    public static String toJson(Object object) {
        String json = "";
        try {
            json = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Nullable
    public static <T> T fromJson(String json, Class<T> clz) {
        T value = null;
        try {
            value = gson.fromJson(json, clz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return value;
    }

}
