/*
 * On a tap, takes the package name of the entry at the clicked position in the helper's topAds
 * list and passes it with the activity to AppActions.launchAppAction.
 */
package thm.applock.secret.activity;

import android.view.View;
import android.widget.AdapterView;

import thm.applock.secret.MitUtils.AppActions;

class MainPrimaryItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainPrimaryItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packageName = activity.adsHelper.topAds.get(position).getPackageName();
        AppActions.launchAppAction(activity.activity, packageName);
    }
}
