package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import com.android.volley.ae;
import com.android.volley.af;
import com.android.volley.toolbox.ak;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded POST for the ad list, sending the app's package name and the network country code.
 */
class AdsPostRequest extends ak {
    final AdsLoader loader;

    AdsPostRequest(AdsLoader loader, int method, String url, af listener,
                   ae errorListener) {
        super(method, url, listener, errorListener);
        this.loader = loader;
    }

    @Override
    protected Map<String, String> p() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(AdsKeys.KEY_PACKAGE_NAME, loader.activity.getPackageName());
        // Can be empty when the device reports no network country.
        params.put(AdsKeys.KEY_COUNTRY,loader.countryCode);
        return params;
    }

    @Override
    public String r() {
        return AdsKeys.CONTENT_TYPE_FORM;
    }
}
