package com.pritelor.utils;

import android.util.Log;

/**
 * Debug log lines under the "HajjGuide" tag.
 */
public class print {
    private static final String TAG = "HajjGuide";

    public static void message(String message) {
        Log.d(TAG, message);
    }

    public static void message(String first, String second) {
        Log.d(TAG, first + " " + second);
    }
}
