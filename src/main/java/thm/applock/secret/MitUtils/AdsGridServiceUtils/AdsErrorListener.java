package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.ae;
import com.android.volley.ak;

/**
 * Only logs; the lists stay unchanged and the listener is not notified.
 */
class AdsErrorListener implements ae {
    final AdsLoader loader;
    AdsErrorListener(AdsLoader loader) {
        this.loader = loader;
    }
    @Override
    public void a(ak error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
