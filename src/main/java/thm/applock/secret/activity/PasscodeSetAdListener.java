/*
 * Logs ad load success and failure for the set-passcode screen; the other ad callbacks are left
 * empty.
 */
package thm.applock.secret.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class PasscodeSetAdListener extends AdListener {
    final PasscodeSetActivity activity;

    PasscodeSetAdListener(PasscodeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is not logged, so the line shows only that loading failed.
        Log.e("TAG", "onAdFailedToLoad: fail");


    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
