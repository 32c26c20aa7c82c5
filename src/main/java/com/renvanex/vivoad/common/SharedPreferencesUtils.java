/*
 * Wraps the private "vivoad" preferences file with one string put and one string get. Each
 * getInstance call builds a new wrapper, but every wrapper reads and writes the same file, so
 * values persist across instances.
 */
package com.renvanex.vivoad.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad plug-in's own string settings, kept in the application's preferences.
 */
public class SharedPreferencesUtils {
    private final SharedPreferences preferences;

    private SharedPreferencesUtils(Context context) {
        // Using the application context means the wrapper holds no reference to an activity that
        // was passed in.
        preferences = context.getApplicationContext().getSharedPreferences("vivoad", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils getInstance(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public void putData(String key, String value) {
        // apply writes to disk in the background, but readData sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The stored value, or "" when nothing is stored under the key.
     */
    public String readData(String key) {
        return preferences.getString(key, "");
    }
}
