/*
 * Click handler for the privacy text that opens the privacy policy through AppActions, passing the
 * hosting activity.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.view.View;

import thm.applock.secret.MitUtils.AppActions;

class PrivacyClickListener implements View.OnClickListener {
    final TrendingAppActivity activity;

    PrivacyClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppActions.openPrivacyPolicy(activity.activity);
    }
}
