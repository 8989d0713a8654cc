// Stand-in for SharedPreferencesUtil of the maker's base library (com.moon.baselibrary), which no
// registry serves; written from the app's calls only.
package com.moon.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Key-value store of the app in one SharedPreferences file; clear() wipes it (logout). */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "base_preferences";
    private static SharedPreferences preferences;

    /** Called once by the Application. */
    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores value by its type: Boolean, Integer, Long, Float, anything else as its String. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The stored value, read with the type of defaultValue (a String when that is null). */
    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        }
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void clear() {
        preferences.edit().clear().apply();
    }
}
