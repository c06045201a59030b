package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import com.android.volley.ae;
import com.android.volley.ak;

class DownloadErrorListener implements ae {
    final AdsLoader loader;

    DownloadErrorListener(AdsLoader loader) {
        this.loader = loader;
    }

    /**
     * A failed request leaves responseJson unchanged and notifies nobody.
     */
    @Override
    public void a(ak error) {

    }
}
