/*
 * Opens the app page for a tapped trending ad by passing its package name to
 * AppActions.openAppPage.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.view.View;
import android.widget.AdapterView;

import thm.applock.secret.MitUtils.AppActions;

class AdItemClickListener implements AdapterView.OnItemClickListener {
    final TrendingAppActivity activity;

    AdItemClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The grid position indexes trendingAds directly, because the adapter is built over that
        // same list.
        String packageName = activity.adsLoader.trendingAds.get(position)
                .getPackageName();
        AppActions.openAppPage(activity.activity, packageName);
    }
}
