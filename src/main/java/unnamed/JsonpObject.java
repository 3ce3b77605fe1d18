/*
 * Serializes as a JSONP call: the function name, then each added argument as JSON, separated by
 * commas inside parentheses. When the BrowserSecure feature is on, either in the passed features
 * mask or on the writer, the output starts with commentPrefix.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonpObject implements JSONSerializable {
    public static String   commentPrefix = "/**/";
    public final static int BrowserSecure = SerializerFeature.BrowserSecure.mask;
    public String          functionName;
    public final List<Object> arguments = new ArrayList<Object>();

    public JsonpObject(){
    }

    public JsonpObject(String functionName){
        this.functionName = functionName;
    }

    @Override
    public void write(JSONSerializer serializer,
                    Object object,
                    Type fieldType,
                    int features) throws IOException {
        final SerializeWriter out = serializer.out;

        if ((features & BrowserSecure) != 0
                        || out.isEnabled(BrowserSecure)) {
            out.write(commentPrefix);
        }

        out.write(functionName);
        out.write('(');

        // For the name "cb" with arguments 1 and "a", this writes cb(1,"a"); with no arguments it
        // writes cb().
        for (int i = 0; i < this.arguments.size(); ++i) {
            if (i != 0) {
                out.write(',');
            }

            serializer.write(this.arguments.get(i));
        }

        out.write(')');
    }

    public void addArgument(Object arg) {
        this.arguments.add(arg);
    }

    public String toString() {
        return JsonConverter.toJSONString(this);
    }
}
