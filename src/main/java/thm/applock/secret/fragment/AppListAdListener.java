/*
 * Ad callback listener for AppListFragment that logs whether an ad loaded or failed to load. The
 * opened, left-application and closed callbacks do nothing.
 */
package thm.applock.secret.fragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AppListAdListener extends AdListener {
    final AppListFragment fragment;

    AppListAdListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {
        // Both outcomes are logged at error level under the tag "TAG", so they show in logcat even
        // when it is filtered to errors.
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {

    }
}
