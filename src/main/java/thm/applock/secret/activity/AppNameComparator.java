package thm.applock.secret.activity;

import java.util.Comparator;

import thm.applock.secret.appinfo.AppInfo;

/**
 * Orders the app list by label, ignoring case.
 */
class AppNameComparator implements Comparator<AppInfo> {

    @Override
    public int compare(AppInfo first, AppInfo second) {
        return first.getAppName().compareToIgnoreCase(second.getAppName());
    }
}
