/*
 * Returns the text layout direction for a locale by delegating to TextUtils, passing a null locale
 * straight through.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Locale;

public final class LayoutDirectionUtils2 {

    public static int getLayoutDirection(@Nullable Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
