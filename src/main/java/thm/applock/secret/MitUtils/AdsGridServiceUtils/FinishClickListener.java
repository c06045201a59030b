/*
 * Click handler wired to the back button that closes TrendingAppActivity by calling finish.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final TrendingAppActivity activity;

    FinishClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
