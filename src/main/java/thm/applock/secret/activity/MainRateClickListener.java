/*
 * On click, calls AppActions.launchAppAction with only the held activity, using the overload that
 * takes no package name.
 */
package thm.applock.secret.activity;

import android.view.View;

import thm.applock.secret.MitUtils.AppActions;

class MainRateClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppActions.launchAppAction(activity.activity);
    }
}
