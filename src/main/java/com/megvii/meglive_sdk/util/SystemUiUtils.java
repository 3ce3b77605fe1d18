/*
 * Changes the window's system UI visibility flags to switch the navigation bar and status bar
 * between hidden (sticky immersive) and shown.
 */
package com.megvii.meglive_sdk.util;

import android.app.Activity;
import android.view.View;

public class SystemUiUtils {

    public static void toggleSystemUi(Activity activity) {
        int curVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        // XOR flips each of the three flags on its own, so calling toggleSystemUi twice restores
        // the original state, and flags outside these three are kept.
        int newVisibility = curVisibility
                ^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                ^ View.SYSTEM_UI_FLAG_FULLSCREEN
                ^ View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        activity.getWindow().getDecorView().setSystemUiVisibility(newVisibility);
    }

    public static void hideSystemUi(Activity activity) {
        // Replaces the whole flag set, so any other visibility flags that were set are cleared.
        int newVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        activity.getWindow().getDecorView().setSystemUiVisibility(newVisibility);
    }
}
