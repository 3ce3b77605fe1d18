/*
 * Turns the current JSON value into a char[]. String and integer tokens are read straight from the
 * lexer, and anything else is parsed whole and then converted. deserialze only forwards to
 * castToCharArray.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

public class CharArrayDeserializer implements ObjectDeserializer {

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
         return (T) castToCharArray(parser);
    }

    @SuppressWarnings("unchecked")
    public static <T> T castToCharArray(DefaultJSONParser parser) {
        JSONLexer lexer = parser.lexer;

        // 4: string literal token, 16: comma token
        if (lexer.token() == 4) {
            String text = lexer.stringVal();
            // Advancing with the comma token as the expected next token moves the lexer past the
            // literal, ready for whatever follows the value.
            lexer.nextToken(16);
            return (T) text.toCharArray();
        }

        // 2: integer literal token
        if (lexer.token() == 2) {
            Number value = lexer.integerValue();
            lexer.nextToken(16);
            // An integer literal yields the characters of its decimal text, so 42 becomes
            // {'4','2'}.
            return (T) value.toString().toCharArray();
        }

        Object obj = parser.parse();
        if (obj instanceof String) {
            return (T) ((String) obj).toCharArray();
        }

        if (obj instanceof Collection) {
            Collection collection = (Collection) obj;

            boolean seq = true;
            // Any item that is not a String of length 1 rules out the per-character form. The loop
            // does not stop early.
            for (Object item : collection) {
                if (!(item instanceof String) || ((String) item).length() != 1) {
                    seq = false;
                }
            }
            // An empty collection passes the check and gives an empty array. ["a","b"] gives
            // {'a','b'}, while ["ab"] or [1] ends in the exception below.
            if (seq) {
                char[] chars = new char[collection.size()];
                Iterator iter = collection.iterator();
                int idx = 0;
                while (iter.hasNext()) {
                    chars[idx] = ((String) iter.next()).charAt(0);
                    idx++;
                }
                return (T) chars;
            }

            throw new JSONException("can not cast to char[]");
        }

        // A JSON null parses to null and is returned as-is; it gets here because it matches
        // neither the String nor the Collection check.
        if (obj == null) {
            return null;
        }

        // Other parsed values, such as objects or booleans, are written back as JSON text and that
        // text's characters are returned.
        return (T) JsonConverter.toJSONString(obj).toCharArray();
    }

    @Override
    public int getFastMatchToken() {
        // string literal token
        return 4;
    }
}
