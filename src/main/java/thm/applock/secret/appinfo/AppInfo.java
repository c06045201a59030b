package thm.applock.secret.appinfo;

import android.graphics.drawable.Drawable;

/**
 * One row of the app list: an installed app's label, package name and icon.
 */
public class AppInfo {

    private final String appName;
    private final String packageName;
    private final Drawable icon;

    public AppInfo(String appName, String packageName, Drawable icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }
}
