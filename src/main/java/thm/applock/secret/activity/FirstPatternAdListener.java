/*
 * Logs through Log.e under the tag TAG when the first pattern-setup screen's ad loads or fails to
 * load. The error code is dropped, and the opened, left-application and closed events do nothing.
 */
package thm.applock.secret.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class FirstPatternAdListener extends AdListener {
    final FirstPatternActivity activity;

    FirstPatternAdListener(FirstPatternActivity activity) {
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
