/*
 * Builds the POST sent to the download_app endpoint, whose URL-encoded form body carries only the
 * app's package name.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DownloadRequest extends StringRequest {
    final AdsLoader loader;

    DownloadRequest(AdsLoader loader, int method, String url, Response.Listener<String> listener,
                    Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.loader = loader;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Read through the loader's activity when Volley encodes the body, not when the request is
        // built.
        params.put(AdsKeys.KEY_PACKAGE_NAME, loader.activity.getPackageName());
        return params;
    }

    @Override
    public String getBodyContentType() {
        return AdsKeys.CONTENT_TYPE_FORM;
    }
}
