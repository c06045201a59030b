/*
 * Passes a successful ads-list reply to AdsLoader.parseAdsJson; Volley delivers it on the main
 * thread.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class AdsResponseListener implements Response.Listener<String> {
    final AdsLoader loader;
    AdsResponseListener(AdsLoader loader) {
        this.loader = loader;
    }
    @Override
    public void onResponse(String response) {
        loader.parseAdsJson(response);
    }
}
