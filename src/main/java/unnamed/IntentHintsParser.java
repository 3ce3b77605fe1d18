/*
 * Builds ZXing decode hints from an Intent's extras, looking up each hint by its enum name and
 * skipping the character set, result point callback and possible formats hints. Returns null when
 * there are no extras or they are empty, and otherwise a map that may be empty.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Reads custom decode hints from the {@link Intent#getExtras()} Bundle.
 */
public final class IntentHintsParser {

    public static final String TAG = "b80";
    public static final Pattern COMMA = Pattern.compile(",");

    public static Map<DecodeHintType, Object> parseHints(Intent intent) {
        BaseBundle bundle = intent.getExtras();

        if (bundle == null || bundle.isEmpty()) {
            return null;
        }

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

        for (DecodeHintType hint : DecodeHintType.values()) {

            if (hint == DecodeHintType.CHARACTER_SET ||
                    hint == DecodeHintType.NEED_RESULT_POINT_CALLBACK ||
                    hint == DecodeHintType.POSSIBLE_FORMATS) {
                continue;
            }

            String value = hint.name();
            if (bundle.containsKey(value)) {
                // Hints whose a() is Void.class are flags: the presence of the key alone sets them
                // to TRUE, whatever value is stored.
                if (hint.a() == Void.class) {
                    hints.put(hint, Boolean.TRUE);
                } else {
                    Object translatedValue = bundle.get(value);
                    // Other values are kept only when they are instances of a(); a value of the
                    // wrong type is logged and dropped rather than failing the whole parse.
                    if (hint.a().isInstance(translatedValue)) {
                        hints.put(hint, translatedValue);
                    } else {
                        Log.w(TAG, "Ignoring hint " + hint + " because it is not assignable from " + translatedValue);
                    }
                }
            }
        }

        Log.i(TAG, "Hints from the Intent: " + hints);
        return hints;
    }
}
