/*
 * Shows the clock: update() reads the time once and writes it as 24-hour hours and minutes into
 * one text view and as weekday, day and month name into the other, both in the device's locale.
 */
package thm.applock.secret.utils;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Puts the current time and date into the lock screen's two texts.
 */
public class ClockUpdater {

    private final TextView timeText;
    private final TextView dateText;

    public ClockUpdater(TextView timeText, TextView dateText) {
        this.timeText = timeText;
        this.dateText = dateText;
    }

    public void update() {
        Date now = new Date();
        timeText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now));
        dateText.setText(new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now));
    }
}
