/*
 * Stores and reads single values in the private "meglive_data" preferences file. The runtime type
 * of the value or default picks the typed SharedPreferences call, so a key must be read back with
 * a default of the same type it was written with.
 */
package com.megvii.meglive_sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    public static void putValue(Context context, String key, Object value){
        SharedPreferences.Editor editor =
                context.getSharedPreferences("meglive_data", Context.MODE_PRIVATE).edit();
        // Any type other than Boolean, Float, Integer or Long falls through to the String cast, so
        // a non-String object here throws ClassCastException.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else {
            editor.putString(key, (String) value);
        }
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

    public static Object getValue(Context context, String key, Object defValue) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("meglive_data", Context.MODE_PRIVATE);
        if (defValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defValue);
        } else if (defValue instanceof String) {
            return sharedPreferences.getString(key, (String) defValue);
        }
        // Reached when defValue is null or of an unsupported type, in which case nothing is read.
        return null;
    }
}
