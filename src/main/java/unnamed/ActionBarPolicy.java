/*
 * Answers action-bar layout questions from the context's resources, configuration, display metrics
 * and application info. Each query reads fresh values on every call, so results follow
 * configuration changes without any cached state; the only state is the context given to the
 * constructor or to create.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ActionBarPolicy {
    public Context context;

    public ActionBarPolicy(Context context) {
        this.context = context;
    }

    public static ActionBarPolicy create(Context context) {
        return new ActionBarPolicy(context);
    }

    public boolean isTargetSdkLegacy() {
        // True for apps whose target SDK is below API 14.
        return context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public boolean hasEmbeddedActionBar() {
        return true;
    }

    public int getHalfScreenWidth() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / 2;
    }

    public int getScreenSizeClass() {
        Configuration conf = context.getResources().getConfiguration();
        final int screenWidthDp = conf.screenWidthDp;
        final int screenHeightDp = conf.screenHeightDp;
        final int smallestScreenWidthDp = conf.smallestScreenWidthDp;

        // Sorts the screen into classes 2 to 5 by dp size, testing the widest class first so the
        // first match wins. Example: a 411x731 dp phone with smallest width 411 fails the class 5
        // and class 4 tests (411 < 500) and returns 3, since 411 >= 360.
        if (smallestScreenWidthDp > 600
                || screenWidthDp > 600
                || (screenWidthDp > 960 && screenHeightDp > 720)
                || (screenWidthDp > 720 && screenHeightDp > 960)) {
            return 5;
        }
        if (screenWidthDp >= 500
                || (screenWidthDp > 640 && screenHeightDp > 480)
                || (screenWidthDp > 480 && screenHeightDp > 640)) {
            return 4;
        }
        if (screenWidthDp >= 360) {
            return 3;
        }
        return 2;
    }

    public int getStackedTabMaxWidth() {
        return context.getResources().getDimensionPixelSize(DimenIds.abc_action_bar_stacked_tab_max_width);
    }

    public int getActionBarHeight() {
        // Reads the height from the theme's action bar style, with 0 when no value is set. The
        // TypedArray must be recycled after use, which happens just before returning.
        TypedArray a = context.obtainStyledAttributes(null, StyleableIds.ActionBar, AttrIds.actionBarStyle, 0);
        int height = a.getLayoutDimension(StyleableIds.ActionBar_height, 0);
        final Resources r = context.getResources();
        if (!isEmbedTabs()) {
            // Without embedded tabs, cap the height at the stacked maximum.
            height = Math.min(height, r.getDimensionPixelSize(DimenIds.abc_action_bar_stacked_max_height));
        }
        a.recycle();
        return height;
    }

    public boolean isEmbedTabs() {
        return context.getResources().getBoolean(
                BoolIds.abc_action_bar_embed_tabs);
    }
}
