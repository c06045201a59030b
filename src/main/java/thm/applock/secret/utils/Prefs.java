/*
 * Wraps one private SharedPreferences file for boolean, int and string settings. The overloaded
 * get and put pick the type from the default or value given, and the named getters and setBoolean
 * just forward to them, so both call forms read and write the same keys. The two static flags hold
 * screen state in memory only and are not saved to the file.
 */
package thm.applock.secret.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: one SharedPreferences file behind both call forms (get/put and
 * getBoolean/getInt/getString/setBoolean).
 */
public class Prefs {

    private static final String PREFS_NAME = "applock_prefs";

    /**
     * Set while a pattern unlock screen is shown.
     */
    public static boolean patternLockFlag = false;

    /**
     * Set while the lock screen overlay asks for the pattern.
     */
    public static boolean patternLockActive = false;

    /**
     * The file is looked up on each call, so every method goes through the same named file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int get(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static String get(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void put(Context context, String key, boolean value) {
        // commit writes synchronously before returning; its success result is ignored.
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return get(context, key, defValue);
    }

    /**
     * A key stored as another type makes SharedPreferences throw ClassCastException rather than
     * return the default.
     */
    public static int getInt(Context context, String key, int defValue) {
        return get(context, key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return get(context, key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }
}
