/*
 * On click, calls AppActions.launchAppAction with only the held activity, using the overload that
 * takes no package name.
 */
package thm.applock.secret.activity;

import android.view.View;

import thm.applock.secret.MitUtils.AppActions;

class MainShareClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppActions.launchAppAction(activity.activity);
    }
}
