/*
 * Stores lockscreen values in a private preferences file held in one static field. Reads of
 * missing keys write the default back first, so later reads return a stored value.
 */
package thm.applock.secret.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class to save prefs for LockScreen.
 */
public class LockscreenPrefs {

    /**
     * Shared across the process. It stays null until initialize runs, and until then setValue and
     * putBoolean do nothing, and getValue and getBoolean return the defaults.
     */
    private static SharedPreferences prefs;
    private static final String PREFS_NAME = "LOCKSCREEN";

    public static void initialize(Context context) {
        // Calling this again replaces the shared instance with one from the new context.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getValue(LockscreenKey key) {

        if (prefs == null) return key.getValue();
        // For an enum that does not override toString, name() and toString() match, so check and
        // write use the same key.
        if (!prefs.contains(key.name())) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key.toString(), key.getValue());
            editor.commit();
        }
        // The fallback text null matches INIT's default.
        return prefs.getString(key.toString(), "null");

    }

    public static void setValue(LockscreenKey key, String value) {

        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key.toString(), value);
            editor.commit();
        }
    }

    public static void putBoolean(String key, boolean value) {

        // A null key is ignored rather than stored.
        if (key == null) return;

        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public static boolean getBoolean(String key) {

        if (prefs == null) return false;
        // The first read of an unknown key stores false, so it then exists in the file.
        if (!prefs.contains(key)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, false);
            editor.commit();
        }
        return prefs.getBoolean(key, false);

    }

}
