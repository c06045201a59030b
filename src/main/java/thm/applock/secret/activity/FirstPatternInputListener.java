/*
 * Accepts a first pattern entry of at least four characters and hands it to the confirm screen in
 * the STR_PATTERN extra; shorter entries only show a toast.
 */
package thm.applock.secret.activity;

import android.content.Intent;
import android.widget.Toast;

import thm.applock.secret.utils.ValueListener;

class FirstPatternInputListener implements ValueListener {
    final FirstPatternActivity activity;

    FirstPatternInputListener(FirstPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(String text) {

        // For example, a 3-character entry is rejected and the user stays here, while 4 or more
        // moves on and closes this screen.
        if (text.length() < 4) {

            Toast.makeText(this.activity.getApplicationContext(), "Please select " + 4 + " digit ", Toast.LENGTH_SHORT).show();

        } else {
            Intent intent = new Intent(this.activity.getApplicationContext(), FirstPatternConfirmActivity.class);
            intent.putExtra("STR_PATTERN", text);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
