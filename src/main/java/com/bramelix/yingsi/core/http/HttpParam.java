/*
 * Builds request parameter maps: a Builder fills an HttpParam, which is a String-to-Object
 * HashMap. build() then adds the key "curPage", set to the simple class name of the top activity
 * from ActivityTracker, or "background" when there is none.
 */
package com.bramelix.yingsi.core.http;

import android.app.Activity;

import java.util.HashMap;

import com.bramelix.yingsi.ActivityTracker;

public class HttpParam extends HashMap<String, Object> {

    /**
     * Built once when the class is initialized, so its curPage holds whichever page was on top at
     * that moment.
     */
    public static final HttpParam defaultParams = new HttpParam.Builder().build();

    public static Builder withParam(String key, Object value) {
        return new Builder().put(key, value);
    }

    public static String getCurPage() {
        return getCurrentPageName();
    }

    public static String getCurrentPageName() {
        try {
            Activity activity = ActivityTracker.getTopActivity();
            // A missing activity and any exception from the tracker both give "background", so the
            // page name is never null.
            return activity == null ? "background" : activity.getClass().getSimpleName();
        } catch (Exception e) {
            return "background";
        }
    }

    public static class Builder {

        public HttpParam params = new HttpParam();

        public HttpParam build() {
            params.put("curPage", getCurPage());
            return params;
        }

        public Builder putInt(String key, int value) {
            params.put(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            params.put(key, value);
            return this;
        }

        public Builder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            // Null becomes an empty string, so values set this way are never null in the map.
            params.put(key, value == null ? "" : value);
            return this;
        }
    }
}
