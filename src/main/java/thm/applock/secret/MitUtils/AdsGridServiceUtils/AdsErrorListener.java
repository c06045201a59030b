/*
 * Logs the message of a failed ads-list request and does nothing else, so the loader's lists stay
 * unchanged and no listener is notified.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdsErrorListener implements Response.ErrorListener {
    final AdsLoader loader;
    AdsErrorListener(AdsLoader loader) {
        this.loader = loader;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
