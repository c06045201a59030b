/*
 * Error callback for the download request that ignores every failure, so nothing is logged or
 * retried.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DownloadErrorListener implements Response.ErrorListener {
    final AdsLoader loader;

    DownloadErrorListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
