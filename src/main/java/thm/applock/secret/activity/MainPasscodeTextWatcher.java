/*
 * Checks the unlock PIN as it is typed. Each change refreshes the filled dots. When the input
 * reaches PIN_LENGTH, it is compared with the stored prf_set_pin_code: a match opens
 * LoadingActivity and closes this screen, and a mismatch clears the dots and input and shakes.
 */
package thm.applock.secret.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import thm.applock.secret.utils.Prefs;

class MainPasscodeTextWatcher implements TextWatcher {
    final MainPasscodeActivity activity;

    MainPasscodeTextWatcher(MainPasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            activity.setDotFilled(activity.pinInput.getText().length());
            if (activity.pinInput.getText().length() == MainPasscodeActivity.PIN_LENGTH) {
                // The stored PIN defaults to empty, so with no saved PIN a full-length entry never
                // matches. Setting the text to empty runs this watcher again with length 0, which
                // only updates the dots.
                if (Prefs.get(activity.getApplicationContext(), "prf_set_pin_code", "")
                        .equalsIgnoreCase(activity.pinInput.getText().toString())) {
                    Intent intent = new Intent(activity.getApplicationContext(), LoadingActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.clearPin();
                    activity.pinInput.setText("");
                    activity.shakeError();
                }
            }
        } catch (Exception e) {
            Log.e("PinLockFragment_", "" + e);
        }
    }
}
