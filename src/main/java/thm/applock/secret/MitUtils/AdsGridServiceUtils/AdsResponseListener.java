package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import com.android.volley.af;

/**
 * Passes the raw response body straight to parseAdsJson on the loader.
 */
class AdsResponseListener implements af<String> {
    final AdsLoader loader;
    AdsResponseListener(AdsLoader loader) {
        this.loader = loader;
    }
    @Override
    public void a(String response) {
        loader.parseAdsJson(response);
    }
}
