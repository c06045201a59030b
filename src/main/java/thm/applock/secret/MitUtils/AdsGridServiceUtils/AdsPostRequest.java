/*
 * Builds the POST for the ads list, sending the app's package name and network country as a
 * URL-encoded form body.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AdsPostRequest extends StringRequest {
    final AdsLoader loader;

    AdsPostRequest(AdsLoader loader, int method, String url, Response.Listener<String> listener,
                   Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.loader = loader;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Volley calls getParams while encoding the body, so these values are read at send time,
        // not when the request is built.
        params.put(AdsKeys.KEY_PACKAGE_NAME, loader.activity.getPackageName());
        params.put(AdsKeys.KEY_COUNTRY,loader.countryCode);
        return params;
    }

    @Override
    public String getBodyContentType() {
        return AdsKeys.CONTENT_TYPE_FORM;
    }
}
