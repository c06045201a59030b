/*
 * On a tap, looks up the entry at the clicked position in the activity's adapter and passes its
 * package name with the activity's context to AppActions.launchAppAction.
 */
package thm.applock.secret.activity;

import android.view.View;
import android.widget.AdapterView;

import thm.applock.secret.MitUtils.AppActions;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsActivity activity;

    SettingsItemClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packageName = activity.adapter.getItem(position).getPackageName();
        AppActions.launchAppAction(activity.context, packageName);
    }
}
