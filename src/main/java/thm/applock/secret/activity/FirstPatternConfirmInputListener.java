/*
 * Compares the re-entered pattern with the one from the first step. On a match it saves the
 * pattern as the shape lock and opens recovery setup; otherwise a toast asks for another try.
 */
package thm.applock.secret.activity;

import android.content.Intent;
import android.widget.Toast;

import thm.applock.secret.utils.Prefs;
import thm.applock.secret.utils.ValueListener;

class FirstPatternConfirmInputListener implements ValueListener {
    final FirstPatternConfirmActivity activity;

    FirstPatternConfirmInputListener(FirstPatternConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(String text) {
        // Case is ignored when comparing the two pattern strings.
        if (this.activity.pattern.equalsIgnoreCase(text)) {

            // Turns the shape pattern flag on and the regular PIN flag off, making the pattern the
            // active lock kind.
            Prefs.put(activity.getApplicationContext(), "prf_set_pin", true);
            Prefs.put(activity.getApplicationContext(), "prf_set_shape_pattern_lock", true);
            Prefs.put(activity.getApplicationContext(), "prf_set_regular_pin_lock", false);
            Prefs.put(activity.getApplicationContext(), "prf_shape_pattern_style", text);
            Intent intent = new Intent(this.activity.getApplicationContext(), PatternRecoverSetActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), "Pattern not matched. Try again", Toast.LENGTH_SHORT).show();

        }
    }
}
