/*
 * When run, opens SettingActivity and finishes the loading screen so that going back does not
 * return to it.
 */
package thm.applock.secret.activity;

import android.content.Intent;

class LoadingStartRunnable implements Runnable {
    final LoadingActivity activity;

    LoadingStartRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
