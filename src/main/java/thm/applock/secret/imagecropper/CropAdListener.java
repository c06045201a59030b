/*
 * Logs whether the crop screen's ad loaded or failed to load; neither outcome changes the screen
 * or the crop.
 */
package thm.applock.secret.imagecropper;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class CropAdListener extends AdListener {
    final CropImageActivity activity;

    CropAdListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }
}
