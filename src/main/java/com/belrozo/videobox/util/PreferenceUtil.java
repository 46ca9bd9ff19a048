/*
 * Keeps one static SharedPreferences handle that initialize() fills; every read and write checks
 * it for null first, returning the default or dropping the write.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, kept in one SharedPreferences file. Until initialize() has run, reads give the default
 * value and writes are dropped.
 */
public class PreferenceUtil {
    private static final String PREFS_NAME = "videobox_prefs";
    private static SharedPreferences prefs;

    /**
     * Synchronized, and sets the handle only while it is still null, so a second call keeps the
     * first file and a null context leaves it unset. The application context is used so no
     * activity is held.
     */
    public static synchronized void initialize(Context context) {
        if (prefs == null && context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public static boolean readBooleanValue(String key, boolean defValue) {
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }

    public static String readStringValue(String key, String defValue) {
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public static long readLongValue(String key, long defValue) {
        return prefs == null ? defValue : prefs.getLong(key, defValue);
    }

    public static void saveBooleanValue(String key, boolean value) {
        if (prefs != null) {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a read right after sees the new value.
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static void saveStringValue(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static void saveLongValue(String key, long value) {
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public static void removeValue(String key) {
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }
}
