/*
 * Logs when the ad finishes loading or fails to load; the open, close and leave-application
 * callbacks do nothing.
 */
package thm.applock.secret.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class PasscodeConfirmAdListener extends AdListener {
    final PasscodeConfirmActivity activity;

    PasscodeConfirmAdListener(PasscodeConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Logged at error level under the tag "TAG", so the line shows even when lower-level
        // output is filtered out.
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
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
