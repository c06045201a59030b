package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import com.android.volley.ae;
import com.android.volley.af;
import com.android.volley.toolbox.ak;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded POST to download_app carrying only the package name, with no country.
 */
class DownloadRequest extends ak {
    final AdsLoader loader;

    DownloadRequest(AdsLoader loader, int method, String url, af listener,
                    ae errorListener) {
        super(method, url, listener, errorListener);
        this.loader = loader;
    }

    @Override
    protected Map<String, String> p() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(AdsKeys.KEY_PACKAGE_NAME, loader.activity.getPackageName());
        return params;
    }

    @Override
    public String r() {
        return AdsKeys.CONTENT_TYPE_FORM;
    }
}
