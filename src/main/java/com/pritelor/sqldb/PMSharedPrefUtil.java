/*
 * Static helpers that read and write typed values in one private SharedPreferences file, opening
 * it through the given Context on each call. Writes use apply, so a value is visible at once but
 * reaches disk in the background.
 */
package com.pritelor.sqldb;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class PMSharedPrefUtil {
    /**
     * Changing this name would start a new, empty file and lose every saved value.
     */
    private static final String PREFS = "hajjguide_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setSetting(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSetting(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setSetting(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The String under key, or null when unset.
     */
    public static String getSetting(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * If a key holds a value of another type, getInt throws ClassCastException, so each key must
     * keep one type throughout.
     */
    public static int getIntSetting(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean getBooleanSetting(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }
}
