/*
 * Stores the download request's raw reply on the loader as responseJson and logs it.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;

class DownloadResponseListener implements Response.Listener<String> {
    final AdsLoader loader;
    DownloadResponseListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
        loader.responseJson = response;
        Log.e("TAG", "Response :" + loader.responseJson);
    }

}
