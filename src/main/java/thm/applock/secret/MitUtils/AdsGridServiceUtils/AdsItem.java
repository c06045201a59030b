/*
 * Holds one ad's name, package name and icon URL, plus a static list of ads shared across the
 * whole process.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class AdsItem {

    /**
     * Fields start empty rather than null, so getters return a string even if no setter was
     * called.
     */
    String name = "";
    String packageName = "";
    String icon = "";

    public static ArrayList<AdsItem> allAds = new ArrayList<>();

    public static ArrayList<AdsItem> getAllAds() {
        return allAds;
    }

    public static void setAllAds(ArrayList<AdsItem> allAds) {
        AdsItem.allAds = allAds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
