/*
 * Names the form parameters, the ads-list path suffix and the form content type used by the ad
 * requests.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

public class AdsKeys {

    public static final String  KEY_PACKAGE_NAME="package_name";
    public static final String  KEY_COUNTRY="country";

    public static final String  KEY_DISPLAY_ADS="display_ads";
    public static final String  CONTENT_TYPE_FORM="application/x-www-form-urlencoded; charset=UTF-8";


}
