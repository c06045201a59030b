/*
 * Makes a tap anywhere on an app row act like a tap on that row's lock switch.
 */
package thm.applock.secret.adapter;

import android.view.View;

class AppRowClickListener implements View.OnClickListener{
    final AppListAdapter owner;
    final AppViewHolder appViewHolder;

    AppRowClickListener(AppListAdapter adapter, AppViewHolder appViewHolder){
        this.owner = adapter;
        this.appViewHolder = appViewHolder;
    }

    @Override
    public void onClick(View view) {
        // performClick toggles the switch, which fires the listener bound in onBindViewHolder.
        appViewHolder.switchView.performClick();
    }
}
