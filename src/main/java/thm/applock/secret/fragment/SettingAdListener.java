package thm.applock.secret.fragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs load success or failure under the tag "TAG". The error code is not logged, and the other ad
 * callbacks are empty.
 */
class SettingAdListener extends AdListener {
    final SettingFragment fragment;

    SettingAdListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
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
