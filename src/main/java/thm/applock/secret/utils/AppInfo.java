/*
 * Holds app-wide constants: the package name, two store link strings (the first built from that
 * name) and one static bitmap list shared by the whole process.
 */
package thm.applock.secret.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Class to save app info
 */
public class AppInfo {

    public static final String PACKAGE_NAME = "thm.applock.secret";
    public static String CREATED_VIA_TEXT =
            "Created via - https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
    public static String DEVELOPER_URL =
            "https://play.google.com/store/apps/developer?id=Sample+Studio";

    /**
     * Static and mutable; nothing here bounds or clears it, so bitmaps stay referenced until a
     * caller removes them.
     */
    public static ArrayList<Bitmap> bitmapCache = new ArrayList<>();
}
