/*
 * Static wrappers that open the named private preferences file on every call. putString uses
 * apply, so the disk write is queued in the background, while a read right after it already sees
 * the new value.
 */
package com.template.aveeplayerstemplates.utils;

import android.content.Context;

/**
 * Reads and writes single values in a named preferences file.
 */
public class PrefsUtils {

    public static String getString(Context context, String prefsName, String key, String defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String prefsName, String key, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public static int getSavedInt(Context context, String prefsName, String key, int defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
