/*
 * Static helpers that read styled attribute values only when the element's XML names the attribute
 * in the Android namespace, and return the caller's default otherwise. The named getters all use
 * hasAttribute as that gate and then read the TypedArray at the given index. The colour getters
 * also turn a raw colour, a colour resource or a complex colour resource into the type they
 * return.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleableRes;

import org.xmlpull.v1.XmlPullParser;

/**
 * Class containing some static utility methods for retrieving typed arrays and attributes.
 *
 * @hide
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class TypedArrayUtils {
    private static final String NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * Retrieves a {@link android.content.res.TypedArray}, styled by the theme when one is given.
     */
    @NonNull
    public static TypedArray obtainAttributes(@NonNull Resources res, @Nullable Resources.Theme theme,
            @NonNull AttributeSet set, @NonNull int[] attrs) {
        // Without a theme, the attributes are resolved from the resources alone, so theme
        // references are not applied.
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    public static boolean getNamedBoolean(@NonNull TypedArray a, @NonNull XmlPullParser parser,
            @NonNull String attrName, @StyleableRes int resId, boolean defaultValue) {
        // hasAttribute reads only the parser's own attributes, so a value that comes only from a
        // style or theme counts as absent and the default is returned.
        final boolean hasAttr = TypedArrayUtils.hasAttribute(parser, attrName);
        if (!hasAttr) {
            return defaultValue;
        } else {
            // The TypedArray default also covers an index that holds no value.
            return a.getBoolean(resId, defaultValue);
        }
    }

    @ColorInt
    public static int getNamedColor(@NonNull TypedArray a, @NonNull XmlPullParser parser,
            @NonNull String attrName, @StyleableRes int resId, @ColorInt int defaultValue) {
        final boolean hasAttr = TypedArrayUtils.hasAttribute(parser, attrName);
        if (!hasAttr) {
            return defaultValue;
        } else {
            return a.getColor(resId, defaultValue);
        }
    }

    @Nullable
    public static ColorStateList getNamedColorStateList(@NonNull TypedArray a, @NonNull XmlPullParser parser,
            @Nullable Resources.Theme theme, @NonNull String attrName, @StyleableRes int resId) {
        final boolean hasAttr = TypedArrayUtils.hasAttribute(parser, attrName);
        if (!hasAttr) {
            return null;
        }

        final TypedValue value = new TypedValue();
        a.getValue(resId, value);
        // An unresolved theme attribute reference cannot be turned into a colour here, so it
        // raises an exception.
        if (value.type == TypedValue.TYPE_ATTRIBUTE) {
            throw new UnsupportedOperationException(
                    "Failed to resolve attribute at index " + resId + ": " + value);
        } else if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // A plain colour value becomes a list with a single colour.
            return colorStateListFromValue(value);
        } else {
            // Any other value has its resource id looked up, 0 if there is none, and passed to
            // ColorStateListHelper.inflate together with the theme.
            return ColorStateListHelper.inflate(
                    a.getResources(), a.getResourceId(resId, 0),
                    theme);
        }
    }

    @NonNull
    public static ColorStateList colorStateListFromValue(@NonNull TypedValue value) {
        return ColorStateList.valueOf(value.data);
    }

    public static ComplexColor getNamedComplexColor(@NonNull TypedArray a, @NonNull XmlPullParser parser,
            @Nullable Resources.Theme theme, @NonNull String attrName, @StyleableRes int resId,
            @ColorInt int defaultValue) {
        final boolean hasAttr = TypedArrayUtils.hasAttribute(parser, attrName);
        if (hasAttr) {
            final TypedValue value = new TypedValue();
            a.getValue(resId, value);

            // A direct colour value wins. Otherwise the resource id is inflated as a complex
            // colour, and a null result, like a missing attribute, falls back to the default
            // colour.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return ComplexColor.fromColor(value.data);
            }

            final ComplexColor complexColor = ComplexColor.inflate(a.getResources(),
                    a.getResourceId(resId, 0), theme);
            if (complexColor != null) {
                return complexColor;
            }
        }
        return ComplexColor.fromColor(defaultValue);
    }

    public static float getNamedFloat(@NonNull TypedArray a, @NonNull XmlPullParser parser,
            @NonNull String attrName, @StyleableRes int resId, float defaultValue) {
        final boolean hasAttr = TypedArrayUtils.hasAttribute(parser, attrName);
        if (!hasAttr) {
            return defaultValue;
        } else {
            return a.getFloat(resId, defaultValue);
        }
    }

    public static int getNamedInt(@NonNull TypedArray a, @NonNull XmlPullParser parser,
            @NonNull String attrName, @StyleableRes int resId, int defaultValue) {
        final boolean hasAttr = TypedArrayUtils.hasAttribute(parser, attrName);
        if (!hasAttr) {
            return defaultValue;
        } else {
            return a.getInt(resId, defaultValue);
        }
    }

    public static boolean hasAttribute(@NonNull XmlPullParser parser, @NonNull String attrName) {
        // Only attributes in NAMESPACE count, so an attribute written under any other namespace is
        // treated as missing.
        return parser.getAttributeValue(NAMESPACE, attrName) != null;
    }
}
