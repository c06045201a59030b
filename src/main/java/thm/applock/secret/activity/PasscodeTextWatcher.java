/*
 * Records a new PIN during setup. Each change refreshes the filled dots. When the input reaches
 * PIN_LENGTH, the text is saved as prf_set_pin_code, the confirm screen opens and this screen
 * finishes.
 */
package thm.applock.secret.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import thm.applock.secret.utils.Prefs;

class PasscodeTextWatcher implements TextWatcher {
    final PasscodeActivity activity;

    PasscodeTextWatcher(PasscodeActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        try {
            this.activity.setDotFilled(this.activity.pinInput.getText().length());
            if (this.activity.pinInput.getText().length() == PasscodeActivity.PIN_LENGTH) {
                // The PIN is stored before it is confirmed, and the intent carries no extras, so
                // the confirm screen can only reach it through Prefs.
                Prefs.put(this.activity.getApplicationContext(), "prf_set_pin_code", this.activity.pinInput.getText().toString());
                Intent intent = new Intent(this.activity.getApplicationContext(), PasscodeConfirmActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        } catch (Exception e) {
            Log.e("PinLockFragment_", "" + e);
        }
    }
}
