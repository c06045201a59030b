/*
 * On click, calls AppActions.launchAppAction with only the activity's context, using the overload
 * that takes no package name.
 */
package thm.applock.secret.activity;

import android.view.View;

import thm.applock.secret.MitUtils.AppActions;

class SettingsShareClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsShareClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppActions.launchAppAction(activity.context);
    }
}
