/*
 * Persists the list of locked package names as one JSON string array in a private preferences
 * file. The add and remove methods read the current list, change it, and write the whole list back
 * through saveLockedApps. It also reads the selected shape pattern style from Prefs.
 */
package thm.applock.secret.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class to save and store list of locked apps.
 */

public class LockedAppStore {


    public static final String LOCKED_APPS_KEY = "locked_app";

    public void saveLockedApps(Context context, List<String> lockedApps) {

        // getLockedApps reads the same file and key, so the two stay in step.
        SharedPreferences prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String lockedAppsJson = new Gson().toJson(lockedApps);
        editor.putString(LOCKED_APPS_KEY, lockedAppsJson);
        // commit writes synchronously, so a following getLockedApps sees the new list.
        editor.commit();
    }

    public void addLockedApp(Context context, String packageName) {
        List<String> lockedApps = getLockedApps(context);

        // getLockedApps returns null, not an empty list, before anything has been saved.
        if (lockedApps == null) {
            lockedApps = new ArrayList<>();
        }

        // There is no duplicate check; adding the same package twice stores it twice.
        lockedApps.add(packageName);
        saveLockedApps(context, lockedApps);
    }

    public void removeLockedApp(Context context, String packageName) {
        ArrayList<String> lockedApps = getLockedApps(context);

        if (lockedApps != null) {
            // ArrayList.remove(Object) drops only the first match, so one duplicate entry remains.
            lockedApps.remove(packageName);
            saveLockedApps(context, lockedApps);
        }
    }

    public ArrayList<String> getLockedApps(Context context) {

        ArrayList<String> lockedAppList = null;

        SharedPreferences prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

        if (prefs.contains(LOCKED_APPS_KEY)) {

            String lockedAppsJson = prefs.getString(LOCKED_APPS_KEY, null);
            // Copied into a new ArrayList because Arrays.asList gives a fixed-size list that add
            // and remove could not change.
            List<String> storedLockedApps = Arrays.asList(new Gson().fromJson(lockedAppsJson, String[].class));

            lockedAppList = new ArrayList<>(storedLockedApps);
        }

        return lockedAppList;
    }


    /**
     * Returns the selected shape pattern style.
     */
    public String getShapePatternStyle(Context context) {

        String style = Prefs.getString(context, "prf_shape_pattern_style", "");
        // A null result from Prefs falls back to the empty string.
        if (style != null) return style;

        return "";
    }

}
