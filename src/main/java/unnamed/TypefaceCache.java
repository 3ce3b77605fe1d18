/*
 * Loads typefaces by file name from the fonts folder of the app assets and keeps each loaded one
 * in a shared map.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceCache {

    public static final StringTypefaceMap<String, Typeface> cache = new StringTypefaceMap<>();

    public static Typeface loadTypeface(Context context, String typefaceName) {
        // The lock spans both the check and the load.
        synchronized (cache) {
            if (cache.containsKey(typefaceName)) {
                return cache.get(typefaceName);
            }

            try {
                Typeface t = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", typefaceName));
                cache.put(typefaceName, t);
                return t;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

}
