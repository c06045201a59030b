/*
 * Callback the loader invokes each time one ad placement is parsed.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

public interface AdsLoadListener {

    void onAdsLoaded();
}
