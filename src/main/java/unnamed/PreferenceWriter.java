/*
 * Encrypts a string with the default cipher key and stores it under one key in a named preference
 * file. It does nothing when the file name or key is empty or the context is null.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class PreferenceWriter {

    /**
     * Synchronized on the class, so concurrent saves run one at a time. Encryption or write errors
     * are swallowed, leaving the caller no sign of failure.
     */
    public static synchronized void saveValue(Context context, String preferenceName, String key, String value) {
        if ((!StringUtils.isEmpty(preferenceName)) && !StringUtils.isEmpty(key) && context != null) {
            try {
                String cipherText = CipherUtils.encrypt(CipherUtils.defaultKey(), value);
                Map<String, String> map = new HashMap<>();
                map.put(key, cipherText);
                SharedPrefsWriter.write(context, preferenceName, map);
            } catch (Throwable ignore) {
                // Failures are silently ignored.
            }
        }
    }
}
