/*
 * Writes one app's switch changes to the locked-app store: checking adds the app's package and
 * unchecking removes it.
 */
package thm.applock.secret.adapter;

import android.widget.CompoundButton;

import thm.applock.secret.appinfo.AppInfo;

class AppSwitchListener implements CompoundButton.OnCheckedChangeListener{
    final AppListAdapter owner;
    /**
     * Fixed at bind time, so the listener acts on the app the row showed when it was bound.
     */
    final AppInfo appInfo;

    AppSwitchListener(AppListAdapter owner, AppInfo appInfo){
        this.owner = owner;
        this.appInfo = appInfo;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            owner.prefs.addLockedApp(owner.context, appInfo.getPackageName());
        } else {
            owner.prefs.removeLockedApp(owner.context, appInfo.getPackageName());
        }
    }
}
