/*
 * Turns JSON values into constants of one enum class and looks constants up by a 64-bit hash of
 * their names. The constructor hashes every constant name, sorts the hashes and builds a parallel
 * constant array so findEnumByHash can binary-search. deserialize handles integer ordinals, names
 * and null from the lexer's current token, and rethrows any other exception as a JSONException.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.util.Arrays;

public class EnumHashDeserializer implements ValueDeserializer {
    public final Class<?> enumClass;
    /**
     * Constants in declaration order, so an index here is the ordinal used by integer input and by
     * getEnumByOrdinal.
     */
    public final Enum[] enumConstants;
    public long[] sortedHashes;
    /**
     * sortedEnums[i] is the constant whose name hash is sortedHashes[i]; for example, name hashes
     * 30, 10, 20 give sortedHashes 10, 20, 30 and constants second, third, first.
     */
    public final Enum[] sortedEnums;

    public EnumHashDeserializer(Class<?> eclass) {
        enumClass = eclass;
        enumConstants = (Enum[]) eclass.getEnumConstants();
        long[] hashes = new long[enumConstants.length];
        sortedHashes = new long[enumConstants.length];
        for (int i = 0; i < enumConstants.length; ++i) {
            String enumName = enumConstants[i].name();
            long hash = 0L;
            int h2 = 0;
            // FNV-1a 64-bit hash of the constant name
            long hashKey = -3750763034362895579L;
            while (h2 < enumName.length()) {
                char ch = enumName.charAt(h2);
                hash = hashKey ^ ch;
                hashKey = hash * 1099511628211L;
                ++h2;
            }
            hashes[i] = hashKey;
            sortedHashes[i] = hashKey;
        }

        Arrays.sort(sortedHashes);

        sortedEnums = new Enum[enumConstants.length];

        for (int i = 0; i < sortedHashes.length; ++i) {
            for (int j = 0; j < hashes.length; ++j) {
                if (sortedHashes[i] == hashes[j]) {
                    sortedEnums[i] = enumConstants[j];
                    break;
                }
            }
        }
    }

    public Enum findEnumByHash(long hashCode) {
        if (sortedEnums == null) {
            return null;
        }
        // binarySearch returns a negative index when the hash is absent, and that case returns
        // null.
        int index = Arrays.binarySearch(sortedHashes, hashCode);
        if (index < 0) {
            return null;
        }
        Enum e = sortedEnums[index];
        return e;
    }

    @Override
    @SuppressWarnings("all")
    public <T> T deserialize(JsonValueParser parser, Type type, Object fieldName) {

        try {
            JsonTokenizer lexer = parser.lexer;
            Object value;
            int ivalue;
            int token = lexer.token();
            if (token == 2) { // integer literal
                ivalue = lexer.intValue();
                lexer.nextToken(16);
                // Ordinals are checked against the constant count: with three constants, 2 returns
                // the third, while 3 or -1 throws.
                if (ivalue < 0 || ivalue >= enumConstants.length) {
                    throw new JSONException("parse enum " + enumClass.getName() + " error, value : " + ivalue);
                }
                return (T) enumConstants[ivalue];
            } else if (token == 4) { // string literal
                String name = lexer.stringVal();
                lexer.nextToken(16);
                // An empty string decodes to null instead of reaching Enum.valueOf; an unknown
                // name makes valueOf throw IllegalArgumentException, which the catch below wraps
                // as a JSONException.
                if (name.length() == 0) {
                    return null;
                }
                return (T) Enum.valueOf((Class) enumClass, name);
            } else if (token == 8) { // null
                lexer.nextToken(16);
                return null;
            } else {
                // Any other token is parsed only so its value can appear in the error message.
                value = parser.parse();

                throw new JSONException("parse enum " + enumClass.getName() + " error, value : " + value);
            }

        } catch (JSONException e) {
            throw e;
        } catch (Exception e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    @Override
    public int getFastMatchToken() {
        // Matches the integer-literal token code handled first in deserialize.
        return 2;
    }

    /**
     * No range check here: an ordinal outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
     */
    public Enum<?> getEnumByOrdinal(int ordinal) {
        return enumConstants[ordinal];
    }
}
