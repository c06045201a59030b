/*
 * Watches the app-check service's PIN field: each edit fills the circle for the new length, and a
 * full-length entry either dismisses the lock dialog on a match or clears and shakes the pad.
 */
package thm.applock.secret.services;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import thm.applock.secret.activity.PasscodeActivity;
import thm.applock.secret.utils.Prefs;

class AppPinWatcher implements TextWatcher {
    final AppCheckServices services;

    AppPinWatcher(AppCheckServices service) {
        this.services = service;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            this.services.fillPinCircle(this.services.pinEdit.getText().length());
            // Comparison happens only at exactly PasscodeActivity.PIN_LENGTH characters; shorter
            // input only updates circles.
            if (this.services.pinEdit.getText().length() == PasscodeActivity.PIN_LENGTH) {
                // Checked against the PIN stored under prf_set_pin_code, ignoring case.
                if (Prefs.getString(this.services.getApplicationContext(), "prf_set_pin_code", "").equalsIgnoreCase(this.services.pinEdit.getText().toString())) {
                    this.services.lockDialog.dismiss();
                    return;
                }
                this.services.clearPin();
                // Setting the text re-enters this method with a length of zero, which skips the
                // comparison.
                this.services.pinEdit.setText("");
                this.services.shakePinPad();
            }
        } catch (Exception ex) {
            Log.e("AppCheckServices", ex + "");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
