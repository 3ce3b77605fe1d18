/*
 * Collects request parameters in a string-keyed map, filled through the nested Builder and usually
 * started with of(). Each build() adds a curPage entry. That entry names the activity returned by
 * ActivityTracker.peekActivity, or is "background" when there is none.
 */
package com.ixriza.app.lib.http;

import android.app.Activity;

import java.util.HashMap;

import unnamed.ActivityTracker;

public class HttpParam extends HashMap<String, Object> {
    private HttpParam() {
    }

    public static class Builder {
        public final HttpParam params = new HttpParam();

        /**
         * curPage is put last, so it overwrites any curPage the caller set. Repeated build() calls
         * on one Builder return the same map instance.
         */
        public HttpParam build() {
            params.put("curPage", currentPage());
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

        public Builder putObject(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            // A null string is stored as "", so the key is always present with a string value.
            params.put(key, value == null ? "" : value);
            return this;
        }
    }

    public static String currentPage() {
        return currentActivityName();
    }

    /**
     * Any exception from the tracker is printed and swallowed, then the method falls back to
     * "background" as when no activity is returned.
     */
    public static String currentActivityName() {
        try {
            Activity activity = ActivityTracker.peekActivity();
            if (activity != null) {
                return activity.getClass().getSimpleName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "background";
    }

    public static Builder of(String key, Object value) {
        return new Builder().putObject(key, value);
    }

    /**
     * This map is built once when the class initializes, so its curPage holds the page name at
     * that moment. The three aliases below refer to this same map.
     */
    public static final HttpParam defaultParam = new Builder().build();
    public static final HttpParam DEFAULT_PARAM = defaultParam;
    public static final HttpParam DEFAULT = defaultParam;
    public static final HttpParam EMPTY = defaultParam;
}
