/*
 * Updates the time and date TextViews through ClockUpdater whenever a broadcast arrives. The
 * intent isn't inspected, so which broadcasts trigger a refresh depends only on the filter the
 * receiver is registered with.
 */
package thm.applock.secret.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import thm.applock.secret.utils.ClockUpdater;

/**
 * Refreshes the lock screen's time and date on each TIME_TICK.
 */
public class TimeDateReceiver extends BroadcastReceiver {

    /**
     * Built once in the constructor and reused on every broadcast.
     */
    private final ClockUpdater clockUpdater;

    public TimeDateReceiver(TextView timeText, TextView dateText) {
        clockUpdater = new ClockUpdater(timeText, dateText);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        clockUpdater.update();
    }
}
