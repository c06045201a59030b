/*
 * Pattern result listener for the app-check service: a pattern matching the stored one, ignoring
 * case, dismisses the lock dialog; otherwise a wrong-pattern hint appears and its clearing is
 * rescheduled.
 */
package thm.applock.secret.services;

import thm.applock.secret.utils.Prefs;
import thm.applock.secret.utils.ValueListener;

class PatternReplyListener implements ValueListener {
    final AppCheckServices services;

    PatternReplyListener(AppCheckServices services) {
        this.services = services;
    }

    @Override
    public void onValue(String value) {
        if (value.equalsIgnoreCase(Prefs.getString(this.services.getApplicationContext(), "prf_shape_pattern_style", ""))) {
            this.services.lockDialog.dismiss();
            return;
        }
        this.services.hintText.setText("Wrong Pattern");
        // Removing the pending clear first restarts the one-second timer, so quick repeated misses
        // keep the hint a full second after the last.
        this.services.hintHandler.removeCallbacks(this.services.clearHintRunnable);
        this.services.hintHandler.postDelayed(this.services.clearHintRunnable, 1000);
    }
}
