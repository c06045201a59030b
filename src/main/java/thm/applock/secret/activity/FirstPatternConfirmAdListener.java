/*
 * Logs through Log.e under the tag TAG when the pattern-confirm screen's ad loads or fails to
 * load. The error code is not logged, and the opened, left-application and closed events are left
 * empty.
 */
package thm.applock.secret.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class FirstPatternConfirmAdListener extends AdListener {
    final FirstPatternConfirmActivity activity;

    FirstPatternConfirmAdListener(FirstPatternConfirmActivity activity) {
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

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }
}
