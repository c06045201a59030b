package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.af;

class DownloadResponseListener implements af<String> {
    final AdsLoader loader;
    DownloadResponseListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(String response) {
        // Replaces any earlier value; the body is kept as raw text and not parsed.
        loader.responseJson = response;
        Log.e("TAG", "Response :" + loader.responseJson);
    }

}
