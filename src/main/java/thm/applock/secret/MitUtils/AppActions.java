package thm.applock.secret.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import thm.applock.secret.utils.AppInfo;

/**
 * Opens store pages and the privacy policy.
 */
public class AppActions {

    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";
    // No privacy policy address is known: this is a placeholder.
    static final String PRIVACY_POLICY = "https://example.com/privacy-policy";

    /**
     * Opens this app's store page, for Rate and Share.
     */
    public static void launchAppAction(Context context) {
        launchAppAction(context, AppInfo.PACKAGE_NAME);
    }

    public static void launchAppAction(Context context, String packageName) {
        open(context, STORE_PAGE + packageName);
    }

    public static void openAppPage(Activity activity, String packageName) {
        open(activity, STORE_PAGE + packageName);
    }

    public static void openPrivacyPolicy(Activity activity) {
        open(activity, PRIVACY_POLICY);
    }

    private static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
